// Stand-in for StartApp's ad, which can't be had here. No ad server is reachable: no load fills,
// unless a test sets fillAds (a blank ad loads).
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    public static boolean fillAds = false;

    public boolean shown = false;
    private boolean loaded = false;

    public StartAppAd(Context context) {
    }

    public void loadAd() {
        // Settled at once here; a real load finishes later.
        loaded = fillAds;
    }

    public void showAd() {
        if (loaded) {
            loaded = false;
            shown = true;
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    // StartApp shows its ad when the app is left with back
    public void onBackPressed() {
        showAd();
    }
}
