// Stand-in for InMobi's interstitial listener.
package com.inmobi.monetization;

import java.util.Map;

public interface IMInterstitialListener {
    void onShowInterstitialScreen(IMInterstitial ad);

    void onInterstitialFailed(IMInterstitial ad, IMErrorCode err);

    void onInterstitialLoaded(IMInterstitial ad);

    void onInterstitialInteraction(IMInterstitial ad, Map<String, String> params);

    void onLeaveApplication(IMInterstitial ad);

    void onDismissInterstitialScreen(IMInterstitial ad);
}
