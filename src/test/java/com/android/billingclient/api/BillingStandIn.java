package com.android.billingclient.api;

/**
 * Test code's access to the billing stand-in: its paid switch (off by default) and purchases as an earlier run of
 * the app may have stored them. The app itself never reaches either.
 */
public final class BillingStandIn {

    private BillingStandIn() {
    }

    /** From now on purchase flows end paid (true) or unpaid, as by default (false). */
    public static void setPaid(boolean paid) {
        BillingClient.paidForTests = paid;
    }

    /** An unsigned purchase of the product, as the app stores one before submitting it. */
    public static Purchase purchase(String orderId, String sku) {
        return new Purchase("{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku
                + "\",\"purchaseToken\":\"token-" + orderId + "\"}", "");
    }
}
