// Stand-in for Play Billing's SkuDetails in its 1.x API shape; only the members this app calls.
// Holds a product's JSON; toString() is "SkuDetails: " followed by that JSON, which the app parses.
package com.android.billingclient.api;

public class SkuDetails {

    private final String originalJson;

    SkuDetails(String originalJson) {
        this.originalJson = originalJson;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
