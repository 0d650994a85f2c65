/*
 * Checks how AdActivity passes lifecycle, focus, touch and sound events to the engine and to
 * AdColony. It also checks that a loaded AdColony zone leads to an exit ad that ends the game. It
 * checks that a stored AdMob unit id replaces the current one on resume. The asserts read static
 * fields, so each test relies on AppTest's reset and on launch running first.
 */
package com.welnozo;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.chartboost.sdk.CBint.a;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AdColonySdk;
import unnamed.ExitAdRequest;
import unnamed.OnlineConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class GameShellTest extends AppTest {
    @Test
    public void exitAdOnceItsZoneLoadsEndsTheGame() throws Exception {
        launch();
        assertFalse(AdActivity.exitAdReady);

        // the SDK reports the zone loaded
        AdColonySdk.zoneAvailable.put("YOUR_ADCOLONY_ZONE_ID", true);
        // The zone must be marked available before the listeners run, because
        // ExitAdRequest.isReady reads zoneAvailable.
        for (int i = 0; i < AdColonySdk.zoneListeners.size(); i++)
            AdColonySdk.zoneListeners.get(i).onZoneLoaded();
        assertTrue(AdActivity.exitAdReady);

        activity.onBackPressed();
        idle();
        // Exit with a ready ad: the test expects the ad to play and then the activity to finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ExitAdRequest.played);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedAdMobIdIsTakenOnResume() throws Exception {
        String initialId = AdActivity.admobInterstitialId;
        android.content.SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences(OnlineConfig.PREFERENCES, 0);
        try {
            // An empty stored id is ignored: after launch the id is still the initial one.
            preferences.edit().putString("ADMOB_FULL_ID", "").commit();
            launch();
            assertEquals(initialId, AdActivity.admobInterstitialId);

            preferences.edit().putString("ADMOB_FULL_ID", "ca-app-pub-1/2").commit();
            // Pause and resume read the preference again, and the non-empty id replaces the
            // current one.
            controller.pause().resume();
            assertEquals("ca-app-pub-1/2", AdActivity.admobInterstitialId);
        }
        finally {
            // admobInterstitialId is static and AppTest.reset does not restore it, so it is put
            // back here.
            AdActivity.admobInterstitialId = initialId;
        }
    }

    @Test
    public void touchesReachTheEngineWhileButtonsAreHidden() throws Exception {
        launch();

        // With no overlay buttons shown, every touch reaches the engine, and the up passes its
        // coordinates 70,45 as ints.
        activity.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 40, 30));
        assertEquals(1, a.lastEvent);
        activity.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 35));
        assertEquals(3, a.lastEvent);
        activity.onTouchEvent(touch(MotionEvent.ACTION_UP, 70, 45));
        assertEquals(2, a.lastEvent);
        assertEquals(70, a.lastX);
        assertEquals(45, a.lastY);
    }

    @Test
    public void lifecycleReachesTheEngineAndAdColony() throws Exception {
        launch();

        controller.pause();
        assertEquals(5, a.lastEvent);
        assertTrue(AdColonySdk.paused);

        // Cleared so that the next asserts show resume itself attaches the activity again.
        AdColonySdk.currentActivity = null;
        controller.resume();
        assertEquals(6, a.lastEvent);
        assertFalse(AdColonySdk.paused);
        assertSame(activity, AdColonySdk.currentActivity);

        // Losing focus sends the same event as pause, and gaining it sends the same event as
        // resume.
        controller.windowFocusChanged(false);
        assertEquals(5, a.lastEvent);
        controller.windowFocusChanged(true);
        assertEquals(6, a.lastEvent);

        // Only destroy's event is checked; pause and stop run first to keep the lifecycle order.
        controller.pause().stop().destroy();
        assertEquals(7, a.lastEvent);
    }

    @Test
    public void soundPlaybackTicksTheEngine() throws Exception {
        launch();
        int ticks = a.audioTicks;

        // Each of the two callbacks must tick the engine once, so two calls raise the count by 2.
        AdActivity.soundPlayer.listener.onPeriodicNotification(null);
        AdActivity.soundPlayer.listener.onMarkerReached(null);
        assertEquals(ticks + 2, a.audioTicks);
    }

    @Test
    public void portraitHidesTheLandscapeGame() throws Exception {
        launch();

        // A new qualifier plus configurationChange imitates a rotation to portrait, which must
        // hide the activity rather than recreate it.
        RuntimeEnvironment.setQualifiers("port");
        controller.configurationChange();
        assertEquals(Configuration.ORIENTATION_PORTRAIT, activity.getResources().getConfiguration().orientation);
        // what setVisible records; the window manager, absent here, would hide the window from it
        assertFalse((Boolean) ReflectionHelpers.getField(activity, "mVisibleFromClient"));

        RuntimeEnvironment.setQualifiers("land");
        controller.configurationChange();
        assertTrue((Boolean) ReflectionHelpers.getField(activity, "mVisibleFromClient"));
        // The same instance shows that the activity handled both changes itself and was not
        // recreated.
        assertSame(activity, controller.get());
    }
}
