package com.project.masterapp.Utill;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.project.masterapp.Activity.FullScreenActivity;
import com.project.masterapp.Activity.TaskDetailsAactivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class API {

    public static native String CreditJNI();

    static {
        System.loadLibrary("native-lib");
    }

    public static void loadCreditData(final Context context, final String type, final String adID, final String time) {

        if (AppUtils.isNetworkAvailable(context)) {


            final SessionManager sessionManager = new SessionManager(context);


            StringRequest request = new StringRequest(Request.Method.POST, InitAPI.CREDIT_URL,

                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            AppLogger.log("Credit_api", response);
                            if (response != null && !response.isEmpty()) {
                                FullScreenActivity.onCreditUpdated();
                                try {
                                    JSONObject obj = new JSONObject(response);
                                    String status = obj.getString("status");

                                    String MESSAGE = obj.getString("message");

                                    AppUtils.showToast(MESSAGE);


                                    if (status == "false") {
                                        return;
                                    } else if (status.equalsIgnoreCase("false")) {
                                        return;
                                    }

                                    JSONObject dataObj = obj.getJSONObject("data");

                                    String TODAY_MESSAGE = dataObj.getString("CURRENT_MESSAGE");
                                    String LEVEL_AMOUNT = dataObj.getString("LEVEL_AMOUNT");
                                    String COMPLETE_IMPRESSION = dataObj.getString("COMPLETE_IMPRESSION");
                                    String COMPLETE_CLICK = dataObj.getString("COMPLETE_CLICK");
                                    String COMPLETE_DOWNLOAD = dataObj.getString("COMPLETE_DOWNLOAD");
                                    String TODAY_TASK_COMPLETE = dataObj.getString("TODAY_TASK_COMPLETE");
                                    String IMPRESSION = dataObj.getString("IMPRESSION");
                                    String CLICK = dataObj.getString("CLICK");
                                    String DOWNLOAD = dataObj.getString("DOWNLOAD");
                                    String TIME_IMPRESSION = dataObj.getString("TIME_IMPRESSION");
                                    String TIME_CLICK = dataObj.getString("TIME_CLICK");
                                    String IMPRESSION_AMT = dataObj.getString("IMPRESSION_AMT");
                                    String CLICK_AMT = dataObj.getString("CLICK_AMT");
                                    String DOWNLOAD_AMT = dataObj.getString("DOWNLOAD_AMT");

                                    sessionManager.setTimeClick(TIME_CLICK);


                                    TaskDetailsAactivity.completeInstallText.setText(COMPLETE_DOWNLOAD);
                                    TaskDetailsAactivity.totalInstallText.setText(DOWNLOAD);


                                    TaskDetailsAactivity.completeClickText.setText(COMPLETE_CLICK);
                                    TaskDetailsAactivity.totalClickText.setText(CLICK);


                                    TaskDetailsAactivity.completeImpressionText.setText(COMPLETE_IMPRESSION);
                                    TaskDetailsAactivity.totalImpressionText.setText(IMPRESSION);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            AppLogger.log("VolleyError123", "" + error);
                        }
                    }

            ) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();

                    headers.put("Xfirefoken", sessionManager.getFireToken());

                    return headers;
                }

                @Override

                protected Map<String, String> getParams() {
                    final Map<String, String> params = new HashMap<>();
                    try {
                        JSONArray KeySet = new JSONObject(CreditJNI()).getJSONArray("Credit");

                        String TYPE_KEY = KeySet.get(0).toString();
                        String TIME_KEY = KeySet.get(1).toString();
                        String DEVICE_KEY = KeySet.get(2).toString();
                        String TOKEN_KEY = KeySet.get(3).toString();
                        String ADID_KEY = KeySet.get(4).toString();


                        params.put(TYPE_KEY, type);
                        params.put(TIME_KEY, time);
                        params.put(DEVICE_KEY, (!API.isEmulator()) + "");
                        params.put(TOKEN_KEY, sessionManager.getUserToken());
                        params.put(ADID_KEY, adID);

                        Log.e("getParams", type + ".." + time + ".." + (!API.isEmulator()));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    return params;
                }


            };
            VolleySingleton.getInstance(context).addToRequestQueue(request, "AsyncCallShowAppList");


        } else {

            AppUtils.showToast("Please check your internet connection");

        }


    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) || "google_sdk".equals(Build.PRODUCT);
    }


}
