// Stand-in for Play Billing's PurchasesUpdatedListener in its 1.x API shape; only the members this app calls.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    /**
     * The result of a purchase flow; purchases is null unless responseCode is OK.
     */
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
