// Stand-in for Play Billing's ConsumeResponseListener in its 1.x API shape; only the members this app calls.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(int responseCode, String purchaseToken);
}
