/*
 * Tests the plug-in's two managers under Robolectric by reading what they leave behind. Each stub
 * logs under its own tag, and the helpers turn ShadowLog entries for a tag into an ordered message
 * list. Setup builds a fresh Activity and initializes both managers before every test.
 * Interstitial loads finish only when loadAds drains the main looper, so where that call sits
 * decides which shows find an ad loaded. Unity Ads readiness and the way a video ends are steered
 * through system properties, which teardown clears.
 */
package com.norsalio.thirdParty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Drives the plug-in as the game does: getInstance(), init(activity), then the call. */
@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    private Activity activity;
    private AdManager ads;
    private FollowManager follow;

    @Before
    public void startAsTheGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = AdManager.getInstance();
        // With FirstLogin at 1, showAd(0) does nothing, and one test sets it, so every test starts
        // from 0.
        ads.FirstLogin = 0;
        ads.init(activity);
        follow = FollowManager.getInstance();
        follow.init(activity);
    }

    @After
    public void clearSettings() {
        // Clearing both properties gives later tests the UnityAds stub's defaults: ready, and
        // every video ends COMPLETED.
        System.clearProperty("unityads.ready");
        System.clearProperty("unityads.finish");
    }

    /**
     * The InterstitialAd stub's loadAd only posts its work, so no interstitial counts as loaded
     * until this runs.
     */
    private static void loadAds() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Messages come back in logging order, and ShadowLog keeps them for the current test.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> events() {
        return logs("FirebaseAnalytics");
    }

    private static List<String> toGame() {
        return logs("UnityPlayer");
    }

    /**
     * Each id becomes the FirebaseAnalytics stub's line for an event whose image_name parameter
     * equals its name. For example, "admobsuccess" becomes "admobsuccess image_name=admobsuccess".
     * The whole event list must match in order.
     */
    private static void assertEvents(String... ids) {
        List<String> expected = new ArrayList<>();
        for (String id : ids) {
            expected.add(id + " image_name=" + id);
        }
        assertEquals(expected, events());
    }

    @Test
    public void initStartsBothAdSdksAndAnalytics() {
        assertEquals(Arrays.asList("initialize YOUR_ADMOB_APP_ID"), logs("MobileAds"));
        assertEquals(Arrays.asList("initialize YOUR_UNITY_GAME_ID"), logs("UnityAds"));
        assertTrue(logs("FollowManager").contains("FollowManager.init"));
        loadAds();
        // Two onAdLoaded lines under tag dong show that init started two interstitial loads, which
        // completed here.
        assertEquals(Arrays.asList("admob:onAdLoaded", "admob:onAdLoaded"), logs("dong"));
        ForSdk.ShowAdmob1();
        ForSdk.ShowAdmob2();
        ads.showAd(3);
        assertEvents("admobsuccess", "admob2success", "unityads_COMPLETED");
    }

    @Test
    public void interstitialIsShownOnceLoadedAndLoadsAgainWhenClosed() {
        loadAds();
        ads.showAd(4);
        // The first showAd(4) used the loaded ad, and closing it started a new load, which must
        // run before the second show succeeds.
        loadAds();
        ads.showAd(4);
        ForSdk.ShowAdmob2();
        loadAds();
        ForSdk.ShowAdmob2();
        assertEvents("admobsuccess", "admobsuccess", "admob2success", "admob2success");
    }

    @Test
    public void interstitialNotLoadedYetTracksFailureAndLoads() {
        // Nothing is loaded before loadAds, so both shows fail and log admobfail and admob2fail.
        ForSdk.ShowAdmob1();
        ForSdk.ShowAdmob2();
        loadAds();
        assertEquals("each failed show starts a load beside init's", 4, logs("dong").size());
        ForSdk.ShowAdmob1();
        ForSdk.ShowAdmob2();
        assertEvents("admobfail", "admob2fail", "admobsuccess", "admob2success");
    }

    @Test
    public void firstLoginSkipsIndexZeroOnlyAndUnknownIndexesDoNothing() {
        loadAds();
        // At 1 only index 0 is skipped, and index 1 logs no event either time, which the final
        // checks also confirm.
        ads.FirstLogin = 1;
        ads.showAd(0);
        ads.showAd(1);
        assertEvents();
        ads.showAd(4);
        assertEvents("admobsuccess");
        ads.FirstLogin = 0;
        loadAds();
        ads.showAd(0);
        assertEvents("admobsuccess", "admobsuccess");
        assertEquals(new ArrayList<String>(), toGame());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void videoNotReadyFallsBackToInterstitial() {
        System.setProperty("unityads.ready", "false");
        loadAds();
        ads.showAd(3);
        assertEvents("admobsuccess", "unityFailed");
        assertNull(ShadowToast.getLatestToast());
        // Only initialize logs under UnityAds, so the second line means the failed show called
        // initialize again.
        assertEquals(2, logs("UnityAds").size());
    }

    @Test
    public void rewardedVideoCompletedRewardsTheGame() {
        ads.showAd(5);
        assertEquals(Arrays.asList("AdManager.AdSucceed(5)"), toGame());
        assertEvents("unityads_COMPLETED");
    }

    @Test
    public void onlyARewardedCompletionRewardsAndSkipOrErrorFails() {
        // Index 6 ends with the default COMPLETED yet sends nothing to the game, because only
        // index 5 is rewarded on completion.
        ads.showAd(6);
        System.setProperty("unityads.finish", "SKIPPED");
        ads.showAd(5);
        System.setProperty("unityads.finish", "ERROR");
        ads.showAd(6);
        assertEquals(Arrays.asList("AdManager.AdFailed(5)", "AdManager.AdFailed(6)"), toGame());
        assertEvents("unityads_COMPLETED", "unityads_SKIPPED", "unityads_ERROR");
    }

    @Test
    public void rewardedVideoNotReadyShowsWhy() {
        System.setProperty("unityads.ready", "false");
        ads.showAd(5);
        assertEquals("Ads Not Ready.", ShadowToast.getTextOfLatestToast());
        ConnectivityManager network =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the not-ready toast changes from Ads Not Ready. to Network
        // Error.
        shadowOf(network).setActiveNetworkInfo(null);
        ads.showAd(5);
        assertEquals("Network Error.", ShadowToast.getTextOfLatestToast());
        assertEvents("unityFailed", "unityFailed");
        assertEquals(new ArrayList<String>(), toGame());
    }

    @Test
    public void storePageOpensInAView() {
        ads.showAd(7);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=climb.hill.racing.game",
                intent.getDataString());
    }

    @Test
    public void isLoadedLogsAndAnswersTrue() {
        assertTrue(ads.isLoaded(2));
        assertEquals(Arrays.asList("AdManager.IsLoaded=2"), logs("IsLoaded"));
    }

    @Test
    public void resultsReachTheGameWithTheLastIndex() {
        ads.showAd(1);
        // Results carry the index of the last showAd or sendFollow call, here 1 and then 2.
        ads.AdResult(true, null);
        ads.AdResult(false, null);
        follow.sendFollow(2);
        follow.FollowResult(false, null);
        assertEquals(Arrays.asList("AdManager.AdSucceed(1)", "AdManager.AdFailed(1)",
                "FollowManager.FollowSucceed(2)", "FollowManager.FollowFailed(2)"), toGame());
    }

    @Test
    public void showMessageToasts() {
        ads.showMessage("from ads");
        assertEquals("from ads", ShadowToast.getTextOfLatestToast());
        follow.showMessage("from follow");
        assertEquals("from follow", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void playIsTrackedOnlyForKnownValues() {
        // The first number picks the message and the other two are printed as world and level, so
        // "4-1-1" logs nothing.
        ads.zhuizong2("1-2-3");
        ads.zhuizong2("2-1-5");
        ads.zhuizong2("3-4-6");
        ads.zhuizong2("4-1-1");
        // Only 1 to 6 log a line, so 0 and 7 add nothing after the init line from setup.
        for (int i = 0; i <= 7; i++) {
            ads.zhuizong3(i);
        }
        assertEquals(Arrays.asList("AdManager.init",
                "开始游戏 世界代码数：2关卡数：3",
                "角色死亡 世界代码数：1关卡数：5",
                "通关 世界代码数：4关卡数：6",
                "暂停界面按钮按下 主菜单1",
                "暂停界面按钮按下 再次挑战2",
                "暂停界面按钮按下 继续3",
                "通过面板 主菜单4",
                "通过面板 再次挑战5",
                "通过面板 下一关6"), logs("AdManager"));
    }

    @Test
    public void sendFollowLogsTheStepAndSucceeds() {
        assertTrue(follow.sendFollow(8));
        assertTrue(logs("FollowManager").contains("FollowManager.sendFollow=8        Follow_Open_GameWin"));
        assertEquals(Arrays.asList("FollowManager.FollowSucceed(8)"), toGame());
    }

    @Test
    public void trackeventLogsTheIdAsNameAndImageName() {
        // trackevent sends the id as both the event name and image_name, which is the form
        // assertEvents builds.
        ForSdk.trackevent("level_up");
        assertEvents("level_up");
    }
}
