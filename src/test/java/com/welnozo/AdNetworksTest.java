/*
 * Drives AdActivity's ad handling through the menu and back keys and handler messages 1, 2 and 7.
 * The ad SDK classes fill loads only when a test sets their fillAds flag before launch. After each
 * input the test idles the main looper, so that load results posted there reach their callbacks
 * before the asserts read AdActivity's static ad fields or the latest AlertDialog.
 */
package com.welnozo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.monetization.IMInterstitial;
import com.startapp.android.publish.StartAppAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AdNetworksTest extends AppTest {
    /**
     * Sends a full down/up pair, as a real back press does, then idles so that work posted while
     * handling it has run before the caller asserts.
     */
    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void menuKeyRunsTheInterstitialChain() throws Exception {
        // With only StartApp filling, the asserts expect AdMob and InMobi to fail, no Chartboost
        // show to be pending, and StartApp to show.
        StartAppAd.fillAds = true;
        launch();

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        idle();
        assertFalse(AdActivity.admobInterstitial.shown);
        assertEquals(IMInterstitial.State.INIT, AdActivity.inMobiInterstitial.getState());
        assertFalse(AdActivity.chartboostPendingShow);
        assertTrue(AdActivity.startAppAd.shown);

        // a filled AdMob ad is shown when it loads, and the chain stops there
        InterstitialAd.fillAds = true;
        // Cleared so that the next assert shows StartApp was not reached this time.
        AdActivity.startAppAd.shown = false;
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idle();
        assertTrue(AdActivity.admobInterstitial.shown);
        assertFalse(AdActivity.startAppAd.shown);
    }

    @Test
    public void message7ShowsCachedChartboostElseAdMob() throws Exception {
        InterstitialAd.fillAds = true;
        Chartboost.fillAds = true;
        launch();

        // Both networks fill, yet message 7 shows the cached Chartboost ad and never creates an
        // AdMob one; onBackPressed returning true proves that a Chartboost ad is up, and it also
        // closes that ad.
        AdActivity.messageHandler.sendEmptyMessage(7);
        idle();
        assertTrue(AdActivity.chartboost.onBackPressed());
        assertNull(AdActivity.admobInterstitial);

        // A recache with no fill leaves nothing cached, so the second message 7 falls through to
        // AdMob, and back finds no Chartboost ad to close.
        Chartboost.fillAds = false;
        AdActivity.chartboost.cacheInterstitial();
        idle();
        AdActivity.messageHandler.sendEmptyMessage(7);
        idle();
        assertFalse(AdActivity.chartboost.onBackPressed());
        assertTrue(AdActivity.admobInterstitial.shown);
    }

    @Test
    public void bannerHidesAndShowsOnMessages() throws Exception {
        launch();
        // A positive width shows that the banner has been laid out in the activity.
        assertTrue(AdActivity.inMobiBanner.getWidth() > 0);

        AdActivity.messageHandler.sendEmptyMessage(1);
        idle();
        assertEquals(View.INVISIBLE, AdActivity.inMobiBanner.getVisibility());

        AdActivity.messageHandler.sendEmptyMessage(2);
        idle();
        assertEquals(View.VISIBLE, AdActivity.inMobiBanner.getVisibility());
    }

    @Test
    public void backOpensExitDialog() throws Exception {
        launch();

        pressBack();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("More", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

        // The negative button closes the dialog but leaves the activity running; only the positive
        // button finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        pressBack();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsCachedChartboostThenExitDialogOnItsDismissal() throws Exception {
        Chartboost.fillAds = true;
        launch();

        // With a Chartboost ad cached, the first back shows no dialog and only marks an exit
        // pending; the test expects the second back to raise the dialog and clear the flag.
        pressBack();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(AdActivity.exitPending);

        pressBack();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(AdActivity.exitPending);
    }

    @Test
    public void backIsConsumedWhileInMobiInterstitialIsUp() throws Exception {
        IMInterstitial.fillAds = true;
        launch();
        // Loaded directly rather than through a key; after idle the filled ad has gone past READY
        // to ACTIVE, so it has been shown.
        AdActivity.loadInMobiInterstitial();
        idle();
        assertEquals(IMInterstitial.State.ACTIVE, AdActivity.inMobiInterstitial.getState());

        // Back while the interstitial is ACTIVE must neither open the exit dialog nor drop the
        // interstitial.
        pressBack();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(AdActivity.inMobiInterstitial);
    }
}
