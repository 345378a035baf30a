package com.project.masterapp.Utill;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.m;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.project.masterapp.Activity.FullScreenActivity;
import com.project.masterapp.MyApplication;

public class AdHelper {
    static e_2 bannerAd;
    static com.google.android.gms.ads.h interstitialAd;

    static com.facebook.ads.g facebookBannerAd;
    static com.facebook.ads.j facebookInterstitialAd;


    public static void showAds(Context context, LinearLayout bannerLayout, String positionID) {

        SessionManager sessionManager = new SessionManager(context);


        if (positionID.equalsIgnoreCase("1")) {
            if (sessionManager.getAdNetworkPos1().equalsIgnoreCase("google")) {
                showGoogleInterstitial(context, positionID);
                loadGoogleBanner(context, bannerLayout, positionID);
            } else if (sessionManager.getAdNetworkPos1().equalsIgnoreCase("facebook")) {
                loadFacebookBanner(context, bannerLayout, positionID);
                showFacebookInterstitial(context, positionID);
            }
        } else if (positionID.equalsIgnoreCase("2")) {
            if (sessionManager.getAdNetworkPos2().equalsIgnoreCase("google")) {
                showGoogleInterstitial(context, positionID);
                loadGoogleBanner(context, bannerLayout, positionID);
            } else if (sessionManager.getAdNetworkPos2().equalsIgnoreCase("facebook")) {
                loadFacebookBanner(context, bannerLayout, positionID);
                showFacebookInterstitial(context, positionID);
            }
        } else if (positionID.equalsIgnoreCase("3")) {

            if (sessionManager.getAdNetworkPos3().equalsIgnoreCase("google")) {
                showGoogleInterstitial(context, positionID);
                loadGoogleBanner(context, bannerLayout, positionID);
            } else if (sessionManager.getAdNetworkPos3().equalsIgnoreCase("facebook")) {
                loadFacebookBanner(context, bannerLayout, positionID);
                showFacebookInterstitial(context, positionID);
            }

        } else if (positionID.equalsIgnoreCase("4")) {

            if (sessionManager.getAdNetworkPos4().equalsIgnoreCase("google")) {
                showGoogleInterstitial(context, positionID);
                loadGoogleBanner(context, bannerLayout, positionID);
            } else if (sessionManager.getAdNetworkPos4().equalsIgnoreCase("facebook")) {
                loadFacebookBanner(context, bannerLayout, positionID);
                showFacebookInterstitial(context, positionID);
            }

        } else if (positionID.equalsIgnoreCase("5")) {

            if (sessionManager.getAdNetworkPos5().equalsIgnoreCase("google")) {
                showGoogleInterstitial(context, positionID);
                loadGoogleBanner(context, bannerLayout, positionID);
            } else if (sessionManager.getAdNetworkPos5().equalsIgnoreCase("facebook")) {
                loadFacebookBanner(context, bannerLayout, positionID);
                showFacebookInterstitial(context, positionID);
            }

        } else if (positionID.equalsIgnoreCase("6")) {

            if (sessionManager.getAdNetworkPos6().equalsIgnoreCase("google")) {
                showGoogleInterstitial(context, positionID);
                loadGoogleBanner(context, bannerLayout, positionID);
            } else if (sessionManager.getAdNetworkPos6().equalsIgnoreCase("facebook")) {
                loadFacebookBanner(context, bannerLayout, positionID);
                showFacebookInterstitial(context, positionID);
            }

        } else if (positionID.equalsIgnoreCase("7")) {

            if (sessionManager.getAdNetworkPos7().equalsIgnoreCase("google")) {
                showGoogleInterstitial(context, positionID);
                loadGoogleBanner(context, bannerLayout, positionID);
            } else if (sessionManager.getAdNetworkPos7().equalsIgnoreCase("facebook")) {
                loadFacebookBanner(context, bannerLayout, positionID);
                showFacebookInterstitial(context, positionID);
            }

        }
    }

