// Stand-in for InMobi's banner view, which can't be had here. No ad server is reachable, so the
// banner stays blank.
package com.inmobi.monetization;

import android.app.Activity;
import android.view.View;

public class IMBanner extends View {
    public IMBanner(Activity activity, String appId, int adSize) {
        super(activity);
    }

    public void setRefreshInterval(int seconds) {
    }

    public void loadBanner() {
    }

    public void destroy() {
    }
}
