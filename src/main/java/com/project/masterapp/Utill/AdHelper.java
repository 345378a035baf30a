package com.project.masterapp.Utill;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.project.masterapp.Activity.FullScreenActivity;
import com.project.masterapp.MyApplication;

public class AdHelper {
    static AdView bannerAd;
    static InterstitialAd interstitialAd;

    static com.facebook.ads.AdView facebookBannerAd;
    static com.facebook.ads.InterstitialAd facebookInterstitialAd;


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

        bannerAd = new AdView(context);
        final AdView loadingBanner = bannerAd;

        if (AppUtils.isNetworkAvailable(context)) {

            bannerAd.setVisibility(View.VISIBLE);
            bannerAd.setEnabled(true);
            bannerAd.setAdSize(AdSize.BANNER);
            bannerAd.setAdUnitId(bannerAdID);

            bannerLayout.removeAllViews();
            bannerLayout.addView(bannerAd);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("D011DCC2906752DC9606795F249C0B4B").build();
            bannerAd.loadAd(adRequest);

            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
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
                public void onAdLoaded() {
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
                public void onAdFailedToLoad(int i) {
                    AppLogger.debug("Ads", "onAdFailedToLoad");
                    loadingBanner.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdLeftApplication() {
                    AppLogger.debug("Ads", "onAdLeftApplication");
                }

                @Override
                public void onAdClosed() {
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

                interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(interstitialAdID);

                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("D011DCC2906752DC9606795F249C0B4B").build();
                interstitialAd.loadAd(adRequest);

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();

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
                    public void onAdClosed() {
                        super.onAdClosed();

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
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }

                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showGoogleInterstitial(Context context, String positionID) {

        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();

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

        com.facebook.ads.AdSettings.addTestDevice("6401502b-2660-494a-9b0f-d986d436239f");

        String bannerAdID = sessionManager.getFacebookBannerId();

        if (bannerAdID.equalsIgnoreCase("") || bannerAdID == "") {
            return;
        }

        if (AppUtils.isNetworkAvailable(context)) {

            facebookBannerAd = new com.facebook.ads.AdView(context,
                    bannerAdID,
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.removeAllViews();
            bannerLayout.addView(facebookBannerAd);

            facebookBannerAd.loadAd();


            facebookBannerAd.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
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
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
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
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            });
        }

    }

    public static void loadFacebookInterstitial(final Context context, final String positionID) {
        com.facebook.ads.AdSettings.addTestDevice("6401502b-2660-494a-9b0f-d986d436239f");

        final SessionManager sessionManager = new SessionManager(context);

        String interstitialAdID = sessionManager.getFacebookInterstitialId();

        if (interstitialAdID.equalsIgnoreCase("") || interstitialAdID == "") {
            return;
        }

        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, interstitialAdID);


        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

                // the next showFacebookInterstitial loads a new one
                facebookInterstitialAd = null;
                Log.e("FbError", error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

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
            public void onAdClicked(com.facebook.ads.Ad ad) {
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
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.e("onLoggingImpression", ad.toString());
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                Log.e("onInterstitialDismissed", ad.toString());
            }
        });
        facebookInterstitialAd.loadAd();


    }

    public static void showFacebookInterstitial(Context context, String positionID) {

        if (facebookInterstitialAd != null) {
            if (facebookInterstitialAd.isAdLoaded()) {
                facebookInterstitialAd.show();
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