    public static void showBannerAds(Context context, LinearLayout bannerLayout, String positionID) {

        SessionManager sessionManager = new SessionManager(context);

        if (positionID.equalsIgnoreCase("1")) {
            if (sessionManager.getAdNetworkPos1().equalsIgnoreCase("google")) {
                loadGoogleBanner(context, bannerLayout, positionID);
            } else if (sessionManager.getAdNetworkPos1().equalsIgnoreCase("facebook")) {
                loadFacebookBanner(context, bannerLayout, positionID);
            }
        } else if (positionID.equalsIgnoreCase("2")) {
            if (sessionManager.getAdNetworkPos2().equalsIgnoreCase("google")) {
                loadGoogleBanner(context, bannerLayout, positionID);
            } else if (sessionManager.getAdNetworkPos2().equalsIgnoreCase("facebook")) {
                loadFacebookBanner(context, bannerLayout, positionID);
            }
        } else if (positionID.equalsIgnoreCase("3")) {

            if (sessionManager.getAdNetworkPos3().equalsIgnoreCase("google")) {
                loadGoogleBanner(context, bannerLayout, positionID);
            } else if (sessionManager.getAdNetworkPos3().equalsIgnoreCase("facebook")) {
                loadFacebookBanner(context, bannerLayout, positionID);
            }

        } else if (positionID.equalsIgnoreCase("4")) {

            if (sessionManager.getAdNetworkPos4().equalsIgnoreCase("google")) {
                loadGoogleBanner(context, bannerLayout, positionID);
            } else if (sessionManager.getAdNetworkPos4().equalsIgnoreCase("facebook")) {
                loadFacebookBanner(context, bannerLayout, positionID);
            }

        } else if (positionID.equalsIgnoreCase("5")) {

            if (sessionManager.getAdNetworkPos5().equalsIgnoreCase("google")) {
                loadGoogleBanner(context, bannerLayout, positionID);
            } else if (sessionManager.getAdNetworkPos5().equalsIgnoreCase("facebook")) {
                loadFacebookBanner(context, bannerLayout, positionID);
            }

        } else if (positionID.equalsIgnoreCase("6")) {

            if (sessionManager.getAdNetworkPos6().equalsIgnoreCase("google")) {
                loadGoogleBanner(context, bannerLayout, positionID);
            } else if (sessionManager.getAdNetworkPos6().equalsIgnoreCase("facebook")) {
                loadFacebookBanner(context, bannerLayout, positionID);
            }

        } else if (positionID.equalsIgnoreCase("7")) {

            if (sessionManager.getAdNetworkPos7().equalsIgnoreCase("google")) {
                loadGoogleBanner(context, bannerLayout, positionID);
            } else if (sessionManager.getAdNetworkPos7().equalsIgnoreCase("facebook")) {
                loadFacebookBanner(context, bannerLayout, positionID);
            }

        }


    }

