// Stand-in for the in-app billing library: no store is reachable here, so nothing is owned and
// every purchase or subscription ends in the handler's onBillingError.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;

public class BillingProcessor {
    // The store's code for "billing unavailable".
    private static final int BILLING_UNAVAILABLE = 3;
    private final IBillingHandler handler;

    /**
     * Context, license key and merchant id are ignored in this stub; the library uses them to
     * reach the Play store and check purchases.
     */
    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
    }

    public boolean isPurchased(String productId) {
        return false;
    }

    public boolean isSubscribed(String productId) {
        return false;
    }

    public void purchase(Activity activity, String productId) {
        handler.onBillingError(BILLING_UNAVAILABLE, null);
    }

    public void subscribe(Activity activity, String productId) {
        handler.onBillingError(BILLING_UNAVAILABLE, null);
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
