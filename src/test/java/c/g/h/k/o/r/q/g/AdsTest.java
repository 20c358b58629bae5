/*
 * Robolectric tests of the ad schedule Biocos runs for the purchase screen, driven by advancing
 * the paused main looper's clock. Each test starts from cleared static state and a freshly set-up
 * activity. It then reads two logs: the ad SDK classes write each shown ad under the AdStandIn
 * tag, and the SDK_TEST tag records AdMob loads.
 */
package c.g.h.k.o.r.q.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.renronor.cos.Biocos;
import com.renronor.cos.DialogLoading;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * InterstitialAd.show logs "AdMob " followed by the unit id Biocos sets, so this is the line
     * that one AdMob show leaves.
     */
    private static final String ADMOB = "AdMob YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private static final String STARTAPP = "StartApp interstitial";

    private ActivityController<AIHGNActivity> controller;
    private AIHGNActivity screen;
    private long createdAt;

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    // Biocos and the SDK stand-ins keep static state, which outlives one test's activity.
    @Before
    public void startAfreshWithAScreen() throws Exception {
        // Clearing the static biocos field drops the instance an earlier test left behind.
        field(Biocos.class, "biocos").set(null, null);
        field(UnityAds.class, "initialized").set(null, false);
        ((List<?>) field(UnityAds.class, "listeners").get(null)).clear();
        field(StartAppSDK.class, "initialized").set(null, false);
        field(StartAppAd.class, "paused").set(null, false);
        // Read before setup, so the two-second wait in the first test counts from just before
        // create.
        createdAt = SystemClock.uptimeMillis();
        controller = Robolectric.buildActivity(AIHGNActivity.class).setup();
        screen = controller.get();
    }

    private static void idle(long millis) {
        // idleFor advances the looper clock and runs every task that falls due, so delayed posts
        // fire in order without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void tap(int times) {
        for (int i = 0; i < times; i++) {
            screen.rootView.performClick();
            // Five seconds per tap outlasts the 1100 ms loading dialog, so taps never overlap.
            idle(5000);
        }
    }

    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static int adMobLoads() {
        return (int) logged("SDK_TEST").stream().filter("popup_is load"::equals).count();
    }

    @Test
    public void adsAreSetUpTwoSecondsAfterCreateAndUnityOnlyOnce() throws Exception {
        // Starting the screen itself moves the clock on a little.
        idle(createdAt + 1999 - SystemClock.uptimeMillis());
        // If setup took 30 ms, the idle above lasts 1969 ms, which leaves the clock one
        // millisecond short of two seconds after create.
        assertFalse(UnityAds.isInitialized());
        assertEquals(0, adMobLoads());
        idle(1);
        assertTrue(UnityAds.isInitialized());
        assertTrue(new StartAppAd(screen).isReady());
        assertEquals(1, adMobLoads());
        // A second RegAds loads AdMob again after another two seconds, yet adds no second Unity
        // listener.
        Biocos.getInstance(screen).RegAds();
        idle(2000);
        assertEquals(2, adMobLoads());
        assertEquals(1, ((List<?>) field(UnityAds.class, "listeners").get(null)).size());
    }

    @Test
    public void tapsRotateAdMobUnityAdMobStartAppThenStartAgain() {
        idle(2000);
        // Ads rotate in a cycle of four, so the fifth tap is AdMob again.
        tap(5);
        assertEquals(Arrays.asList(ADMOB, "UnityAds video", ADMOB, STARTAPP, ADMOB), logged("AdStandIn"));
    }

    @Test
    public void adMobShowsInsideTheLoadingDialogThenLoadsAFreshAd() {
        idle(2000);
        screen.rootView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogLoading);
        assertTrue(dialog.isShowing());
        idle(699);
        assertTrue(logged("AdStandIn").isEmpty());
        idle(1);
        // At 700 ms the AdMob ad shows and a fresh one is loaded straight after, which makes two
        // loads.
        assertEquals(Arrays.asList(ADMOB), logged("AdStandIn"));
        assertEquals(2, adMobLoads());
        idle(399);
        assertTrue(dialog.isShowing());
        idle(1);
        // The dialog closes 1100 ms after the tap: 700 plus 399 plus 1.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutAnAdMobAdCallsOneAndThreeFallBackToUnity() throws Exception {
        idle(2000);
        // With no AdMob ad marked loaded, the first and third taps, normally AdMob, show Unity's
        // video and then its rewardedVideo placement; the second tap is Unity's own turn.
        field(Biocos.class, "isLoadPopup").set(Biocos.getInstance(screen), false);
        tap(3);
        assertEquals(Arrays.asList("UnityAds video", "UnityAds video", "UnityAds rewardedVideo"), logged("AdStandIn"));
    }

    @Test
    public void anAdAskedForFromAnotherThreadBeforeSetUpShowsNothing() throws Exception {
        Thread worker = new Thread(() -> Biocos.getInstance(screen).showAd());
        worker.start();
        worker.join();
        // Runs anything the worker posted to the main thread; the ad is asked for before the
        // two-second setup, so nothing shows.
        idle(0);
        assertTrue(logged("AdStandIn").isEmpty());
    }

    @Test
    public void afterRotationTheLoadingDialogOpensOnTheNewScreen() {
        controller.recreate();
        idle(2000);
        controller.get().rootView.performClick();
        // A Dialog wraps the context it is given in a theme wrapper, so the base context is the
        // activity the dialog was opened on.
        assertSame(controller.get(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void pauseAndResumeReachStartApp() {
        idle(2000);
        controller.pause();
        tap(4);
        // While paused, StartApp's turn shows nothing, so the first cycle logs three ads and the
        // resumed cycle's StartApp lands at index six.
        assertFalse(logged("AdStandIn").contains(STARTAPP));
        controller.resume();
        tap(4);
        assertEquals(STARTAPP, logged("AdStandIn").get(6));
    }
}