    public static void loadGoogleBanner(final Context context, final LinearLayout bannerLayout, final String positionID) {

        final SessionManager sessionManager = new SessionManager(context);

        String bannerAdID = sessionManager.getGoogleBannerId();

        if (bannerAdID.equalsIgnoreCase("") || bannerAdID == "") {
            return;
        }

        bannerAd = new e_2(context);
        final e_2 loadingBanner = bannerAd;

        if (AppUtils.isNetworkAvailable(context)) {

            bannerAd.setVisibility(View.VISIBLE);
            bannerAd.setEnabled(true);
            bannerAd.setAdSize(d_2.a);
            bannerAd.setAdUnitId(bannerAdID);

            bannerLayout.removeAllViews();
            bannerLayout.addView(bannerAd);
            c_2 adRequest = new c_2.a()
                    .b("D011DCC2906752DC9606795F249C0B4B").a();
            bannerAd.a(adRequest);

            bannerAd.setAdListener(new a_2() {
                @Override
                public void a() {
                    AppUtils.lastAdOpenTime = System.currentTimeMillis();
                    AppLogger.debug("Ads", "onAdOpened");
                    if (FullScreenActivity.countDownTimer != null) {
                        FullScreenActivity.countDownTimer.cancel();
                        FullScreenActivity.countDownTimer = null;
                    }

                    SessionManager sessionManager = new SessionManager(context);

                    sessionManager.setClickedPosition(positionID);

                    sessionManager.setAdClicked(true);


                }

                @Override
                public void b() {
                    if (FullScreenActivity.startTimerOnLoad) {
                        SessionManager sessionManager = new SessionManager(context);
                        Long suc_time = Long.valueOf(sessionManager.getSuccessTime()) * 1000;
                        if (suc_time != 0) {
                            FullScreenActivity.startTimer(suc_time);
                        }
                        FullScreenActivity.startTimerOnLoad = false;
                    }
                    AppLogger.debug("Ads", "onAdLoaded");
                }

                @Override
                public void a(int i) {
                    AppLogger.debug("Ads", "onAdFailedToLoad");
                    loadingBanner.setVisibility(View.GONE);
                }

                @Override
                public void e() {
                    super.e();
                }

                @Override
                public void d() {
                    AppLogger.debug("Ads", "onAdLeftApplication");
                }

                @Override
                public void c() {
                    AppLogger.debug("Ads", "onAdClosed");

                    if (sessionManager.isAdClicked()) {
                        if (!sessionManager.getFireToken().equals("") && !sessionManager.getFireToken().equalsIgnoreCase("")) {
                            int srntime = (int) (System.currentTimeMillis() - AppUtils.lastAdOpenTime) / 1000;
                            API.loadCreditData(context, "clk", sessionManager.getClickedPosition(), String.valueOf(srntime));
                            sessionManager.setAdClicked(false);
                        }
                    }
                }


            });
        } else {
            bannerAd.setVisibility(View.GONE);
            bannerLayout.removeAllViews();
        }

    }

    public static void loadGoogleInterstitial(final Context context, final String positionID) {

        try {


            final SessionManager sessionManager = new SessionManager(context);

            String interstitialAdID = sessionManager.getGoogleInterstitialId();


            if (interstitialAdID.equalsIgnoreCase("") || interstitialAdID == "") {

                return;
            }

            if (AppUtils.isNetworkAvailable(context)) {

                interstitialAd = new com.google.android.gms.ads.h(context);
                interstitialAd.a(interstitialAdID);

                c_2 adRequest = new c_2.a()
                        .b("D011DCC2906752DC9606795F249C0B4B").a();
                interstitialAd.a(adRequest);

                interstitialAd.a(new a_2() {
                    @Override
                    public void b() {
                        super.b();
                    }

                    @Override
                    public void a() {
                        super.a();
                    }

                    @Override
                    public void d() {
                        super.d();

                        AppUtils.lastAdOpenTime = System.currentTimeMillis();
                        if (FullScreenActivity.countDownTimer != null) {
                            FullScreenActivity.countDownTimer.cancel();
                            FullScreenActivity.countDownTimer = null;
                        }

                        SessionManager sessionm = new SessionManager(context);
                        sessionm.setClickedPosition(positionID);

                        sessionm.setAdClicked(true);

                    }

                    @Override
                    public void c() {
                        super.c();

                        // preload the next interstitial
                        loadGoogleInterstitial(context, positionID);

                        if (sessionManager.isAdClicked()) {


                            if (!sessionManager.getFireToken().equals("") && !sessionManager.getFireToken().equalsIgnoreCase("")) {

                                int srntime = (int) (System.currentTimeMillis() - AppUtils.lastAdOpenTime) / 1000;

                                API.loadCreditData(context, "clk", sessionManager.getClickedPosition(), String.valueOf(srntime));
                                sessionManager.setAdClicked(false);

                            }
                        }

                    }

                    @Override
                    public void a(int i) {
                        super.a(i);
                    }

                });
            }

        } catch (Exception httpClientErrorAdCodeError) {
            httpClientErrorAdCodeError.printStackTrace();
        }
    }

