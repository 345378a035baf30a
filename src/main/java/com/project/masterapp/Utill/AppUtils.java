/*
 * The helpers keep no state of their own; the static fields are shared across the whole process.
 */
package com.project.masterapp.Utill;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.project.masterapp.MyApplication;

/**
 * Helpers shared by the screens, and the times of the last ad opened and of the install started.
 */
public class AppUtils {

    public static long lastAdOpenTime;
    /**
     * Set by FullScreenActivity when it pauses after an ad click, in milliseconds since the epoch.
     */
    public static long installStartTime;
    public static boolean showLoader = true;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network the lookup gives null, so the answer is false, as it is for a
        // network that is not yet connected.
        return network != null && network.isConnected();
    }

    public static void showToast(String message) {
        // Uses the application context so it works without an activity; MyApplication.onCreate
        // must have run first.
        Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static Dialog showProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        // Back cannot close it, so the caller keeps the returned dialog and must pass it to
        // dismissDialog.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void dismissDialog(Dialog dialog) {
        // Accepts null or an already hidden dialog, and then does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static Typeface getTypeface(Context context) {
        // Loads the font again on every call; a missing asset makes createFromAsset throw.
        return Typeface.createFromAsset(context.getAssets(), "font/PROXIMANOVASOFT-REGULAR.OTF");
    }

    /** A short fade that shows the tap. */
    public static void clickEffect(View view) {
        AlphaAnimation fade = new AlphaAnimation(0.4f, 1f);
        fade.setDuration(200);
        view.startAnimation(fade);
    }
}
