// Stand-in for Unity Ads, which no registry here serves. No player watches a video here, so the
// system properties unityads.ready (default true, once initialized) and unityads.finish
// (COMPLETED, SKIPPED or ERROR; default COMPLETED) say whether an ad is ready and how it ends.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError {}

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        Log.i("UnityAds", "initialize " + gameId);
    }

    public static boolean isReady() {
        return listener != null && Boolean.parseBoolean(System.getProperty("unityads.ready", "true"));
    }

    public static void show(Activity activity, String placementId) {
        listener.onUnityAdsStart(placementId);
        // Finish arrives at once, inside show(), whereas in Unity Ads it comes only after the
        // video closes.
        listener.onUnityAdsFinish(placementId,
                FinishState.valueOf(System.getProperty("unityads.finish", "COMPLETED")));
    }
}