    public static void showGoogleInterstitial(Context context, String positionID) {

        if (interstitialAd != null) {
            if (interstitialAd.a()) {
                interstitialAd.b();

                if (FullScreenActivity.startTimerOnLoad) {
                    SessionManager sessionManager = new SessionManager(MyApplication.getAppContext());
                    Long suc_time = Long.valueOf(sessionManager.getSuccessTime()) * 1000;
                    if (suc_time != 0) {
                        FullScreenActivity.startTimer(suc_time);
                    }
                    FullScreenActivity.startTimerOnLoad = false;
                }
            }
        } else {
            loadGoogleInterstitial(context, positionID);
        }
    }

    public static void loadFacebookBanner(final Context context, final LinearLayout bannerLayout, final String positionID) {
        final SessionManager sessionManager = new SessionManager(context);

        com.facebook.ads.e.a("6401502b-2660-494a-9b0f-d986d436239f");

        String bannerAdID = sessionManager.getFacebookBannerId();

        if (bannerAdID.equalsIgnoreCase("") || bannerAdID == "") {
            return;
        }

        if (AppUtils.isNetworkAvailable(context)) {

            facebookBannerAd = new com.facebook.ads.g(context,
                    bannerAdID,
                    com.facebook.ads.f.c);
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.removeAllViews();
            bannerLayout.addView(facebookBannerAd);

            facebookBannerAd.a();


            facebookBannerAd.setAdListener(new com.facebook.ads.d() {
                @Override
                public void a(com.facebook.ads.a_2 ad) {
                    if (FullScreenActivity.startTimerOnLoad) {
                        SessionManager sessionManager = new SessionManager(context);
                        Long suc_time = Long.valueOf(sessionManager.getSuccessTime()) * 1000;
                        if (suc_time != 0) {
                            FullScreenActivity.startTimer(suc_time);
                        }
                        FullScreenActivity.startTimerOnLoad = false;
                    }

                    AppLogger.debug("fb_banner", "onAdLoaded");
                }

                @Override
                public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c error) {
                }

                @Override
                public void b(com.facebook.ads.a_2 ad) {
                    AppUtils.lastAdOpenTime = System.currentTimeMillis();
                    if (FullScreenActivity.countDownTimer != null) {
                        FullScreenActivity.countDownTimer.cancel();
                        FullScreenActivity.countDownTimer = null;
                    }

                    SessionManager sessionManager = new SessionManager(context);

                    sessionManager.setClickedPosition(positionID);

                    sessionManager.setAdClicked(true);
                }

                @Override
                public void c(com.facebook.ads.a_2 ad) {

                }
            });
        }

    }

    public static void loadFacebookInterstitial(final Context context, final String positionID) {
        com.facebook.ads.e.a("6401502b-2660-494a-9b0f-d986d436239f");

        final SessionManager sessionManager = new SessionManager(context);

        String interstitialAdID = sessionManager.getFacebookInterstitialId();

        if (interstitialAdID.equalsIgnoreCase("") || interstitialAdID == "") {
            return;
        }

        facebookInterstitialAd = new com.facebook.ads.j(context, interstitialAdID);


        facebookInterstitialAd.a(new m() {
            @Override
            public void d(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c error) {

                // the next showFacebookInterstitial loads a new one
                facebookInterstitialAd = null;
                Log.e("FbError", error.b());
            }

            @Override
            public void a(com.facebook.ads.a_2 ad) {

                if (FullScreenActivity.startTimerOnLoad) {
                    SessionManager sessionManager = new SessionManager(context);
                    Long suc_time = Long.valueOf(sessionManager.getSuccessTime()) * 1000;
                    if (suc_time != 0) {
                        FullScreenActivity.startTimer(suc_time);
                    }
                    FullScreenActivity.startTimerOnLoad = false;
                }

                AppLogger.debug("fbfull", "onAdLoaded");
            }

            @Override
            public void b(com.facebook.ads.a_2 ad) {
                AppUtils.lastAdOpenTime = System.currentTimeMillis();
                if (FullScreenActivity.countDownTimer != null) {
                    FullScreenActivity.countDownTimer.cancel();
                    FullScreenActivity.countDownTimer = null;
                }

                SessionManager sessionManager = new SessionManager(context);

                sessionManager.setClickedPosition(positionID);

                sessionManager.setAdClicked(true);
            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {
                Log.e("onLoggingImpression", ad.toString());
            }

            @Override
            public void e(com.facebook.ads.a_2 ad) {
                Log.e("onInterstitialDismissed", ad.toString());
            }
        });
        facebookInterstitialAd.a();


    }

    public static void showFacebookInterstitial(Context context, String positionID) {

        if (facebookInterstitialAd != null) {
            if (facebookInterstitialAd.b()) {
                facebookInterstitialAd.c();
                loadFacebookInterstitial(context, positionID);
            }
        } else {
            loadFacebookInterstitial(context, positionID);
        }

    }

    public static void reportFacebookClick(Context context, String positionID) {


        SessionManager sessionManager = new SessionManager(context);

        if (positionID.equalsIgnoreCase("1")) {
            if (sessionManager.getAdNetworkPos1().equalsIgnoreCase("facebook")) {
                if (sessionManager.isAdClicked()) {
                    int srntime = (int) (System.currentTimeMillis() - AppUtils.lastAdOpenTime) / 1000;
                    API.loadCreditData(context, "clk", positionID, String.valueOf(srntime));
                    sessionManager.setAdClicked(false);
                }
            }
        } else if (positionID.equalsIgnoreCase("2")) {
            if (sessionManager.getAdNetworkPos2().equalsIgnoreCase("facebook")) {
                if (sessionManager.isAdClicked()) {
                    int srntime = (int) (System.currentTimeMillis() - AppUtils.lastAdOpenTime) / 1000;
                    API.loadCreditData(context, "clk", positionID, String.valueOf(srntime));
                    sessionManager.setAdClicked(false);
                }
            }
        } else if (positionID.equalsIgnoreCase("3")) {
            if (sessionManager.getAdNetworkPos3().equalsIgnoreCase("facebook")) {
                if (sessionManager.isAdClicked()) {
                    int srntime = (int) (System.currentTimeMillis() - AppUtils.lastAdOpenTime) / 1000;
                    API.loadCreditData(context, "clk", positionID, String.valueOf(srntime));
                    sessionManager.setAdClicked(false);
                }
            }
        } else if (positionID.equalsIgnoreCase("4")) {
            if (sessionManager.getAdNetworkPos4().equalsIgnoreCase("facebook")) {
                if (sessionManager.isAdClicked()) {
                    int srntime = (int) (System.currentTimeMillis() - AppUtils.lastAdOpenTime) / 1000;
                    API.loadCreditData(context, "clk", positionID, String.valueOf(srntime));
                    sessionManager.setAdClicked(false);
                }
            }
        } else if (positionID.equalsIgnoreCase("5")) {
            if (sessionManager.getAdNetworkPos5().equalsIgnoreCase("facebook")) {
                if (sessionManager.isAdClicked()) {
                    int srntime = (int) (System.currentTimeMillis() - AppUtils.lastAdOpenTime) / 1000;
                    API.loadCreditData(context, "clk", positionID, String.valueOf(srntime));
                    sessionManager.setAdClicked(false);
                }
            }
        } else if (positionID.equalsIgnoreCase("6")) {
            if (sessionManager.getAdNetworkPos6().equalsIgnoreCase("facebook")) {
                if (sessionManager.isAdClicked()) {
                    int srntime = (int) (System.currentTimeMillis() - AppUtils.lastAdOpenTime) / 1000;
                    API.loadCreditData(context, "clk", positionID, String.valueOf(srntime));
                    sessionManager.setAdClicked(false);
                }
            }
        } else if (positionID.equalsIgnoreCase("7")) {
            if (sessionManager.getAdNetworkPos7().equalsIgnoreCase("facebook")) {
                if (sessionManager.isAdClicked()) {
                    int srntime = (int) (System.currentTimeMillis() - AppUtils.lastAdOpenTime) / 1000;
                    API.loadCreditData(context, "clk", positionID, String.valueOf(srntime));
                    sessionManager.setAdClicked(false);
                }
            }
        }

    }

}
