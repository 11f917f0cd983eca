// Stand-in for Play Billing's SkuDetailsResponseListener in its 1.x API shape; only the members this app calls.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    /**
     * skuDetailsList is null when the query failed.
     */
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
