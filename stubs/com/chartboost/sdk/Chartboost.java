// Stand-in for Chartboost's SDK, which can't be had here. No ad server is reachable: every load
// fails and says so to the delegate, unless a test sets fillAds, which fills each load with a blank ad.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Chartboost {
    private static final String LOCATION = "Default";
    private static final Chartboost shared = new Chartboost();

    public static boolean fillAds = false;

    private ChartboostDelegate delegate;
    private boolean interstitialCached, moreAppsCached, interstitialShown, moreAppsShown;

    public static Chartboost sharedChartboost() {
        return shared;
    }

    public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
        this.delegate = delegate;
        interstitialCached = moreAppsCached = interstitialShown = moreAppsShown = false;
    }

    public void startSession() {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    /**
     * The outcome depends on fillAds as read when the posted task runs, not when this method is
     * called; the real SDK fetches the ad over the network instead.
     */
    public void cacheInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                interstitialCached = fillAds;
                if (fillAds)
                    delegate.didCacheInterstitial(LOCATION);
                else delegate.didFailToLoadInterstitial(LOCATION);
            }
        });
    }

    public boolean hasCachedInterstitial() {
        return interstitialCached;
    }

    public void showInterstitial() {
        if (interstitialCached) {
            interstitialCached = false;
            interstitialShown = true;
            delegate.didShowInterstitial(LOCATION);
        }
    }

    public void cacheMoreApps() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                moreAppsCached = fillAds;
                if (fillAds)
                    delegate.didCacheMoreApps();
                else delegate.didFailToLoadMoreApps();
            }
        });
    }

    public boolean hasCachedMoreApps() {
        return moreAppsCached;
    }

    public void showMoreApps() {
        if (moreAppsCached) {
            moreAppsCached = false;
            moreAppsShown = true;
            delegate.didShowMoreApps();
        }
    }

    // closes what is shown, as the back key does on a real Chartboost page
    public boolean onBackPressed() {
        if (interstitialShown) {
            interstitialShown = false;
            delegate.didCloseInterstitial(LOCATION);
            delegate.didDismissInterstitial(LOCATION);
            return true;
        }
        if (moreAppsShown) {
            moreAppsShown = false;
            delegate.didCloseMoreApps();
            delegate.didDismissMoreApps();
            return true;
        }
        return false;
    }
}
