/*
 * Robolectric tests of the purchase screen. Each test builds the activity through setup(),
 * optionally swaps in TestBilling to choose the owned products and record purchases, then drives
 * the buttons or billing callbacks and checks toasts, recorded product ids and the next started
 * activity.
 */
package c.g.h.k.o.r.q.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.grannyicescream.brannyextream2020.GrannyIce;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AIHGNActivityTest {

    @Test
    public void eachBuyButtonBuysItsProductAndEndsInBuyError() throws Exception {
        AIHGNActivity screen = Robolectric.buildActivity(AIHGNActivity.class).setup().get();
        // Installed after setup so it replaces the processor the activity built on create; with no
        // products given, nothing counts as owned.
        TestBilling billing = TestBilling.install(screen);
        screen.btnBuy.performClick();
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record stops the next assertion from passing on the first button's
        // toast.
        ShadowToast.reset();
        screen.btnTry.performClick();
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(Config.PRODUCT_ID_IAP, Config.PRODUCT_ID_IAP_2), billing.bought);
    }

    @Test
    public void aPurchaseCompletedMeanwhileSendsToTheGameOnResume() {
        ActivityController<AIHGNActivity> controller = Robolectric.buildActivity(AIHGNActivity.class).setup();
        AIHGNActivity screen = controller.get();
        // Nothing starts on create, so the intent found after resume can only come from onResume.
        assertNull(shadowOf(screen).getNextStartedActivity());
        controller.pause();
        // Calling the handler directly simulates a purchase finishing while the screen is paused;
        // BillingProcessor here never completes one itself, so the details are null.
        screen.billingHandler.onProductPurchased(Config.PRODUCT_ID_IAP_2, null);
        controller.resume();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GrannyIce.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ownershipAndSubscriptionCallsAskTheStore() throws Exception {
        AIHGNActivity screen = Robolectric.buildActivity(AIHGNActivity.class).setup().get();
        TestBilling billing = TestBilling.install(screen, "owned");
        // checkPayIAP and checkPaySUB are expected to ask the store's isPurchased and
        // isSubscribed, which TestBilling answers from the same owned list.
        assertTrue(screen.checkPayIAP("owned"));
        assertFalse(screen.checkPayIAP("other"));
        assertTrue(screen.checkPaySUB("owned"));
        assertFalse(screen.checkPaySUB("other"));
        screen.paymentSUB("monthly");
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        // TestBilling prefixes subscriptions, which tells them apart from purchases in the same
        // list.
        assertEquals(Collections.singletonList("subscription monthly"), billing.bought);
    }
}
