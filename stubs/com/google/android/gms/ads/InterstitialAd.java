// Stand-in for AdMob's interstitial: every request fills, and show has no ad screen here, so it
// logs the ad and reports it opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Calls back inside loadAd here, whereas the library reports a load later, asynchronously.
        adListener.onAdLoaded();
    }

    public void show() {
        Log.i("AdStandIn", "AdMob " + adUnitId);
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
