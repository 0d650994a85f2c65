/*
 * Checks that message 6 puts four overlay buttons, each 150 px wide, into the root layout, pinned
 * 10 px in from the bottom corners; that a press is held by the button it hits; and that message 5
 * removes the buttons. The mdpi qualifier makes 1 dp equal 1 px, so the dp sizes can be checked as
 * pixels.
 */
package com.welnozo;

import android.view.MotionEvent;

import com.chartboost.sdk.CBint.a;

import org.junit.Test;
import org.robolectric.annotation.Config;

import unnamed.BannerOverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class BannerOverlayTest extends AppTest {
    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-mdpi")
    public void buttonsShowTakeTouchesAndHide() throws Exception {
        launch();
        BannerOverlay overlay = AdActivity.bannerOverlay;

        AdActivity.messageHandler.sendEmptyMessage(6);
        idle();
        assertTrue(overlay.visible);
        assertEquals(4, overlay.buttons.size());
        for (int i = 0; i < overlay.buttons.size(); i++) {
            assertSame(activity.rootLayout, overlay.buttons.get(i).getParent());
            assertEquals(150, overlay.buttons.get(i).getWidth());
        }

        BannerOverlay.BannerButton left = overlay.leftButton;
        assertEquals(10, left.getLeft());
        assertEquals(activity.rootLayout.getHeight(), left.getBottom());
        assertEquals(activity.rootLayout.getWidth() - 10, overlay.rightButton.getRight());

        // Clears the engine's last event first; if it still reads 0 after the down and the up, a
        // touch taken by a button was not passed on to the engine.
        a.B(0, 0, 0);
        float x = left.getLeft() + 20, y = left.getTop() + 20;
        activity.onTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        assertEquals(0, left.pointerIndex);
        activity.onTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        assertEquals(-1, left.pointerIndex);
        assertEquals(0, a.lastEvent);

        AdActivity.messageHandler.sendEmptyMessage(5);
        idle();
        assertFalse(overlay.visible);
        // Only the root layout's two other children remain once the buttons are removed.
        assertEquals(2, activity.rootLayout.getChildCount());
    }
}
