/*
 * Lets tests choose which products count as owned and see what was bought. install puts an
 * instance into a BaseActivity's private billingProcessor field by reflection. Both ownership
 * checks answer from one list, while purchase and subscribe record the call and then fall through
 * to the superclass, which reports a billing error.
 */
package c.g.h.k.o.r.q.g;

import android.app.Activity;

import com.anjlab.android.iab.v3.BillingProcessor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tests only: a store in which the given products are owned, and which records what is bought
 * before failing as the billing stand-in does.
 */
class TestBilling extends BillingProcessor {
    final List<String> owned;
    /**
     * Product ids in call order; subscriptions carry a "subscription " prefix.
     */
    final List<String> bought = new ArrayList<>();

    private TestBilling(BaseActivity activity, String... owned) {
        // Passing the activity's own billingHandler makes the superclass's error reach the
        // activity just as its own processor's would.
        super(activity, Config.LICENSE_KEY, Config.MERCHANT_ID, activity.billingHandler);
        this.owned = Arrays.asList(owned);
    }

    static TestBilling install(BaseActivity activity, String... owned) throws Exception {
        TestBilling billing = new TestBilling(activity, owned);
        // Looked up on BaseActivity, where the field is declared; getDeclaredField on a subclass
        // would not find it.
        Field field = BaseActivity.class.getDeclaredField("billingProcessor");
        field.setAccessible(true);
        field.set(activity, billing);
        return billing;
    }

    @Override
    public boolean isPurchased(String productId) {
        return owned.contains(productId);
    }

    @Override
    public boolean isSubscribed(String productId) {
        return owned.contains(productId);
    }

    @Override
    public void purchase(Activity activity, String productId) {
        // Recorded before super, which calls the error handler straight away.
        bought.add(productId);
        super.purchase(activity, productId);
    }

    @Override
    public void subscribe(Activity activity, String productId) {
        bought.add("subscription " + productId);
        super.subscribe(activity, productId);
    }
}
