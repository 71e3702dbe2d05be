/*
 * Runs the plug-in the way the Unity game would, with Robolectric supplying Android, and prints
 * the results instead of asserting them. It initializes both managers and lets their queued work
 * run. Then it makes ad, follow and tracking calls, and reads back the latest toast and the
 * Activity those calls started.
 */
package com.norsalio.thirdParty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the Unity game's part: starts the plug-in with the game's Activity, then makes one call of
 * each kind the game makes, printing the plug-in's log lines, the toast and the intent started.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        // Routes every Log line to standard output, so the plug-in's and the stubs' tagged lines
        // appear on the console.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdManager.getInstance().init(activity);
        FollowManager.getInstance().init(activity);
        // Runs the work init posted to the main looper, such as the interstitial loads, so the
        // showAd calls below find ads loaded.
        shadowOf(Looper.getMainLooper()).idle();

        // The tests show that index 5 plays the rewarded video and index 7 opens the store page.
        AdManager.getInstance().showAd(5);
        AdManager.getInstance().showAd(0);
        AdManager.getInstance().showAd(7);
        FollowManager.getInstance().sendFollow(3);
        AdManager.getInstance().zhuizong2("1-2-3");
        AdManager.getInstance().zhuizong3(2);
        // Drains the looper again, so loads started by the calls above finish before anything is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // Gives null when no call started an Activity, and each call removes the intent it
        // returns.
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("started: " + (started == null ? null : started.getAction() + " " + started.getData()));
    }
}
