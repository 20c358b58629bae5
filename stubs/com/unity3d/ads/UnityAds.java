// Stand-in for the Unity Ads SDK: every placement is ready once it is initialised, and show has no
// ad screen here, so it logs the placement and tells the listeners it started, then completed.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { }

    private static boolean initialized;
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialized = true;
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static boolean isReady(String placementId) {
        return initialized;
    }

    /**
     * Listeners hear start and finish at once, inside show, whereas the SDK reports them as the ad
     * plays and closes.
     */
    public static void show(Activity activity, String placementId) {
        Log.i("AdStandIn", "UnityAds " + placementId);
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
