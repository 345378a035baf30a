/*
 * One public, mutable flag that stays true unless some code sets it false.
 */
package com.project.masterapp.Utill;

/**
 * Unity's settings.
 */
public class UnityPlacement {
    public static boolean testMode = true;
}
