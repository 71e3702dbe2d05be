/*
 * Static wrapper around Unity Ads, two AdMob interstitials and Firebase Analytics, driven by
 * AdManager. initializeVideo, loadadmob and Firebase must run before any show method, because
 * ShowAdmob1, ShowAdmob2 and trackevent dereference the fields those calls set. videoUnityADS
 * records the placement and shows a Unity Ads video when one is ready, otherwise falling back or
 * showing a toast. The listener then turns the finish state into an AdManager result and an
 * analytics event. Each interstitial starts a reload after it closes.
 */
package com.norsalio.thirdParty;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class ForSdk {
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static String _unityAdsAppid = "YOUR_UNITY_GAME_ID";
    private static String AdmobId = "YOUR_ADMOB_INTERSTITIAL_ID";
    private static String AdmobId2 = "YOUR_ADMOB_INTERSTITIAL_ID";

    private static InterstitialAd mInterstitial1;
    private static InterstitialAd mInterstitial2;
    private static String mPlacement;

    public static void initializeVideo(Activity activity) {
        UnityAds.initialize(activity, _unityAdsAppid, new UnityAdsListener());
    }

    private static class UnityAdsListener implements IUnityAdsListener {

        boolean isLoad = false;

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {
            isLoad = true;
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Skipped and errored videos report failure to Unity. A completed video reports
            // success only for the rewardedVideo placement, so a finished "video" placement sends
            // no result.
            if (finishState == UnityAds.FinishState.SKIPPED) {
                trackevent("unityads_SKIPPED");
                AdManager.getInstance().AdResult(false, null);
            } else if (finishState == UnityAds.FinishState.ERROR) {
                Log.d("adtiming", "finishstateError:");
                AdManager.getInstance().AdResult(false, null);
                trackevent("unityads_ERROR");
            } else if (finishState == UnityAds.FinishState.COMPLETED) {
                // mPlacement holds the value from the latest videoUnityADS call.
                if (mPlacement.equals("rewardedVideo")) {
                    AdManager.getInstance().AdResult(true, null);
                }
                trackevent("unityads_COMPLETED");
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

    public static void videoUnityADS(Activity activity, String placement) {
        mPlacement = placement;
        // When Unity Ads is not ready, "video" falls back to AdMob interstitial 1, while
        // "rewardedVideo" gives no reward and only shows a toast telling a network error from an
        // unready ad; neither path calls AdResult.
        if (UnityAds.isReady()) {
            UnityAds.show(activity, placement);
        } else {
            if (mPlacement.equals("video")) {
                ShowAdmob1();
            } else if (mPlacement.equals("rewardedVideo")){
                if (isNetworkConnected(activity) == false) {
                    AdManager.getInstance().showMessage("Network Error.");
                } else
                    AdManager.getInstance().showMessage("Ads Not Ready.");
            }
            trackevent("unityFailed");
            // Unity Ads is initialized again with a fresh listener after every not-ready attempt.
            UnityAds.initialize(activity, _unityAdsAppid, new UnityAdsListener());
        }
    }

    public static void loadadmob(Activity act) {

        // Both interstitials are created on the given activity and start loading immediately.
        // Their listeners are attached after loadAd, and each one reloads its ad when the ad is
        // closed.
        mInterstitial1 = new InterstitialAd(act);
        mInterstitial2 = new InterstitialAd(act);
        mInterstitial1.setAdUnitId(AdmobId);
        mInterstitial2.setAdUnitId(AdmobId2);
        mInterstitial1.loadAd(new AdRequest.Builder().build());
        mInterstitial2.loadAd(new AdRequest.Builder().build());
        mInterstitial2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitial2.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                log("onAdLoaded");
            }
        });
        mInterstitial1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitial1.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                log("onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    public static void log(String event) {
        Log.d("dong", "admob:" + event);
    }

    /**
     * If nothing is loaded, this only starts a new load and logs admobfail; the shown onAdLoaded
     * handler merely logs, so the ad is not displayed when that load finishes.
     */
    public static void ShowAdmob1() {
        if (mInterstitial1.isLoaded()) {
            mInterstitial1.show();
            trackevent("admobsuccess");
        } else {
            mInterstitial1.loadAd(new AdRequest.Builder().build());
            trackevent("admobfail");
        }
    }

    public static void ShowAdmob2() {
        if (mInterstitial2.isLoaded()) {
            mInterstitial2.show();
            trackevent("admob2success");
        } else {
            mInterstitial2.loadAd(new AdRequest.Builder().build());
            trackevent("admob2fail");
        }
    }

    public static void Firebase(Activity act) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(act);
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * whether the active network is available.
     */
    private static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * The event id serves as both the Firebase event name and the image_name parameter, and
     * mFirebaseAnalytics must already have been set by Firebase(act).
     */
    public static void trackevent(String eventid) {
        Bundle params = new Bundle();
        params.putString("image_name", eventid);
        mFirebaseAnalytics.logEvent(eventid, params);


    }


}
