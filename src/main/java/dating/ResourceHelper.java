/*
 * Supplies the resource ids and UI pieces that a shared base helper asks for, by overriding each
 * of its getters with this app's drawables, strings, arrays and layouts. Every getter returns a
 * fixed value, except two that build a new object on each call: the drawable id array and the tab
 * indicator.
 */
package dating;

import com.kekstudio.dachshundtablayout.DachshundTabLayout;
import com.kekstudio.dachshundtablayout.indicators.AnimatedIndicatorInterface;

import dating.widgets.tablayout.CrushTabIndicator;

import io.calranex.base.BaseResourceHelper;

/**
 * Holds no fields, so one instance can answer every getter in any order and from any caller.
 */
public class ResourceHelper extends BaseResourceHelper {
    @Override
    public int getAppName() {
        return R.string.app_name;
    }

    @Override
    public int getLogo() {
        return R.drawable.logo;
    }

    @Override
    public int getNotificationSmallIcon() {
        return R.drawable.ic_notification;
    }

    @Override
    public int getIconSubsMatched() {
        return R.drawable.ic_status_matched;
    }

    @Override
    public int getIconSubsLike() {
        return R.drawable.ic_subs_like;
    }

    @Override
    public int getIconSubsSuperLike() {
        return R.drawable.ic_subs_superlike;
    }

    @Override
    public int getIconNoInternet() {
        return R.drawable.ic_no_internet;
    }

    @Override
    public int getIconEmptyNotification() {
        return R.drawable.ic_empty_notification;
    }

    @Override
    public int getIconEmptyConversation() {
        return R.drawable.ic_empty_conversation;
    }

    @Override
    public int getIconEnableLocation() {
        return R.drawable.ic_enable_location;
    }

    @Override
    public int getIconRequestLocation() {
        return R.drawable.ic_request_location;
    }

    @Override
    public int getGAGlobalTracker() {
        // Returns 0 instead of a resource id; Android never assigns 0 to a real resource, so this
        // value names no resource.
        return 0;
    }

    @Override
    public int getIABProductsId() {
        // Returns the id of an array resource, not the array itself; callers must resolve it
        // through Resources to get the entries.
        return R.array.iab_products_id;
    }

    @Override
    public int getIABSubscriptionsId() {
        return R.array.iab_subscriptions_id;
    }

    @Override
    public int getIABSubscriptionsFreeTrial() {
        return R.array.iab_subscriptions_free_trial;
    }

    @Override
    public int getIABSubscriptionsPeriod() {
        return R.array.iab_subscriptions_period;
    }

    @Override
    public int getLayoutPurchaseBottom() {
        return R.layout.item_bottom_credit;
    }

    @Override
    public int[] getBetterVectorDrawableResourceInterceptionList() {
        // A new array of ten drawable ids is built on each call, so a caller that changes its copy
        // does not affect later calls.
        return new int[]{
                R.drawable.ic_tab_discovery_normal,
                R.drawable.ic_tab_swipe_normal,
                R.drawable.ic_feed_comment,
                R.drawable.ic_restore_purchase,
                R.drawable.ic_subs_superlike,
                R.drawable.ic_premium_close,
                R.drawable.ic_subs_spotlight,
                R.drawable.ic_subs_like,
                R.drawable.ic_swipe_revert_normal,
                R.drawable.ic_swipe_super_like_normal
        };
    }

    @Override
    public int getIconPremium() {
        return R.drawable.ic_premium;
    }

    @Override
    public int getIconUnlockMessage() {
        return R.drawable.ic_unlock_message;
    }

    @Override
    public int getIconUnlockVisitor() {
        return R.drawable.ic_unlock_visitor;
    }

    @Override
    public AnimatedIndicatorInterface getTabLayoutIndicatorStyle(DachshundTabLayout dachshundTabLayout) {
        // Creates a fresh CrushTabIndicator tied to the passed tab layout on every call, so one
        // indicator is never shared between two layouts.
        return new CrushTabIndicator(dachshundTabLayout);
    }
}
