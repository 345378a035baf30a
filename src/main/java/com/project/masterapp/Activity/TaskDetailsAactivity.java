/*
 * Shows one task's progress, picked by the "task_id" extra, as completed versus total impressions,
 * clicks and installs, and opens FullScreenActivity to work on it. onCreate shows a banner, binds
 * the counter views into static fields, and hides the start button when the "isCompleted" extra is
 * true. It then posts a task-info request whose field names come from native TaskInfoJNI and whose
 * header carries the session token. The response fills the six counters and saves the click time
 * to the session. onResume clears the session's active-task flag and loads an interstitial;
 * leaving by back or the menu image returns RESULT_OK.
 */
package com.project.masterapp.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lemon.coin.money.lemon.R;
import com.project.masterapp.Utill.AdHelper;
import com.project.masterapp.Utill.AppLogger;
import com.project.masterapp.Utill.AppUtils;
import com.project.masterapp.Utill.InitAPI;
import com.project.masterapp.Utill.SessionManager;
import com.project.masterapp.Utill.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailsAactivity extends AppCompatActivity {

    /**
     * Public and static, so any class can reach them; each bindViews call repoints them at the
     * newest instance's views.
     */
    public static TextView
            completeImpressionText, totalImpressionText,
            completeClickText, totalClickText,
            totalInstallText, completeInstallText;

    Button startButton;
    Context context;
    private Dialog progressDialog = null;
    private String taskId;
    private SessionManager session;
    TextView titleText;
    ImageView menuImage;


    /**
     * Set from the launching intent before bindViews, which reads it to decide whether the start
     * button is shown.
     */
    boolean isCompleted=false;

    static {
        System.loadLibrary("native-lib");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.task_details_activity);
        context = this;
        this.session = new SessionManager(context);

        // With no "task_id" extra, taskId is null and the title reads "Task null".
        taskId = getIntent().getStringExtra("task_id");
        isCompleted=getIntent().getBooleanExtra("isCompleted",false);
        AdHelper.showBannerAds(context, (LinearLayout) findViewById(R.id.linear_banner), taskId);

        bindViews();
        setStartListener();
        // The request is only queued here, so the title and menu views below are bound without
        // waiting for it.
        loadTaskDetails(context, taskId);

        titleText = findViewById(R.id.tv_task_titlee);
        menuImage = findViewById(R.id.img_menu);
        titleText.setText("Task "+taskId);

        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reports RESULT_OK to the starting activity before closing.
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back returns the same RESULT_OK as the menu image.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    private void bindViews() {
        completeImpressionText = (TextView) findViewById(R.id.tv_complete_Impression);
        totalImpressionText = (TextView) findViewById(R.id.tv_total_Impression);
        completeClickText = (TextView) findViewById(R.id.tv_complete_clk);
        totalClickText = (TextView) findViewById(R.id.tv_total_clk);
        totalInstallText = (TextView) findViewById(R.id.tv_total_install);
        completeInstallText = (TextView) findViewById(R.id.tv_complete_install);
        startButton = (Button) findViewById(R.id.btnStart);
        startButton.setTypeface(AppUtils.getTypeface(context));

        if(isCompleted){
            startButton.setVisibility(View.GONE);
        }else {
            startButton.setVisibility(View.VISIBLE);
        }

    }

    private void setStartListener() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, FullScreenActivity.class);
                // The task ID travels under the "TAB" extra.
                intent.putExtra("TAB", taskId);
                startActivity(intent);

            }
        });

    }

    /**
     * tabValue is sent as the task field; the context parameter shadows the field of the same
     * name.
     */
    public void loadTaskDetails(final Context context, final String tabValue) {

        if (AppUtils.isNetworkAvailable(context)) {

            // The dialog is kept in a field so that both callbacks can dismiss it.
            progressDialog = AppUtils.showProgressDialog(context);

            StringRequest taskInfoRequest = new StringRequest(Request.Method.POST, InitAPI.TASK_INFO_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            AppUtils.dismissDialog(progressDialog);
                            AppLogger.log(TaskDetailsAactivity.class.getSimpleName(), response);

                            if (response != null && response != "") {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);

                                    final String status = jsonObject.getString("status");
                                    final String message = jsonObject.getString("message");
                                    // Branch order matters. A "false" status whose message is
                                    // "completed task" (both case-insensitive) still carries data
                                    // and is rendered like success. Any other "false" response
                                    // changes nothing, and every other status is treated as
                                    // success.
                                    if (status == "false" || (status.equalsIgnoreCase("false") && message.equalsIgnoreCase("completed task"))) {
                                        try {

                                            // This inner catch takes any Exception, so a bad data
                                            // block for a completed task is logged here without
                                            // reaching the outer handler.
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            // Only TIME_CLICK and the six counts are used, but
                                            // every field read here must exist, since getString
                                            // throws on a missing key before any counter is set.
                                            final String CURRENT_MESSAGE = data.getString("CURRENT_MESSAGE");
                                            String LEVEL_AMOUNT = data.getString("LEVEL_AMOUNT");
                                            String COMPLETE_IMPRESSION = data.getString("COMPLETE_IMPRESSION");
                                            String COMPLETE_CLICK = data.getString("COMPLETE_CLICK");
                                            String COMPLETE_DOWNLOAD = data.getString("COMPLETE_DOWNLOAD");

                                            String TODAY_TASK_COMPLETE = data.getString("TODAY_TASK_COMPLETE");
                                            String IMPRESSION = data.getString("IMPRESSION");
                                            String CLICK = data.getString("CLICK");
                                            String DOWNLOAD = data.getString("DOWNLOAD");
                                            String TIME_IMPRESSION = data.getString("TIME_IMPRESSION");
                                            String TIME_CLICK = data.getString("TIME_CLICK");
                                            String IMPRESSION_AMT = data.getString("IMPRESSION_AMT");
                                            String CLICK_AMT = data.getString("CLICK_AMT");
                                            String DOWNLOAD_AMT = data.getString("DOWNLOAD_AMT");
                                            // Stores this task's click time in the session.
                                            session.setTimeClick(TIME_CLICK);

                                            completeInstallText.setText(COMPLETE_DOWNLOAD);
                                            totalInstallText.setText(DOWNLOAD);

                                            completeClickText.setText(COMPLETE_CLICK);
                                            totalClickText.setText(CLICK);

                                            completeImpressionText.setText(COMPLETE_IMPRESSION);
                                            totalImpressionText.setText(IMPRESSION);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (status == "false" || status.equalsIgnoreCase("false")) {

                                    } else {
                                        // Here a missing key goes to the outer JSONException
                                        // catch; all reads come before the setText calls, so no
                                        // counter changes.
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        final String CURRENT_MESSAGE = data.getString("CURRENT_MESSAGE");
                                        String LEVEL_AMOUNT = data.getString("LEVEL_AMOUNT");
                                        String COMPLETE_IMPRESSION = data.getString("COMPLETE_IMPRESSION");
                                        String COMPLETE_CLICK = data.getString("COMPLETE_CLICK");
                                        String COMPLETE_DOWNLOAD = data.getString("COMPLETE_DOWNLOAD");

                                        String TODAY_TASK_COMPLETE = data.getString("TODAY_TASK_COMPLETE");
                                        String IMPRESSION = data.getString("IMPRESSION");
                                        String CLICK = data.getString("CLICK");
                                        String DOWNLOAD = data.getString("DOWNLOAD");
                                        String TIME_IMPRESSION = data.getString("TIME_IMPRESSION");
                                        String TIME_CLICK = data.getString("TIME_CLICK");
                                        String IMPRESSION_AMT = data.getString("IMPRESSION_AMT");
                                        String CLICK_AMT = data.getString("CLICK_AMT");
                                        String DOWNLOAD_AMT = data.getString("DOWNLOAD_AMT");
                                        session.setTimeClick(TIME_CLICK);

                                        completeInstallText.setText(COMPLETE_DOWNLOAD);
                                        totalInstallText.setText(DOWNLOAD);

                                        completeClickText.setText(COMPLETE_CLICK);
                                        totalClickText.setText(CLICK);

                                        completeImpressionText.setText(COMPLETE_IMPRESSION);
                                        totalImpressionText.setText(IMPRESSION);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On error the dialog closes and the counters keep their layout
                            // values.
                            AppUtils.dismissDialog(progressDialog);
                            AppLogger.log("VolleyError123", "" + error);
                        }
                    }) {

                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> params = new HashMap<String, String>();
                    // Authenticates the request with the session token in a custom header.
                    params.put("Xfirefoken", session.getToken());
                    return params;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // Parameter names are supplied by the native library
                    JSONObject mainObj = null;
                    try {
                        // The native JSON must hold an "Info" array whose index 0 names the
                        // registration ID field and index 1 the task field. Invalid JSON or fewer
                        // than two entries sends an empty map.
                        mainObj = new JSONObject(TaskInfoJNI());
                        JSONArray jsonArray = mainObj.getJSONArray("Info");
                        String reg_id_key = jsonArray.get(0).toString();
                        String tab_key = jsonArray.get(1).toString();
                        params.put(reg_id_key, session.getUserRegId());
                        params.put(tab_key, tabValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return params;
                }
            };
            VolleySingleton.getInstance(context).addToRequestQueue(taskInfoRequest, "AsyncCallShowAppList");
        } else {
            // Offline, a toast is shown and the counters stay as laid out.
            AppUtils.dismissDialog(progressDialog);
            AppUtils.showToast("Please check your internet connection");
        }

    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, including after FullScreenActivity closes: it
        // clears the session's active-task flag and asks AdHelper to load an interstitial for this
        // task ID.
        new SessionManager(getApplicationContext()).setTaskActive(false);
        AdHelper.loadGoogleInterstitial(context,taskId);
        super.onResume();
    }


    /**
     * Static native method returning the field-name JSON for the task-info request; implemented in
     * native-lib.
     */
    public static native String TaskInfoJNI();


}
