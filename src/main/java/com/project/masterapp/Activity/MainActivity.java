/*
 * Every tab click builds a new fragment for the container and marks that tab alone as selected, so
 * the fragment and the highlighted tab move together. The push receiver is registered in onResume
 * and removed in onPause, so its toasts appear only while this screen is resumed.
 */
package com.project.masterapp.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;

import com.lemon.coin.money.lemon.R;
import com.project.masterapp.Fragment.GroupFragment;
import com.project.masterapp.Fragment.HistoryFragment;
import com.project.masterapp.Fragment.NotifyFragment;
import com.project.masterapp.Fragment.RequestFragment;
import com.project.masterapp.Fragment.ShareFragment;
import com.project.masterapp.Fragment.TaskFragment;
import com.project.masterapp.Utill.AppUtils;

/**
 * The main screen: a row of six tabs, each showing its fragment. The task list comes first. While
 * it is in front, it shows the push messages that arrive.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Only ids in this array get a click listener and take part in the selection loop.
     */
    private static final int[] TABS = {R.id.tabTask, R.id.tabWallet, R.id.tabHistory,
            R.id.tabTeam, R.id.tabNotify, R.id.tabShare};

    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the broadcast's "message" extra as a short toast through the application
            // context.
            AppUtils.showToast(intent.getStringExtra("message"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        // On recreation the fragment manager restores the fragment in the container, so a second
        // one is not added on top.
        if (savedInstanceState == null) {
            showTab(R.id.tabTask);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public void onClick(View view) {
        showTab(view.getId());
    }

    private void showTab(int tabId) {
        Fragment fragment;
        // Any id other than the five listed, tabTask included, falls to the default and gets a
        // TaskFragment.
        switch (tabId) {
            case R.id.tabWallet:
                fragment = new RequestFragment();
                break;
            case R.id.tabHistory:
                fragment = new HistoryFragment();
                break;
            case R.id.tabTeam:
                fragment = new GroupFragment();
                break;
            case R.id.tabNotify:
                fragment = new NotifyFragment();
                break;
            case R.id.tabShare:
                fragment = new ShareFragment();
                break;
            default:
                fragment = new TaskFragment();
        }
        // For example, clicking tabHistory selects it and clears the other five, including any
        // selected before.
        for (int tab : TABS) {
            findViewById(tab).setSelected(tab == tabId);
        }
        // commit() queues the change to run later on the main thread, so the new fragment is not
        // yet in the container when this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
