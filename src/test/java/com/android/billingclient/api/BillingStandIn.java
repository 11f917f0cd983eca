package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;

import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import io.calranex.base.dto.InApp;

/**
 * Test code's access to billing: purchases as an earlier run of the app may have stored them, and a paid end of a
 * purchase flow, which the stand-in never gives. The app itself never reaches either.
 */
public final class BillingStandIn {

    private BillingStandIn() {
    }

    /** An unsigned purchase of the product, as the app stores one before submitting it. */
    public static Purchase purchase(String orderId, String sku) {
        return new Purchase("{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku
                + "\",\"purchaseToken\":\"token-" + orderId + "\"}", "");
    }

    /**
     * Ends the purchase flow that the store screen has just started as a store would once paid, in place of the
     * stand-in's unpaid answer (not yet delivered): OK, with an unsigned purchase of the product asked for, handed to
     * the app's own PurchasesUpdatedListener.
     */
    public static void pay(Activity screen, String orderId) {
        Object presenter = ReflectionHelpers.getField(screen, "presenter");
        InApp product = ReflectionHelpers.getField(presenter, "selectedSubscription");
        BillingClient client = ReflectionHelpers.getField(ReflectionHelpers.getField(presenter, "billingManager"), "billingClient");
        ((Handler) ReflectionHelpers.getField(client, "mainHandler")).removeCallbacksAndMessages(null);
        ((PurchasesUpdatedListener) ReflectionHelpers.getField(client, "purchasesUpdatedListener")).onPurchasesUpdated(
                BillingClient.BillingResponse.OK,
                Collections.singletonList(purchase(orderId, product.getProductId())));
    }
}
