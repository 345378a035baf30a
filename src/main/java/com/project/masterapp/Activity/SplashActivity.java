/*
 * Startup screen that subscribes to a push topic, initializes Unity monetization and the other ad
 * SDKs, sets up API URLs and keys, fetches remote configuration, and then routes to login or to
 * the main screen. fetchKeys posts one field whose name comes from native spleshJNI. On a "true"
 * status it copies each recognised KEYWORD/VALUE pair into SessionManager, then stores a random
 * number drawn from the session's configured range. navigateNext fires on a 500 ms timer that does
 * not wait for the fetch, so the next screen can open before configuration arrives. Its choice
 * rests only on whether a registration ID is stored.
 */
package com.project.masterapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lemon.coin.money.lemon.R;
import com.project.masterapp.Utill.AdsInitializer;
import com.project.masterapp.Utill.AppLogger;
import com.project.masterapp.Utill.AppUtils;
import com.project.masterapp.Utill.InitAPI;
import com.project.masterapp.Utill.SessionManager;
import com.project.masterapp.Utill.UnityAdsListener;
import com.project.masterapp.Utill.UnityPlacement;
import com.project.masterapp.Utill.VolleySingleton;
import com.unity3d.services.monetization.UnityMonetization;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    private Context context;
    private SessionManager session;
    UnityAdsListener unityListener;

    static {
        // Loads the library implementing spleshJNI before any instance can call it.
        System.loadLibrary("native-lib");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        // Subscribes this install to the push topic on every launch.
        FirebaseMessaging.getInstance().subscribeToTopic("sweetlemon");
        context = this;
        session = new SessionManager(context);

        // The Unity ID is defaulted only when empty, so a value saved from an earlier KUnityId
        // entry is the one initialized. A KUnityId received in this launch's fetch takes effect
        // only on the next launch, because initialize runs first.
        if (session.getUnityId().equalsIgnoreCase("")) {
            session.setUnityId("YOUR_UNITY_GAME_ID");
        }
        unityListener = new UnityAdsListener();

        UnityMonetization.initialize(SplashActivity.this, session.getUnityId(), unityListener, UnityPlacement.testMode);
        // URL and key setup runs before fetchKeys builds its request from InitAPI values.
        InitAPI.initUrls();
        InitAPI.initKeys();

        initAds();
        fetchKeys();
        navigateNext();
    }

    private void initAds() {
        AdsInitializer adsInitializer=new AdsInitializer(getApplicationContext());
        // Both callbacks are empty, so startup continues whether ad initialization succeeds or
        // fails.
        adsInitializer.setListener(new AdsInitializer.Listener() {
            @Override
            public void onInitialized() {

            }

            @Override
            public void onInitFailed() {

            }
        });
        adsInitializer.initialize();

    }

    private void fetchKeys() {

        // Offline, only a toast is shown; navigateNext still runs and routes onward with whatever
        // the session already holds.
        if (AppUtils.isNetworkAvailable(context)) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, InitAPI
                    .APP_KEYS_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            AppLogger.log("key_activity", response);

                            if (response != null && response != "") {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);

                                    final String status = jsonObject.getString("status");
                                    String message = jsonObject.getString("message");
                                    // A "false" status is accepted silently and leaves every
                                    // session value unchanged.
                                    if (status == "false" || status.equalsIgnoreCase("false")) {

                                    } else if (status.equals("true")) {
                                        JSONArray data = jsonObject.getJSONArray("data");
                                        // Each entry's KEYWORD is compared case-insensitively
                                        // against a fixed list and the first match wins; unknown
                                        // keywords are skipped, and a repeated keyword overwrites
                                        // the earlier value. A missing KEYWORD or VALUE throws
                                        // JSONException, which ends the loop and skips the
                                        // random-value step.
                                        for (int i = 0; i < data.length(); i++) {

                                            if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KAndroidPlayStore")) {
                                                session.setPlayStoreLink(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KVersion")) {
                                                session.setVersion(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KAndroidShare")) {
                                                session.setShareLink(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KJoinTelegram")) {
                                                session.setTelegramLink(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KJoinYoutube")) {
                                                session.setYoutubeLink(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KAdsTaskStartCountDownTimer")) {
                                                session.setTaskStartTimer(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KAdsTaskEndCountDownTimer")) {
                                                session.setTaskEndTimer(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KAdsGoogleBottomBannerApp")) {
                                                session.setGoogleBottomBannerId(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KAdsGoogleInterstitialApp")) {
                                                session.setGoogleInterstitialId(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KAdsTopBannerApp")) {
                                                session.setTopBannerId(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KTask1")) {
                                                session.setTask1(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KTask2")) {
                                                session.setTask2(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KTask3")) {
                                                session.setTask3(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KTask4")) {
                                                session.setTask4(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KTask5")) {
                                                session.setTask5(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KTask6")) {
                                                session.setTask6(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KAdsFacebookBanner")) {
                                                session.setFacebookBannerId(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KAdsFacebookFullScreen")) {
                                                session.setFacebookFullScreenId(data.getJSONObject(i).getString("VALUE"));
                                            } else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KAdsFacebookNative")) {
                                                session.setFacebookNativeId(data.getJSONObject(i).getString("VALUE"));
                                            }
                                            else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KOther")) {
                                                session.setOther(data.getJSONObject(i).getString("VALUE"));
                                            }
                                            else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KJsonLink")) {
                                                session.setJsonLink(data.getJSONObject(i).getString("VALUE"));
                                                // Receiving KJsonLink also resets the session's base
                                                // URL to a fixed address.
                                                session.setBaseUrl("https://rewards.example/");
                                            }
                                            else if (data.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KUnityId")) {
                                                session.setUnityId(data.getJSONObject(i).getString("VALUE"));
                                            }
                                        }
                                        // Store a random value between the configured range bounds (inclusive)
                                        int quotesRangeStart = Integer.parseInt(session.getRangeStart());
                                        // The bounds come from values already in the session, not
                                        // from this response. Both must parse as integers, and end
                                        // must be at least start, or nextInt gets a bound of zero
                                        // or less and throws.
                                        int quotesRangeEnd   = Integer.parseInt(session.getRangeEnd());

                                        // The bound is the inclusive count of values. For example,
                                        // start 5 and end 10 give nextInt(6), which returns 0 to
                                        // 5, and adding 5 yields 5 to 10.
                                        int randomNumber = new Random().nextInt(quotesRangeEnd - quotesRangeStart + 1) + quotesRangeStart;
                                        String s = String.valueOf(randomNumber);
                                        session.setRandomRangeValue(s);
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
                            // Errors are only logged; the session keeps its previous
                            // configuration.
                            AppLogger.log("VolleyError123", "" + error);
                        }
                    }) {

                @Override
                public Map<String, String> getHeaders() {
                    // No extra headers are sent.
                    HashMap<String, String> params = new HashMap<String, String>();

                    return params;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // Parameter name is supplied by the native library
                    String from = spleshJNI();
                    // The single form field is named by spleshJNI's return value and carries
                    // InitAPI.APP_FROM.
                    params.put(from, InitAPI.APP_FROM);

                    return params;
                }
            };
            VolleySingleton.getInstance(context).addToRequestQueue(stringRequest, "AsyncCallShowAppList");
        } else {
            AppUtils.showToast("Please check your internet connection");
        }
    }

    private void navigateNext() {
        // The Handler is created on the main thread in onCreate, so the Runnable runs there about
        // 500 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {


                // An empty stored registration ID goes to login and anything else goes to main;
                // either way the splash finishes, so back does not return to it.
                if (session.getUserRegId().equals("") || session.getUserRegId().equalsIgnoreCase("")) {
                    Intent in = new Intent(context, LoginActivity.class);
                    context.startActivity(in);
                    finish();
                } else {
                    Intent in = new Intent(context, MainActivity.class);
                    context.startActivity(in);
                    finish();
                }


            }
        }, 500);

    }

    /**
     * Returns the form field name for the config request; implemented in native-lib.
     */
    public native String spleshJNI();

}
