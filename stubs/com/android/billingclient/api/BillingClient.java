// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here).
// The client connects, reports no purchases, and knows every product the app asks for, each at one
// plain price; it answers unpaid for every product: a flow for any product ends without a purchase.
// Only test code (same package, under src/test) can make a flow pay, through the package-visible
// fields below; main code has no switch for it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    /** Response codes (Billing 2.x and later). */
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** Response codes under their Billing 1.x name. */
    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Test hook: when true, a billing flow pays and reports the bought purchase. */
    static boolean paysForTests;
    /** Test hook: purchases the store reports as owned. */
    static final List<Purchase> ownedForTests = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, while the real builder uses it to bind to the Google Play
     * billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The real client binds to the Google Play service, can report a failure code and may later
     * call onBillingServiceDisconnected; this stub always reports OK once the posted task runs on
     * the main looper, and never reports a disconnect.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * No purchase screen is ever shown here, unlike the real client, which opens the Google Play
     * purchase UI for the given product.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        }
        if (!paysForTests) {
            return BillingResult.of(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase");
        }
        SkuDetails sku = params.skuDetails;
        final List<Purchase> bought = new ArrayList<>();
        try {
            bought.add(new Purchase("{\"productId\":\"" + sku.getSku() + "\",\"purchaseToken\":\"test-token-"
                    + sku.getSku() + "\",\"purchaseState\":0,\"autoRenewing\":" + SkuType.SUBS.equals(sku.getType()) + "}", ""));
        } catch (org.json.JSONException e) {
            return BillingResult.of(BillingResponseCode.DEVELOPER_ERROR, e.getMessage());
        }
        ownedForTests.addAll(bought);
        handler.post(() -> listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK, ""), bought));
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener responseListener) {
        final List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : ownedForTests) {
            if (params.productType.equals(purchase.getType())) {
                owned.add(purchase);
            }
        }
        handler.post(() -> responseListener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""), owned));
    }

    /**
     * The real client asks Google Play and leaves out products the store does not know; this stub
     * returns every requested id with the fixed price below and no title or description.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        try {
            for (String sku : params.skus) {
                found.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.type).put("price", "$4.99")
                        .put("price_amount_micros", 4990000).put("price_currency_code", "USD").toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), found));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        Purchase owned = null;
        for (Purchase purchase : ownedForTests) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                owned = purchase;
            }
        }
        final int code = owned != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        ownedForTests.remove(owned);
        handler.post(() -> responseListener.onConsumeResponse(BillingResult.of(code, ""), params.getPurchaseToken()));
    }

    /** The stand-in store has no account, so it knows no billing country. */
    public void getBillingConfigAsync(GetBillingConfigParams params, final BillingConfigResponseListener responseListener) {
        // The real client answers with a BillingConfig that holds the account's country code; this
        // stub always passes null for the config.
        final int code = ready ? BillingResponseCode.FEATURE_NOT_SUPPORTED : BillingResponseCode.SERVICE_DISCONNECTED;
        handler.post(() -> responseListener.onBillingConfigResponse(BillingResult.of(code, ""), null));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
