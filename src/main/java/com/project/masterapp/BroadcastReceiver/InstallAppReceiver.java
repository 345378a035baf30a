/*
 * Reacts to a broadcast whose data URI names an app package. It looks up that package's installed
 * APK and logs its size. If the session marks an install as pending, it reports the seconds since
 * AppUtils.installStartTime to API.loadCreditData under the "dwn" type, then clears the pending
 * flag. The pending flag and start time are shared state set elsewhere, so credit is reported once
 * per pending install. Any exception inside the handler is logged and swallowed.
 */
package com.project.masterapp.BroadcastReceiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.project.masterapp.Utill.API;
import com.project.masterapp.Utill.AppLogger;
import com.project.masterapp.Utill.SessionManager;
import com.project.masterapp.Utill.AppUtils;

import java.io.File;

public class InstallAppReceiver extends BroadcastReceiver {
    /**
     * Taken from the latest onReceive call; each broadcast overwrites it.
     */
    Context context;
    String package_name = "";

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                this.context = context;

                Uri installedappuri = intent.getData();


                // For a package: URI the scheme-specific part is the bare package name, so
                // package:com.example.app gives com.example.app. A broadcast without data makes
                // getData return null, and the resulting exception lands in the outer catch.
                package_name = installedappuri.getSchemeSpecificPart();
                AppLogger.trace("package_name", "" + package_name);
                if (package_name != null || package_name != "" || !package_name.equalsIgnoreCase("")) {

                    PackageManager packageManager = this.context.getPackageManager();
                    ApplicationInfo app = null;
                    try {
                        app = packageManager.getApplicationInfo(package_name, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    File file = new File(app.publicSourceDir);
                    // Size of the base APK in bytes. It is logged in whole KB, so 2,097,152 bytes
                    // logs as 2048.
                    long size = file.length();
                    AppLogger.trace("SIZE", "" + size / 1024);

                    SessionManager sessionManager = new SessionManager(this.context);
                    String user_id = sessionManager.getUserId();
                    // Only a pending install earns credit. Clearing the flag afterwards stops a
                    // later broadcast from reporting the same install again.
                    if (sessionManager.isInstallPending()) {
                        // seconds since the tracked download was started
                        long tmillis = System.currentTimeMillis() - AppUtils.installStartTime;
                        // Elapsed milliseconds become whole seconds, so 45,300 ms gives 45.
                        int secs = (int) tmillis / 1000;
                        API.loadCreditData(this.context, "dwn", user_id, String.valueOf(secs));
                        sessionManager.setInstallPending(false);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                AppLogger.trace("package_name", "" + ex.toString());
            }
        }
    }

}
