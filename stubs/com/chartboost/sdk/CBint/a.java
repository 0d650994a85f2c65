// Stand-in for the game engine, which the app carries under com.chartboost.sdk.CBint. The engine is
// not rebuilt: this keeps what the app hands it, for a test to read, and runs no game.
package com.chartboost.sdk.CBint;

import android.graphics.Bitmap;

public class a {
    public static Bitmap frameBuffer = null;
    public static a game = null;
    public static int lastEvent = 0;
    public static int lastX = 0;
    public static int lastY = 0;
    public static int audioTicks = 0;

    public static void Y(int sdkInt, int width, int height, Bitmap buffer, a engine) {
        frameBuffer = buffer;
        game = engine;
    }

    // 1 touch down, 2 up, 3 move, 5 pause, 6 resume, 7 destroy
    public static void B(int event, int x, int y) {
        lastEvent = event;
        lastX = x;
        lastY = y;
    }

    public static void H() {
        audioTicks++;
    }
}
