/*
 * Checks that launching requests landscape, hands the engine the game view's own frame buffer at
 * landscape proportions, and adds both the game view and the banner to the root layout.
 */
package com.welnozo;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    @Test
    public void launcherStartsTheLandscapeGame() throws Exception {
        launch();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        Bitmap frameBuffer = AdActivity.gameView.getFrameBuffer();
        assertTrue(frameBuffer.getWidth() >= frameBuffer.getHeight());
        assertSame(frameBuffer, com.chartboost.sdk.CBint.a.frameBuffer);
        assertSame(activity.rootLayout, AdActivity.gameView.getParent());
        assertSame(activity.rootLayout, AdActivity.inMobiBanner.getParent());
    }
}
