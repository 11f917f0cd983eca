/*
 * Supplies Android resource ids and a tab indicator to shared code through one process-wide helper
 * that a concrete subclass provides. The subclass is registered with init, and callers then reach
 * it through getInstance. Until init runs, getInstance returns null. Most getters are abstract, so
 * a subclass has to supply those ids. The four premium and subscription icon getters return 0
 * unless a subclass overrides them.
 */
package io.calranex.base;

import android.support.annotation.ArrayRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.XmlRes;

import com.kekstudio.dachshundtablayout.DachshundTabLayout;
import com.kekstudio.dachshundtablayout.indicators.AnimatedIndicatorInterface;

public abstract class BaseResourceHelper {

    /**
     * Null until init runs. Each init call replaces the previous helper, so getInstance returns
     * whichever helper was registered last.
     */
    private static BaseResourceHelper instance;

    public static void init(@NonNull BaseResourceHelper baseResourceHelper) {
        instance = baseResourceHelper;
    }

    public static BaseResourceHelper getInstance() {
        return instance;
    }

    @StringRes
    public abstract int getAppName();

    @DrawableRes
    public abstract int getLogo();

    @DrawableRes
    public abstract int getNotificationSmallIcon();

    public abstract AnimatedIndicatorInterface getTabLayoutIndicatorStyle(DachshundTabLayout dachshundTabLayout);

    @DrawableRes
    public abstract int getIconUnlockMessage();

    @DrawableRes
    public abstract int getIconUnlockVisitor();

    @DrawableRes
    public abstract int getIconEmptyConversation();

    @DrawableRes
    public abstract int getIconEmptyNotification();

    @DrawableRes
    public abstract int getIconNoInternet();

    @DrawableRes
    public abstract int getIconEnableLocation();

    @DrawableRes
    public abstract int getIconRequestLocation();

    /**
     * Returns 0, which Android treats as no resource, so callers get no drawable unless a subclass
     * overrides this. The three subscription icon getters below use the same default.
     */
    @DrawableRes
    public int getIconPremium() {
        return 0;
    }

    @DrawableRes
    public int getIconSubsLike() {
        return 0;
    }

    @DrawableRes
    public int getIconSubsSuperLike() {
        return 0;
    }

    @DrawableRes
    public int getIconSubsMatched() {
        return 0;
    }

    @XmlRes
    public abstract int getGAGlobalTracker();

    @LayoutRes
    public abstract int getLayoutPurchaseBottom();

    @ArrayRes
    public abstract int getIABProductsId();

    @ArrayRes
    public abstract int getIABSubscriptionsId();

    @ArrayRes
    public abstract int getIABSubscriptionsFreeTrial();

    @ArrayRes
    public abstract int getIABSubscriptionsPeriod();

    @DrawableRes
    public abstract int[] getBetterVectorDrawableResourceInterceptionList();

}
