/*
 * Billing interactor: product lookup goes through BillingManager and purchase submission goes to
 * the backend API. querySkuDetails turns each returned SkuDetails into an InApp by parsing its
 * JSON with Gson, skips entries that fail, and delivers the list sorted by ascending price.
 * purchaseIAB registers its callback with the base interactor before enqueuing the authenticated
 * request.
 */
package io.calranex.base.ui.store.base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import io.calranex.base.AppConfig;
import io.calranex.base.dto.IABResponse;
import io.calranex.base.dto.InApp;
import io.calranex.base.services.api.BaseAPI;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.GsonConverterBuilder;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityInteractor;
import io.calranex.base.utils.CollectionUtils;
import io.calranex.base.utils.LogUtil;
import io.calranex.base.utils.iab.BillingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseIABInteractor extends BaseActivityInteractor implements BaseIABContract.Interactor {

    @Override
    public void querySkuDetails(@NonNull Context ctx, @NonNull BillingManager billingManager, String itemType, @NonNull final BaseIABContract.ActionResultInApp actionResultInApp) {
        SkuDetailsResponseListener listener = (responseCode, skuDetailsList) -> {
            // A failed query is only logged; the callback still runs with whatever list came back,
            // possibly none, so receivers must handle an empty list.
            if (responseCode != BillingClient.BillingResponse.OK) {
                LogUtil.w(TAG, "Unsuccessful query for type: " + itemType + ". Error code: " + responseCode);
            }
            List<InApp> inApps = new ArrayList<>();
            if (!CollectionUtils.isEmpty(skuDetailsList)) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    try {
                        // SkuDetails.toString() prefixes the raw JSON with "SkuDetails: "
                        String skuName = skuDetails.toString();
                        // Removing the 12-character prefix leaves the JSON object. Any exception
                        // from substring or parsing is caught below and that entry is skipped.
                        String skuData = skuName.substring("SkuDetails: ".length());

                        InApp ins = GsonConverterBuilder.build().fromJson(skuData, InApp.class);

                        inApps.add(ins);

                    } catch (Exception e) {
                        LogUtil.e(TAG, "Can not load user profile data");
                    }
                }
            }
            // Sorts by price in micros, cheapest first; for example 990000 comes before 4990000.
            Collections.sort(inApps, (o1, o2) -> Double.compare(o1.getPriceAmountMicros(), o2.getPriceAmountMicros()));

            actionResultInApp.getInApps(inApps);
        };

        billingManager.querySkuDetailsAsync(itemType, InApp.getSkuList(ctx, itemType), listener);

    }

    @Override
    public void purchaseIAB(@NonNull Purchase purchase, @NonNull final OnAPIListener<IABResponse> listener) {
        BaseCallback<IABResponse> callback = new BaseCallback<>(listener);
        // Registers the callback with the base interactor, whose onDestroy the presenter calls
        // during teardown.
        addCallback(callback);
        // String.valueOf sends this flag to the server as "true" or "false".
        boolean isSandbox = AppConfig.DEBUG;

        ((BaseAPI) BaseAPIService.getInstance().addHeaderUserToken().getApi()).purchaseIAB(purchase.getPurchaseToken(), purchase.getOrderId(), purchase.getSku(),
                String.valueOf(isSandbox)).enqueue(callback);
    }
}
