/*
 * Maps the parent navigator's requests onto this flavor's generated activity and fragment classes.
 * Activity methods return intent builders already carrying their extras, so the caller decides
 * whether to start them normally or for a result. Fragment methods build a fresh instance with the
 * lazyLoad argument set. The filter screen is the exception: it is started at once.
 */
package dating.gayles;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import dating.DatingUINavigator;
import dating.gayles.ui.home.HomeActivity_;
import dating.gayles.ui.home.chat.conversation.ConversationActivity_;
import dating.gayles.ui.home.discovery.filter.FilterActivity_;
import dating.gayles.ui.home.myprofile.MyProfileFragment_;
import dating.gayles.ui.home.myprofile.editprofile.EditProfileActivity_;
import dating.gayles.ui.home.notification.NotificationFragment_;
import dating.gayles.ui.home.swipe.SwipeFragment_;
import dating.gayles.ui.store.StoreActivity_;
import dating.gayles.ui.store.premium.PurchaseSubscriptionActivity_;
import dating.ui.home.notification.NotificationFragment;

import io.calranex.base.dto.User;
import io.calranex.base.dto.notification.Notification;
import io.calranex.base.helpers.BaseAnalyticsHelper_;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public abstract class UINavigator extends DatingUINavigator {

    @Override
    public ActivityIntentBuilder intentHomeActivity(Context context, String openType, Notification notification) {
        return HomeActivity_.intent(context)
                .openType(openType)
                .notification(notification);
    }

    @Override
    public Fragment intentSwipeFragment(boolean isLazyLoad) {
        // The flag travels as a fragment argument, so it is set before the fragment is attached.
        return SwipeFragment_.builder()
                .lazyLoad(isLazyLoad)
                .build();
    }

    @Override
    public void showFilterScreen(Context context, FragmentManager fragmentManager) {
        // Unlike the other activity methods, this starts the filter activity right away instead of
        // returning a builder.
        FilterActivity_.intent(context).start();
    }

    @Override
    public ActivityIntentBuilder intentConversationActivity(Context context, User hostUser, User participantUser) {
        return ConversationActivity_.intent(context)
                .hostUser(hostUser)
                .participantUser(participantUser);
    }

    @Override
    public NotificationFragment intentNotificationFragment(boolean isLazyLoad) {
        return NotificationFragment_.builder()
                .lazyLoad(isLazyLoad)
                .build();
    }

    @Override
    public Fragment intentMyProfileFragment(boolean isLazyLoad) {
        return MyProfileFragment_.builder()
                .lazyLoad(isLazyLoad)
                .build();
    }

    @Override
    public ActivityIntentBuilder intentEditProfileActivity(Fragment context, boolean needUpdateInfo) {
        return EditProfileActivity_.intent(context)
                .needUpdateInfo(needUpdateInfo);
    }

    @Override
    public ActivityIntentBuilder intentStoreActivity(Context context, boolean isContributorUser) {
        // Of the two store overloads, only this one sets the contributor flag; the Fragment
        // overload adds no extra.
        return StoreActivity_.intent(context)
                .isContributorUser(isContributorUser);
    }

    @Override
    public ActivityIntentBuilder intentStoreActivity(Fragment context) {
        // Keeps the fragment in the builder so a result from the store screen returns to it.
        return StoreActivity_.intent(context);
    }

    @Override
    public ActivityIntentBuilder intentPurchaseSubscriptionActivity(Context context, BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose) {
        return PurchaseSubscriptionActivity_.intent(context)
                .subscriptionPurpose(subscriptionPurpose);
    }

    @Override
    public ActivityIntentBuilder intentPurchaseSubscriptionActivity(Fragment context, BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose) {
        return PurchaseSubscriptionActivity_.intent(context)
                .subscriptionPurpose(subscriptionPurpose);
    }
}
