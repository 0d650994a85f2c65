// Stand-in for StartApp's SDK entry point, which can't be had here: there is no session to open.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
    public static void init(Activity activity, String developerId, String appId) {
    }
}
