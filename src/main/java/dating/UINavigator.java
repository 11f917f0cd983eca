/*
 * Points the shared navigator at this app's swipe screen and subscription purchase screen by
 * overriding three of its factory methods with builders for those screens.
 */
package dating;

import android.content.Context;
import android.support.v4.app.Fragment;

import dating.gayles.ui.home.swipe.SwipeFragment_;
import dating.gayles.ui.store.premium.PurchaseSubscriptionActivity_;

import io.calranex.base.helpers.BaseAnalyticsHelper_;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class UINavigator extends dating.gayles.UINavigator {
    @Override
    public Fragment intentSwipeFragment(boolean lazyLoad) {
        // The lazyLoad flag is handed to the fragment builder and set before build() creates the
        // instance.
        return SwipeFragment_.builder().lazyLoad(lazyLoad).build();
    }

    @Override
    public ActivityIntentBuilder intentPurchaseSubscriptionActivity(Context context, BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose) {
        // Returns the builder unstarted, so the caller must still start the activity.
        return PurchaseSubscriptionActivity_.intent(context).subscriptionPurpose(subscriptionPurpose);
    }

    @Override
    public ActivityIntentBuilder intentPurchaseSubscriptionActivity(Fragment fragment, BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose) {
        // Same as the context overload, but the builder is created from the fragment, so the
        // launch goes through that fragment.
        return PurchaseSubscriptionActivity_.intent(fragment).subscriptionPurpose(subscriptionPurpose);
    }
}
