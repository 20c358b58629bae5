// Stand-in for the StartApp SDK's interstitial: ready once the SDK is set up; show has no ad screen
// here, so it logs the ad and reports it displayed, then hidden, or not displayed before the SDK is
// set up or while the app is paused.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    // The app is paused for every instance alike.
    private static boolean paused;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public boolean isReady() {
        return StartAppSDK.initialized;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void showAd(AdDisplayListener listener) {
        if (!StartAppSDK.initialized || paused) {
            listener.adNotDisplayed(this);
            return;
        }
        Log.i("AdStandIn", "StartApp interstitial");
        listener.adDisplayed(this);
        listener.adHidden(this);
    }
}
