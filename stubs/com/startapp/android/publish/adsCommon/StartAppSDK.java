// Stand-in for the StartApp SDK's entry point: it only records that the SDK is set up.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
    static boolean initialized;

    public static void init(Activity activity, String appId, boolean showReturnAds) {
        initialized = true;
    }
}
