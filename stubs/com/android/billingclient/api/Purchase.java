// Stand-in for Play Billing's Purchase in its 1.x API shape; only the members this app calls.
// A purchase as the store signs it: its JSON and the signature over that JSON. The stand-in BillingClient never
// creates one (it answers unpaid); the app stores and reloads them with Gson, so only plain strings are kept.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {

    private String originalJson;
    private String signature;

    private Purchase() {
    }

    Purchase(String originalJson, String signature) {
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getOrderId() {
        return json().optString("orderId");
    }

    public String getPurchaseToken() {
        return json().optString("purchaseToken");
    }

    public String getSku() {
        return json().optString("productId");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    private JSONObject json() {
        try {
            return new JSONObject(originalJson == null ? "{}" : originalJson);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
