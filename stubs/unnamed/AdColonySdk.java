// Stand-in for AdColony's SDK, which can't be had here: it holds the state the app reads and writes.
// With no ad server no zone loads by itself; the SDK reports a loaded zone through zoneListeners.
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class AdColonySdk {
    public static final ArrayList<AdColonyVideoAd> videoAds = new ArrayList<AdColonyVideoAd>();
    public static final ArrayList<String> pendingZones = new ArrayList<String>();
    public static final ArrayList<AdColonyZoneListener> zoneListeners = new ArrayList<AdColonyZoneListener>();
    public static HashMap<String, Boolean> zoneAvailable = new HashMap<String, Boolean>();
    public static final Configurator sdkConfigurator = new Configurator();

    public static boolean configured = false;
    public static boolean configRetry = false;
    public static boolean disabled = false;
    public static boolean started = false;
    public static boolean bannerVisibilityPending = false;
    public static boolean paused = false;
    public static boolean resumeBlocked = false;
    public static boolean resumePending = false;
    public static Activity currentActivity = null;

    public static class Configurator {
        public void start(String appId, String[] zoneIds) {
        }
    }

    public static void disable(String reason) {
        AdColonyLog.errorLog.log(reason);
        disabled = true;
    }

    public static void configure(Context context) {
        configRetry = false;
    }

    public static void attachActivity(Activity activity) {
        currentActivity = activity;
    }
}
