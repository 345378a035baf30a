/*
 * Collects a mobile number and referral code, checks them, and posts a registration request that
 * also carries the signed-in user's stored email and phone, the device's ANDROID_ID and an
 * emulator flag. onCreate binds the views, reads the device ID and fills the header from
 * SessionManager, then routes submit taps to validateAndSubmit, which calls registerUser only once
 * all three checks pass. The POST's form field names are built at request time from the JSON
 * string that native RegisterJNI returns; the values come from the views and the session. On a
 * "true" status the returned user ID, email, unique key and token are saved to the session before
 * the activity finishes and MainActivity opens.
 */
package com.project.masterapp.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.lemon.coin.money.lemon.R;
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

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {


    private EditText mobileEdit, referEdit;
    private LinearLayout submitLayout;

    Context context;
    SessionManager session;
    ImageView userImage;
    TextView nameText, emailText;
    String androidId;

    AlertDialog alertDialog;
    /**
     * Closes alertDialog and submits registration again, so alertDialog must already hold the
     * shown dialog when this click arrives.
     */
    View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            alertDialog.dismiss();
            registerUser();
        }
    };

    /**
     * Holds the dialog from the latest registerUser call so that both the success and the error
     * callbacks can dismiss it.
     */
    public Dialog progressDialog = null;

    static {
        // Loads the library that implements RegisterJNI; the static block runs on class load, so
        // it completes before any native call.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registation);
        context = this;
        session = new SessionManager(context);

        initViews();
        // Read once here and sent later as the device ID form value.
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        nameText.setText(session.getName());
        emailText.setText(session.getEmail());
        // The default user icon is shown both while the stored image loads and if that URL fails.
        Glide.with(this).load(session.getProfileImage())
                .placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default).into(userImage);

        nameText.setAlpha(0.7f);
        emailText.setAlpha(0.7f);


        setSubmitListener();

    }

    private void initViews() {
        mobileEdit = findViewById(R.id.edMobile);
        referEdit = findViewById(R.id.edRefer);
        submitLayout = findViewById(R.id.cvSubmit);
        userImage = findViewById(R.id.userImg);
        nameText = findViewById(R.id.tvName);
        emailText = findViewById(R.id.tvEmail);
    }

    private void setSubmitListener() {
        submitLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // cvSubmit is the only view given this listener; the keyboard is hidden before validation
        // runs.
        switch (view.getId()) {
            case R.id.cvSubmit:
                AppUtils.hideKeyboard(view);
                validateAndSubmit();
                break;
        }
    }


    /**
     * Checks run in order and stop at the first failure, so only one field shows an error at a
     * time. For example, a 9-digit number fails the length check and the referral field is never
     * examined. Length is measured after trimming, with no upper bound and no digit check.
     */
    private void validateAndSubmit() {

        if (mobileEdit.getText().toString().trim().isEmpty()) {
            mobileEdit.setError("Requied Mobile Number");
        } else if (mobileEdit.getText().toString().trim().length() < 10) {
            mobileEdit.setError("Invaild Mobile Number");
        } else if (referEdit.getText().toString().trim().isEmpty()) {
            referEdit.setError("Requied Referal code");
        } else {
            // registerUser only queues an asynchronous request, so the mobile number is saved here
            // before any response arrives, and it is saved untrimmed.
            registerUser();
            session.setMobile(mobileEdit.getText().toString());
        }
    }

    private void registerUser() {


        // Without a network only a toast is shown and no request is built.
        if (AppUtils.isNetworkAvailable(context)) {

            progressDialog = AppUtils.showProgressDialog(context);

            StringRequest reg = new StringRequest(Request.Method.POST,
                    InitAPI.REGISTER_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    AppLogger.log("registration_activity",
                            "response length: " + (response == null ? 0 : response.length()));
                    AppUtils.dismissDialog(progressDialog);

                    // A missing status or message key throws JSONException, which is logged and
                    // leaves the user on this screen.
                    if (response != null && response != "") {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            AppUtils.showToast(message);
                            // Only the exact string "true" saves credentials and leaves; "false"
                            // and any other status leave only the server's message toast.
                            if (status.equals("true")) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                session.setUserId(object.getString("USER_ID"));
                                session.setEmailId(object.getString("EMAILID"));
                                session.setUniqueKey(object.getString("UNIQUE_KEY"));
                                session.setToken(object.getString("TOKEN"));
                                finish();
                                startActivity(new Intent(context, MainActivity.class));

                            } else if (status.equals("false")) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or HTTP error the dialog closes and the error is logged;
                    // nothing is shown to the user.
                    AppUtils.dismissDialog(progressDialog);
                    AppLogger.log("VolleyError123", "" + error);

                }
            }) {

                @Override
                public Map<String, String> getHeaders() {
                    // No extra headers are sent with this request.
                    HashMap<String, String> params = new HashMap<String, String>();
                    return params;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    // Parameter names are supplied by the native library
                    JSONObject mainObj = null;
                    try {
                        // The native string must be JSON with a "Registration" array of at least
                        // seven names, read by position: 0 email, 1 mobile, 2 device ID, 3 source,
                        // 4 referral, 5 phone, 6 real-device flag. All names are read before any
                        // put, so invalid JSON or fewer than seven entries sends an empty map.
                        mainObj = new JSONObject(RegisterJNI());
                        JSONArray jsonArray = mainObj.getJSONArray("Registration");
                        String email = jsonArray.get(0).toString();
                        String number = jsonArray.get(1).toString();
                        String android_id = jsonArray.get(2).toString();
                        String from = jsonArray.get(3).toString();
                        String referal_code = jsonArray.get(4).toString();
                        String phone = jsonArray.get(5).toString();
                        String is_real = jsonArray.get(6).toString();
                        params.put(email, session.getEmail());
                        params.put(number, mobileEdit.getText().toString());
                        params.put(android_id, androidId);
                        params.put(from, InitAPI.APP_FROM);
                        params.put(referal_code, referEdit.getText().toString());
                        params.put(phone, session.getPhone());
                        // Sends "true" when isEmulator matches none of its checks; a build whose
                        // FINGERPRINT starts with "generic" sends "false".
                        params.put(is_real, !isEmulator() + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };

            VolleySingleton.getInstance(context).addToRequestQueue(reg, "AsyncCallShowAppList");
        } else {
            AppUtils.dismissDialog(progressDialog);
            AppUtils.showToast("Please check your internet connection");
        }
    }
    /**
     * Returns the JSON text naming the registration form fields; implemented in native-lib.
     */
    public native String RegisterJNI();

    /**
     * Treats the device as an emulator if any single build property matches: a fingerprint prefix,
     * a model substring, the manufacturer, a brand and device both starting with "generic", or an
     * exact product name.
     */
    public boolean isEmulator() {
        return android.os.Build.FINGERPRINT.startsWith("generic")
                || android.os.Build.FINGERPRINT.startsWith("unknown")
                || android.os.Build.MODEL.contains("google_sdk")
                || android.os.Build.MODEL.contains("Emulator")
                || android.os.Build.MODEL.contains("Android SDK built for x86")
                || android.os.Build.MANUFACTURER.contains("Genymotion")
                || (android.os.Build.BRAND.startsWith("generic") && android.os.Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(android.os.Build.PRODUCT);
    }
}
