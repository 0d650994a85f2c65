/*
 * Gives each test class a launch that builds and sets up the activity, an idle that runs
 * main-looper work, a touch factory and a reset of the static flags.
 */
package com.welnozo;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.monetization.IMInterstitial;
import com.startapp.android.publish.StartAppAd;

import unnamed.ExitAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

// Launches the app as a launcher does; AdActivity and the stand-ins keep static state, reset around each test.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<? extends Activity> controller;
    protected AdActivity activity;

    protected void launch() throws Exception {
        // Taking the class from the launch intent makes tests follow whichever activity the
        // manifest marks as the launcher; the cast below throws if that activity is not
        // AdActivity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.welnozo");
        // setup takes the activity through create, start, resume and visible, so it is fully up
        // when launch returns.
        controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        activity = (AdActivity) controller.get();
    }

    protected static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; metaState 0 means no modifier keys.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    protected static void idle() {
        // Runs every task that is due on the main looper; load results are posted there, so their
        // callbacks arrive only when a test idles.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Before
    @After
    public void reset() {
        Chartboost.fillAds = false;
        InterstitialAd.fillAds = false;
        IMInterstitial.fillAds = false;
        StartAppAd.fillAds = false;
        AdActivity.admobInterstitial = null;
        AdActivity.inMobiInterstitial = null;
        AdActivity.chartboostPendingShow = false;
        AdActivity.exitPending = false;
        AdActivity.exitAdReady = false;
        AdActivity.firstLaunch = true;
        ExitAdRequest.played = false;
    }
}
