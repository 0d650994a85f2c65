// Stand-in for InMobi's interstitial, which can't be had here. No ad server is reachable: every
// load fails and tells the listener, unless a test sets fillAds (a blank ad loads).
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IMInterstitial {
    public enum State { INIT, LOADING, READY, ACTIVE }

    public static boolean fillAds = false;

    private State state = State.INIT;
    private IMInterstitialListener listener;

    public IMInterstitial(Activity activity, String appId) {
    }

    public void setIMInterstitialListener(IMInterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public State getState() {
        return state;
    }

    // the result arrives later on the main looper, as from a real ad server
    public void loadInterstitial() {
        state = State.LOADING;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (fillAds) {
                    state = State.READY;
                    listener.onInterstitialLoaded(IMInterstitial.this);
                }
                else {
                    state = State.INIT;
                    listener.onInterstitialFailed(IMInterstitial.this, IMErrorCode.NO_FILL);
                }
            }
        });
    }

    public void show() {
        if (state == State.READY) {
            state = State.ACTIVE;
            listener.onShowInterstitialScreen(this);
        }
    }
}
