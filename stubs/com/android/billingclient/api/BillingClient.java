// Stand-in for Google Play Billing's BillingClient (the library is not served here, and no store exists).
// It answers unpaid: nothing is owned and a purchase flow ends without a purchase, unless a test has put
// the product into PAID_IN_TESTS. No start, setting or class of the app writes that set.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {
    /** Only tests add to this set. */
    public static final Set<String> PAID_IN_TESTS = new HashSet<>();
    private static final Set<String> ACKNOWLEDGED = new HashSet<>();

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener purchasesListener;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        // Answers OK at once on the calling thread; the library binds to the store service and
        // reports later.
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
    }

    /**
     * Ignores productType and answers at once with every paid product.
     */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        for (String productId : PAID_IN_TESTS) {
            owned.add(purchaseOf(productId));
        }
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned);
    }

    /**
     * Reports the outcome to the listener before returning, and shows no purchase screen.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i("Billing", "purchase flow for " + params.productId);
        if (PAID_IN_TESTS.contains(params.productId)) {
            List<Purchase> bought = new ArrayList<>();
            bought.add(purchaseOf(params.productId));
            purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), bought);
        } else {
            purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        ACKNOWLEDGED.add(params.purchaseToken);
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    private static Purchase purchaseOf(String productId) {
        String token = "token-" + productId;
        return new Purchase(productId, token, ACKNOWLEDGED.contains(token));
    }
}
