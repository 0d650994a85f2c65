// Stand-in for the online-configuration client, whose server can't be had here: the parameters live
// in the app's SharedPreferences, where a fetched configuration is cached.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class OnlineConfig {
    public static final String PREFERENCES = "online_config";

    private static final ArrayList<OnlineConfigListener> listeners = new ArrayList<OnlineConfigListener>();

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    // a new session of the client: the listeners of an earlier one are dropped
    public static void init(Context context) {
        listeners.clear();
    }

    public static void addListener(OnlineConfigListener listener) {
        listeners.add(listener);
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void pause(Context context) {
    }

    public static void resume(Context context, String appKey) {
        // No server request: listeners fire at once whenever any parameter is cached.
        if (!preferences(context).getAll().isEmpty()) {
            for (int i = 0; i < listeners.size(); i++)
                listeners.get(i).onDataReceived();
        }
    }
}
