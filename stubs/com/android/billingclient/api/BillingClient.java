// Stand-in for Play Billing's BillingClient in its 1.x API shape (the served 4.x+ artifacts no longer have it);
// only the members this app calls. No store can be reached here, so this client answers locally, always on the
// main thread and never before the call returns: it connects, lists the products asked for with plain local prices,
// ends every purchase flow unpaid (USER_CANCELED), owns no purchases and has nothing to consume.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BillingClient {

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final String CURRENCY_CODE = "USD";
    /**
     * Listed products cost 0.99, 1.99, 2.99, ... in the order they were asked for.
     */
    private static final long FIRST_PRICE_MICROS = 990000L;
    private static final long PRICE_STEP_MICROS = 1000000L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    /**
     * Disconnects; answers not yet delivered are dropped.
     */
    public void endConnection() {
        ready = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(BillingResponse.SERVICE_DISCONNECTED, null));
            return;
        }
        final List<SkuDetails> skuDetailsList = new ArrayList<>();
        List<String> skus = params.getSkusList();
        if (skus != null) {
            for (int i = 0; i < skus.size(); i++) {
                skuDetailsList.add(buildSkuDetails(skus.get(i), params.getSkuType(), i));
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(BillingResponse.OK, skuDetailsList));
    }

    /**
     * No purchase screen is shown: the flow starts and ends unpaid, reported as USER_CANCELED to the
     * PurchasesUpdatedListener.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
        return BillingResponse.OK;
    }

    /**
     * Nothing was ever bought, so the list is empty.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<Purchase>());
    }

    /**
     * No purchase is owned, so no token can be consumed.
     */
    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        final int responseCode = ready ? BillingResponse.ITEM_NOT_OWNED : BillingResponse.SERVICE_DISCONNECTED;
        mainHandler.post(() -> listener.onConsumeResponse(responseCode, purchaseToken));
    }

    private static SkuDetails buildSkuDetails(String sku, String skuType, int position) {
        long priceMicros = FIRST_PRICE_MICROS + position * PRICE_STEP_MICROS;
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("type", skuType);
            json.put("price", String.format(Locale.US, "$%.2f", priceMicros / 1000000d));
            json.put("price_amount_micros", priceMicros);
            json.put("price_currency_code", CURRENCY_CODE);
            json.put("title", sku);
            json.put("description", sku);
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
