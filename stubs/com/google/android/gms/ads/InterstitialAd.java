// Stand-in for AdMob's interstitial (Google Mobile Ads), which can't be had here. No ad server is
// reachable: every load fails and tells the listener, unless a test sets fillAds (a blank ad loads).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static boolean fillAds = false;

    public boolean shown = false;
    private boolean loaded = false;
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
    }

    /**
     * The ID is dropped here; the real loadAd throws while none is set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    // the result arrives later on the main looper, as from a real ad server
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = fillAds;
                if (loaded)
                    listener.onAdLoaded();
                else listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public void show() {
        if (loaded) {
            loaded = false;
            shown = true;
            listener.onAdOpened();
        }
    }
}
