package com.project.masterapp.Activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.coin.money.lemon.R;
import com.project.masterapp.Utill.API;
import com.project.masterapp.Utill.AdHelper;
import com.project.masterapp.Utill.AppUtils;
import com.project.masterapp.Utill.SessionManager;

/**
 * Runs a task: shows the ads of the task given in the "TAB" extra. When the first ad loads, the
 * countdown starts; at its end an impression is credited. Any credit answer closes the screen.
 */
public class FullScreenActivity extends AppCompatActivity {

    /**
     * Static so onDestroy and the ad callbacks reach the running countdown; null when none runs.
     */
    public static CountDownTimer countDownTimer;
    /** Set while no ad has loaded yet: the first one to load starts the countdown. */
    public static boolean startTimerOnLoad;

    /**
     * The screen that startTimer and onCreditUpdated act on. It is cleared in onDestroy only if it
     * is still this one, so an older screen's teardown never drops a newer one.
     */
    private static FullScreenActivity current;

    private String tab;
    private TextView timerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        current = this;
        tab = getIntent().getStringExtra("TAB");
        timerText = findViewById(R.id.tvTimer);

        // Raised before the ads are requested, as any of them may be the first to load.
        startTimerOnLoad = true;
        AdHelper.showAds(this, (LinearLayout) findViewById(R.id.linear_banner), tab);
    }

    /**
     * Shows the whole seconds left once a second. It uses the screen that is current at the call.
     */
    public static void startTimer(final long millis) {
        final FullScreenActivity activity = current;
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisLeft) {
                activity.timerText.setText(String.valueOf(millisLeft / 1000));
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                activity.timerText.setText("0");
                // Integer division: 15500 ms is credited as "15".
                API.loadCreditData(activity, "imp", activity.tab, String.valueOf(millis / 1000));
            }
        }.start();
    }

    public static void onCreditUpdated() {
        if (current != null) {
            current.finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An ad click takes the user away to install the advertised app.
        SessionManager session = new SessionManager(this);
        if (session.isAdClicked()) {
            session.setInstallPending(true);
            AppUtils.installStartTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        AdHelper.reportFacebookClick(this, tab);
        // So an ad that loads after this screen closed starts no countdown.
        startTimerOnLoad = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
