// Stand-in for Play Billing's BillingClientStateListener in its 1.x API shape; only the members this app calls.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
