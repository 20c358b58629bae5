/*
 * A process-wide singleton that sets up three ad networks (an AdMob interstitial, Unity Ads and
 * StartApp) and rotates among them on each showAd call. RegAds must run first: it initialises
 * AdMob and, after TIME_DELAY, creates and loads the interstitial, initialises Unity Ads if needed
 * and creates startAppAd. showAd counts calls on the UI thread and chooses a network by its place
 * in a four-call cycle, falling back when the preferred one is not ready. isLoadPopup, kept by the
 * interstitial's listener, tells showAd whether AdMob has an ad loaded, and showDialog and
 * hideDialog put a loading dialog around that interstitial. Host activities forward onResume,
 * onPause and onDestroy.
 */
package com.renronor.cos;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class Biocos {
    private Activity mActivity;
    /**
     * The shared instance; onDestroy clears it so the next getInstance call binds a new Activity.
     */
    private static Biocos biocos;
    private Handler handler;
    private DialogLoading loading;
    /**
     * Milliseconds RegAds waits after MobileAds.initialize before it creates the ad objects.
     */
    private int TIME_DELAY = 2000;
    /**
     * True only between the interstitial's onAdLoaded and its next close, open, leave or load
     * failure; showAd reads it to decide whether popup.show() is attempted.
     */
    private boolean isLoadPopup = false;
    private InterstitialAd popup = null;
    private String idAdmob = "YOUR_ADMOB_APP_ID";
    private String idAdmobPopUp = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private String idUnity = "YOUR_UNITY_GAME_ID";
    private String idStartApp = "YOUR_STARTAPP_APP_ID";
    private StartAppAd startAppAd;
    /**
     * Position in showAd's cycle. It is incremented before the checks, so values 1 to 4 each
     * select one branch, and branch 4 sets it back to 0.
     */
    int count = 0;

    private Biocos(Activity mActivity) {

        this.mActivity = mActivity;
        // new Handler() binds to the looper of the thread that first calls getInstance, and
        // RegAds' delayed setup runs on that looper.
        handler = new Handler();

    }

    /**
     * The first Activity passed is kept until onDestroy releases it. Until then, later calls return
     * that same instance and ignore their argument.
     */
    public static Biocos getInstance(Activity mActivity) {
        if (biocos == null) biocos = new Biocos(mActivity);
        return biocos;
    }

    public void RegAds() {
        try {
            // The setup is posted to the UI thread: MobileAds.initialize runs at once and the rest
            // of the setup runs TIME_DELAY later.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Log.d("SDK_TEST", "Fist_init");
                    MobileAds.initialize(mActivity, idAdmob);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // The null check keeps a second RegAds call from replacing the
                                // interstitial and its listener; loadAdmobP below still requests a
                                // fresh ad each time.
                                if (popup == null) {
                                    popup = new InterstitialAd(mActivity);
                                    popup.setAdUnitId(idAdmobPopUp);
                                    popup.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            isLoadPopup = false;
                                            // After a close, a new ad is requested at once and
                                            // isLoadPopup stays false until onAdLoaded fires.
                                            // hideDialog also dismisses the loading dialog that
                                            // showAd opened.
                                            loadAdmobP();
                                            hideDialog();
                                            super.onAdClosed();
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int i) {
                                            isLoadPopup = false;
                                            super.onAdFailedToLoad(i);
                                        }

                                        @Override
                                        public void onAdLeftApplication() {
                                            isLoadPopup = false;
                                            super.onAdLeftApplication();
                                        }

                                        @Override
                                        public void onAdOpened() {
                                            isLoadPopup = false;
                                            super.onAdOpened();
                                        }

                                        @Override
                                        public void onAdLoaded() {
                                            isLoadPopup = true;
                                            Log.d("SDK_TEST", "popup_is load");
                                            super.onAdLoaded();
                                        }
                                    });
                                }

                                // Reached whether or not the interstitial was just created, so
                                // each RegAds call issues a load request.
                                loadAdmobP();
                            } catch (Exception e) {

                            }

                            // The isInitialized guard means repeated RegAds calls neither
                            // initialise Unity again nor add a second listener.
                            if (!UnityAds.isInitialized()) {
                                UnityAds.initialize(mActivity, idUnity, false);
                                UnityAds.addListener(new IUnityAdsListener() {
                                    @Override
                                    public void onUnityAdsStart(String s) {

                                    }

                                    @Override
                                    public void onUnityAdsReady(String s) {
                                        Log.d("SDK_TEST", "onUnityAdsReady:" + s);


                                    }

                                    @Override
                                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                                    }

                                    @Override
                                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                        Log.d("SDK_TEST", "onUnityAdsError:" + s);

                                    }
                                });

                            }

                            // Unlike the other two networks, StartApp is initialised and a new
                            // startAppAd is created on every RegAds call.
                            StartAppSDK.init(mActivity, idStartApp, false);
                            startAppAd = new StartAppAd(mActivity);

                            StartAppAd.disableSplash();

                        }
                    }, TIME_DELAY);


                }
            });
        } catch (Exception e) {

        }

    }


    /**
     * The try covers only posting the Runnable; loadAd itself runs later on the UI thread and
     * expects popup to be non-null by then.
     */
    private void loadAdmobP() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popup.loadAd(new AdRequest.Builder().build());

                }
            });

        } catch (Exception e) {

        }


    }


    public void showAd() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Example: calls one to four give count 1, 2, 3 and 4, and branch 4 resets it,
                    // so the fifth call has count 1 again.
                    count++;

                    // Call 1 tries the AdMob interstitial if loaded, then Unity placement "video"
                    // if ready, then StartApp if startAppAd is ready. If none of these holds,
                    // nothing is shown.
                    if (count == 1) {

                        if (isLoadPopup) {
                            showDialog();
                            // The dialog appears at once and the interstitial 700 ms later.
                            // hideDialog is called at 4000 ms and its own 400 ms delay dismisses
                            // the dialog at about 4400 ms; onAdClosed also calls hideDialog.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popup.show();
                                }
                            }, 700);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                }
                            }, 4000);

                        } else {

                            if (UnityAds.isReady("video")) {

                                UnityAds.show(mActivity, "video");

                            } else {

                                if (startAppAd != null && startAppAd.isReady()) {
                                    // A new StartAppAd is shown here; startAppAd itself only gates
                                    // the choice through its isReady result.
                                    new StartAppAd(mActivity).showAd(new AdDisplayListener() {
                                        @Override
                                        public void adHidden(Ad arg0) {
                                        }

                                        @Override
                                        public void adDisplayed(Ad arg0) {

                                        }

                                        @Override
                                        public void adClicked(Ad arg0) {
                                        }

                                        @Override
                                        public void adNotDisplayed(Ad arg0) {
                                        }


                                    });

                                }
                            }
                        }

                    }


                    // Call 2 tries Unity placement "video" if ready and otherwise shows StartApp
                    // without checking readiness.
                    if (count == 2) {

                        if (UnityAds.isReady("video")) {

                            UnityAds.show(mActivity, "video");

                        } else {

                            new StartAppAd(mActivity).showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad arg0) {
                                }

                                @Override
                                public void adDisplayed(Ad arg0) {

                                }

                                @Override
                                public void adClicked(Ad arg0) {
                                }

                                @Override
                                public void adNotDisplayed(Ad arg0) {
                                }


                            });

                        }


                    }

                    // Call 3 matches call 1 except that the Unity fallback uses placement
                    // "rewardedVideo" and StartApp is tried without a readiness check.
                    if (count == 3) {

                        if (isLoadPopup) {
                            showDialog();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popup.show();
                                }
                            }, 700);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                }
                            }, 4000);

                        } else {

                            if (UnityAds.isReady("rewardedVideo")) {

                                UnityAds.show(mActivity, "rewardedVideo");

                            } else {

                                new StartAppAd(mActivity).showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(Ad arg0) {
                                    }

                                    @Override
                                    public void adDisplayed(Ad arg0) {

                                    }

                                    @Override
                                    public void adClicked(Ad arg0) {
                                    }

                                    @Override
                                    public void adNotDisplayed(Ad arg0) {
                                    }


                                });

                            }
                        }

                    }

                    if (count == 4) {

                        // The reset happens before the choice, so the cycle restarts even when no
                        // ad is shown.
                        count = 0;

                        // Until RegAds' delayed setup has made startAppAd, StartApp is not ready.
                        if (startAppAd != null && startAppAd.isReady()) {

                            new StartAppAd(mActivity).showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad arg0) {
                                }

                                @Override
                                public void adDisplayed(Ad arg0) {

                                }

                                @Override
                                public void adClicked(Ad arg0) {
                                }

                                @Override
                                public void adNotDisplayed(Ad arg0) {
                                }


                            });


                        } else {

                            // With StartApp not ready, a coin flip picks either AdMob, shown only
                            // if loaded, or Unity "video", shown only if ready. The other side is
                            // not tried, so this call can show nothing.
                            if (new Random().nextBoolean()) {
                                if (isLoadPopup) {
                                    showDialog();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            popup.show();

                                        }
                                    }, 700);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideDialog();
                                        }
                                    }, 4000);
                                }
                            } else {

                                if (UnityAds.isReady("video")) {

                                    UnityAds.show(mActivity, "video");

                                }

                            }
                        }


                    }
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Each call creates a new DialogLoading and overwrites loading, so hideDialog acts only on the
     * newest one. The dialog cannot be cancelled and its window background is transparent.
     */
    private void showDialog() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading = new DialogLoading(mActivity);
                    loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    loading.setCancelable(false);
                    loading.show();
                }
            });
        } catch (Exception e) {

        }


    }

    private void hideDialog() {

        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dismiss runs 400 ms after this post and acts on whatever dialog loading
                    // holds at that moment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loading.dismiss();
                        }
                    }, 400);

                }
            });
        } catch (Exception e) {

        }

    }

    public void onResume() {
        try {
            // startAppAd stays null until RegAds' delayed setup runs, which is why this method and
            // onPause check it first.
            if (startAppAd != null) startAppAd.onResume();

        } catch (Exception e) {

        }

    }

    public void onPause() {
        try {
            if (startAppAd != null) {
                startAppAd.onPause();
            }
        } catch (Exception e) {

        }
    }

    public void onDestroy() {
        // Only the static reference is cleared, so the next getInstance call builds a new instance
        // for whichever Activity it is given.
        biocos = null;

    }

}
