package com.project.masterapp.model;

/**
 * A user who registered with this user's referral code.
 */
public class TeamMember {
    /**
     * Only e-mail and mobile number are kept for each member.
     */
    public String email;
    public String mobile;
}
