/*
 * All reads and writes go through get, put and putFlag on one preferences file, so every instance
 * sees the same values. Several getters share a key, and the setter and getter of one key can
 * carry different names, so the key string is what links a write to a read. Writes reach disk
 * asynchronously but are visible in memory at once.
 */
package com.project.masterapp.Utill;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored session, in one SharedPreferences file. A value that the screens read under
 * several names is stored once, under one key. Strings default to "" and flags to false; the
 * countdown values default to "0".
 */
public class SessionManager {

    private static final String PREF_NAME = "lemon_session";

    private final SharedPreferences prefs;

    public SessionManager(Context context) {
        // The system caches preferences per name within a process, so a new SessionManager per
        // call is cheap and shares state with the others.
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // A key that was never written reads as "", never null.
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        // apply() updates memory before it returns and writes to disk in the background, so a get
        // straight after sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    private void putFlag(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    // the user
    public void setToken(String value) { put("token", value); }
    /**
     * All four token getters read the same "token" key; SignUpTest waits for it to become
     * non-empty as the sign that registration finished.
     */
    public String getToken() { return get("token"); }
    public String getHeaderToken() { return get("token"); }
    public String getUserToken() { return get("token"); }
    public String getFireToken() { return get("token"); }

    public void setUserId(String value) { put("user_id", value); }
    public String getUserId() { return get("user_id"); }
    /**
     * Same key as getUserId.
     */
    public String getUserRegId() { return get("user_id"); }

    public void setUniqueKey(String value) { put("unique_key", value); }
    /**
     * Both read "unique_key", which setUniqueKey writes; after the test registration it holds
     * "LC1002".
     */
    public String getReferralCode() { return get("unique_key"); }
    public String getSessionKey() { return get("unique_key"); }

    public void setEmailId(String value) { put("email", value); }
    public String getEmail() { return get("email"); }

    public void setName(String value) { put("name", value); }
    public String getName() { return get("name"); }

    /**
     * Only read in this class, so it stays "" unless something writes the same key under this
     * name.
     */
    public String getProfileImage() { return get("profile_image"); }

    public void setMobile(String value) { put("mobile", value); }
    public String getMobile() { return get("mobile"); }
    /**
     * Same key as getMobile; both stay "" while RegisterActivity rejects the form.
     */
    public String getPhone() { return get("mobile"); }

    // the ad network of each position
    public void setTask1(String value) { put("ad_network_1", value); }
    /**
     * setTask1 to setTask6 fill positions 1 to 6, and setOther fills position 7, which
     * getAdNetworkPos7 reads back.
     */
    public void setTask2(String value) { put("ad_network_2", value); }
    public void setTask3(String value) { put("ad_network_3", value); }
    public void setTask4(String value) { put("ad_network_4", value); }
    public void setTask5(String value) { put("ad_network_5", value); }
    public void setTask6(String value) { put("ad_network_6", value); }
    public void setOther(String value) { put("ad_network_7", value); }
    public String getAdNetworkPos1() { return get("ad_network_1"); }
    public String getAdNetworkPos2() { return get("ad_network_2"); }
    public String getAdNetworkPos3() { return get("ad_network_3"); }
    public String getAdNetworkPos4() { return get("ad_network_4"); }
    public String getAdNetworkPos5() { return get("ad_network_5"); }
    public String getAdNetworkPos6() { return get("ad_network_6"); }
    public String getAdNetworkPos7() { return get("ad_network_7"); }

    // ad units and other remote keys
    public void setGoogleBottomBannerId(String value) { put("google_banner_id", value); }
    /**
     * Setter and getter names differ per key: for example, setFacebookFullScreenId pairs with
     * getFacebookInterstitialId, and setShareLink pairs with getShareMessage.
     */
    public String getGoogleBannerId() { return get("google_banner_id"); }
    public void setGoogleInterstitialId(String value) { put("google_interstitial_id", value); }
    public String getGoogleInterstitialId() { return get("google_interstitial_id"); }
    public void setFacebookBannerId(String value) { put("facebook_banner_id", value); }
    public String getFacebookBannerId() { return get("facebook_banner_id"); }
    public void setFacebookFullScreenId(String value) { put("facebook_interstitial_id", value); }
    public String getFacebookInterstitialId() { return get("facebook_interstitial_id"); }
    public void setShareLink(String value) { put("share_message", value); }
    public String getShareMessage() { return get("share_message"); }
    public void setUnityId(String value) { put("unity_id", value); }
    public String getUnityId() { return get("unity_id"); }

    /**
     * These keys are written here and have no getter in this class.
     */
    public void setPlayStoreLink(String value) { put("play_store_link", value); }
    public void setVersion(String value) { put("version", value); }
    public void setTelegramLink(String value) { put("telegram_link", value); }
    public void setYoutubeLink(String value) { put("youtube_link", value); }
    public void setTopBannerId(String value) { put("top_banner_id", value); }
    public void setFacebookNativeId(String value) { put("facebook_native_id", value); }
    public void setJsonLink(String value) { put("json_link", value); }
    public void setBaseUrl(String value) { put("base_url", value); }
    public void setTimeClick(String value) { put("time_click", value); }
    public void setTaskActive(boolean value) { putFlag("task_active", value); }

    // the task countdown, in seconds
    public void setTaskStartTimer(String value) { put("range_start", value); }
    /**
     * These three default to "0" rather than "", so parsing them to a number gives 0 before any
     * value is stored.
     */
    public String getRangeStart() { return prefs.getString("range_start", "0"); }
    public void setTaskEndTimer(String value) { put("range_end", value); }
    public String getRangeEnd() { return prefs.getString("range_end", "0"); }
    /**
     * Stored under "success_time" and read back through getSuccessTime.
     */
    public void setRandomRangeValue(String value) { put("success_time", value); }
    public String getSuccessTime() { return prefs.getString("success_time", "0"); }

    // ad clicks and installs
    public void setClickedPosition(String value) { put("clicked_position", value); }
    public String getClickedPosition() { return get("clicked_position"); }
    public void setAdClicked(boolean value) { putFlag("ad_clicked", value); }
    /**
     * FullScreenActivity reads this on pause; when it is set, that screen marks an install as
     * pending and records the start time.
     */
    public boolean isAdClicked() { return prefs.getBoolean("ad_clicked", false); }
    public void setInstallPending(boolean value) { putFlag("install_pending", value); }
    public boolean isInstallPending() { return prefs.getBoolean("install_pending", false); }
}
