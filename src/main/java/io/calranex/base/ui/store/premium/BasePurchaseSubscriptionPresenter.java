/*
 * Presenter for the premium screen that keeps the loaded subscription products and the chosen one,
 * and turns pager scrolls and option-group checks into view updates. onCreate must run first,
 * since it stores the view and creates the list that every other method uses. Loading a new list
 * pushes it to the view and then selects index 1 by default, and the purchase button buys
 * whichever product is selected at that moment.
 */
package io.calranex.base.ui.store.premium;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import io.calranex.base.R;
import io.calranex.base.dto.InApp;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.ui.store.base.BaseIABContract;
import io.calranex.base.ui.store.base.BaseIABPresenter;
import io.calranex.base.widgets.LinearLayoutGroup;

import java.util.ArrayList;
import java.util.List;

public class BasePurchaseSubscriptionPresenter extends BaseIABPresenter implements ViewPager.OnPageChangeListener, BasePurchaseSubscriptionContract.ActionListener, BasePurchaseSubscriptionContract.Presenter, LinearLayoutGroup.OnCheckedChangeListener {


    private BasePurchaseSubscriptionContract.View view;

    private List<InApp> subscriptions;

    private InApp selectedSubscription;

    public BasePurchaseSubscriptionPresenter(BaseIABContract.Interactor interactor) {
        super(interactor);
    }

    @Override
    public void onCreate(@NonNull BaseIABContract.View view, @NonNull Context mContext, boolean isContributorUser, boolean isOpenDialogSubscription, boolean isRestoreSubscription, BaseAnalyticsHelper_.SubscriptionPurpose purpose) {
        super.onCreate(view, mContext, isContributorUser, isOpenDialogSubscription, isRestoreSubscription, purpose);
        // The view must implement BasePurchaseSubscriptionContract.View, or this cast throws.
        this.view = (BasePurchaseSubscriptionContract.View) view;

        subscriptions = new ArrayList<>();
    }

    @Override
    public void updateSubscriptionList(@NonNull List<InApp> subscriptions) {
        // The list is cleared and refilled in place rather than replaced.
        this.subscriptions.clear();
        this.subscriptions.addAll(subscriptions);

        view.updateUISubscriptions(subscriptions);
        // Selects index 1 by default with no source view, so the list needs at least two entries.
        onCheckedChanged(null, 1);
    }

    @Override
    public void onActivatePremiumClicked() {
        // Nothing happens until a product has been selected.
        if (selectedSubscription != null) {
            launchPurchaseFlow(selectedSubscription);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position 1 with offset 0.3 gives ceil(1.3) = 2, the page being scrolled toward; at
        // offset 0 the result equals position, which tells changePageStyles to skip restyling.
        int nextPosition = (int) Math.ceil(position + positionOffset);
        view.changePageStyles(position, nextPosition, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCheckedChanged(View view, int checkedId) {
        // checkedId is used directly as the list index, and an index past the end throws; a null
        // entry shows the load-failure toast instead of updating the selection views.
        selectedSubscription = subscriptions.get(checkedId);
        if (selectedSubscription != null) {
            this.view.updateItemSelected(subscriptions, checkedId);
        } else {
            this.view.showToast(R.string.message_iap_can_not_load_subscription);
        }
    }
}
