/*
 * Builds on Activity to wire Google Play billing through the anjlab BillingProcessor and gives
 * subclasses calls to check and start purchases. onCreate stores the activity reference, resets
 * isPurchased and creates the processor with billingHandler. Every other public method uses that
 * processor, so it depends on onCreate having run first. The handler sets isPurchased when a
 * purchase completes and shows a short toast on a billing error.
 */
package c.g.h.k.o.r.q.g;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class BaseActivity extends Activity {
    protected Activity mActivity;
    protected boolean isPurchased = false;
    private BillingProcessor billingProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        isPurchased = false;
        initBilling();
    }

    private void initBilling() {
        // billingHandler is an instance field whose initializer runs at construction, so it is
        // already set when onCreate reaches this line.
        billingProcessor = new BillingProcessor(this,Config.LICENSE_KEY, Config.MERCHANT_ID, billingHandler);
    }

    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
            try {
                // onCreate resets this flag to false, so it only records purchases completed since
                // this activity was created; checkPayIAP asks the processor instead of reading it.
                isPurchased = true;
            } catch (Exception e) {
            }
        }

        @Override
        public void onPurchaseHistoryRestored() {
        }

        @Override
        public void onBillingInitialized() {

        }

        @Override
        public void onBillingError(int errorCode, @Nullable Throwable error) {
            showToastMsg("Buy Error");
        }
    };

    private void showToastMsg(final String msg) {
        // runOnUiThread lets this be called from any thread: the toast runs directly if already on
        // the UI thread and is posted otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean checkPayIAP(String idIAP) {
        return billingProcessor.isPurchased(idIAP);
    }

    public boolean checkPaySUB(String idSUB) {
        return billingProcessor.isSubscribed(idSUB);
    }

    public void paymentIAP(String idIAP) {
        billingProcessor.purchase(mActivity, idIAP);
    }

    public void paymentSUB(String idSUB) {

        billingProcessor.subscribe(mActivity, idSUB);

    }

    /**
     * payIAP and trypayIAP differ only in which Config product id they pass to paymentIAP.
     */
    public void payIAP() {

        paymentIAP(Config.PRODUCT_ID_IAP);
    }

    public void trypayIAP() {

        paymentIAP(Config.PRODUCT_ID_IAP_2);
    }

}
