// Stand-in for InMobi's SDK entry point, which can't be had here: there is no session to open.
package com.inmobi.commons;

import android.app.Activity;

public class InMobi {
    public static void initialize(Activity activity, String appId) {
    }
}
