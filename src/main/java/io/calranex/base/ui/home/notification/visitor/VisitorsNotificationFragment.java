/*
 * Visitors tab of the notification screen, built on the base tab fragment. The injected presenter
 * becomes the base presenter in afterView, before the base registers with the EventBus and calls
 * onCreate. initUI receives the visitor list and builds the adapter. Activity results and EventBus
 * intents are forwarded to the presenter or handled locally. The stored user's premium flag
 * decides whether the adapter has a header row, and refreshDataList discounts that row when
 * deciding whether the list is empty.
 */
package io.calranex.base.ui.home.notification.visitor;

import android.content.Intent;
import android.view.View;

import io.calranex.base.AppConfig;
import io.calranex.base.BaseApp;
import io.calranex.base.BaseResourceHelper;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.data.AppNotificationStatusHelper;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.User;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.ui.home.notification.base.BaseNotificationTabFragment;
import io.calranex.base.ui.store.DialogData;
import io.calranex.base.ui.store.payment.PaymentRequestContract;
import io.calranex.base.ui.store.payment.PaymentRequestDialog_;
import io.calranex.base.utils.Connectivity;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@DataBound
@EFragment(R.layout.fragment_notification_tab)
public class VisitorsNotificationFragment extends BaseNotificationTabFragment implements VisitorsNotificationContract.View {

    @Inject VisitorsNotificationContract.Presenter visitorsPresenter;

    /**
     * Fills visitorsPresenter from the application component; this must happen before afterView
     * reads it.
     */
    @Override
    public void afterInject() {
        ((BaseApp) getActivity().getApplication()).getBaseComponent().inject(this);
    }

    @Override
    public void afterView() {
        // Must come before super.afterView, which calls presenter.onCreate; nothing else in these
        // classes sets the base presenter field.
        presenter = visitorsPresenter;

        super.afterView();
    }

    @Override
    public void initUI(List<NotificationItem> visitors) {
        User appUser = AppUserHelper.getInstance().getUser(context);

        boolean isPremium = appUser.isPremium();
        // The presenter is cast to the adapter's action listener, so the injected presenter must
        // implement that interface or this line throws ClassCastException.
        adapter = new VisitorsNotificationAdapter(visitors, isPremium, NotificationItem.TYPE_VISITOR, (VisitorsNotificationContract.ActionListener) visitorsPresenter);

        // The retry button of the empty view acts only when online: it hides the empty state and
        // asks for a reset refresh.
        binding.empty.btnAction.setOnClickListener(v-> {
            if (Connectivity.isConnected(context)) {
                binding.empty.flEmpty.setVisibility(View.GONE);
                visitorsPresenter.onRefresh(true);
            }
        });

        // The adapter must exist before super.initUI attaches it to the list.
        super.initUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        visitorsPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshDataList() {
        adapter.notifyDataSetChanged();

        boolean isConnected = Connectivity.isConnected(context);
        // A non-premium adapter always holds the header row, so the list counts as shown only when
        // there are more rows than that. For example, a non-premium user with 0 visitors has 1
        // row, 1 > 1 is false, and the empty view appears.
        boolean isDisplay = adapter.getItemCount() > (AppUserHelper.getInstance().getUser(context).isPremium() ? 0 : 1);

        binding.rvNotifications.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        // The empty view is the inverse of the list visibility, and its texts, icon and retry
        // button depend on connectivity.
        binding.empty.flEmpty.setVisibility(binding.rvNotifications.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        binding.empty.tvTitle.setText(isConnected ? R.string.no_notifications_visitors_title : R.string.no_internet_title);
        binding.empty.tvEmpty.setText(isConnected ? R.string.no_notifications_visitors_message : R.string.check_internet_connection);
        binding.empty.ivEmpty.setImageResource(isConnected ? BaseResourceHelper.getInstance().getIconEmptyNotification() : BaseResourceHelper.getInstance().getIconNoInternet());
        binding.empty.btnAction.setVisibility(isConnected ? View.GONE : View.VISIBLE);

        // When offline but with rows still shown, a toast is shown instead of the empty view.
        if (!isConnected && isDisplay) {
            showToast(R.string.no_con_visitors);
        }
    }

    /**
     * Copies the premium flag of the stored user into the adapter before refreshing, so the header
     * row appears or disappears with the new state.
     */
    @Override
    public void refreshDataListWithPremiumUpdating() {
        ((VisitorsNotificationAdapter) adapter).setPremium(AppUserHelper.getInstance().getUser(context).isPremium());

        refreshDataList();
    }

    @Override
    public void openStoreScreen() {
        BaseUINavigator.getInstance().intentStoreActivity(this).startForResult(REQUEST_CODE_STORE);
    }

    @Override
    public void changeDataListBehaviors(boolean scrollToTop) {
        // True keeps the base behaviour of scrolling up or switching tabs. False shows the app bar
        // and reloads with a reset, but only if the visitors badge is set and data has already
        // loaded.
        if (scrollToTop) {
            super.changeDataListBehaviors(scrollToTop);
        } else {
            showAppBar();

            if (AppNotificationStatusHelper.getInstance().hasBadgeVisitors(context) && isLoaded) {
                visitorsPresenter.onRefresh(true);
            }
        }
    }

    @Override
    public void openUpgradePremiumScreen() {
        BaseUINavigator.getInstance().intentPurchaseSubscriptionActivity(this, BaseAnalyticsHelper_.SubscriptionPurpose.UNLOCK_VISITOR).startForResult(REQUEST_CODE_PREMIUM_UNLOCK_ALL);
    }

    @Override
    public void openPaymentRequestScreen() {
        // Skips the dialog when the fragment is not attached, because getChildFragmentManager
        // needs an attached fragment.
        if (!isAdded()) return;

        // The dialog reports back through the presenter, which must implement
        // PaymentRequestContract.ActionDialog for the cast below.
        PaymentRequestDialog_.builder()
                .dialogData(new DialogData(R.string.unlock_visitor_title
                        , R.string.unlock_visitor_description
                        , BaseResourceHelper.getInstance().getIconUnlockVisitor()
                        , AppConfig.LIMIT_UNLOCK_VISITOR_CREDITS))
                .subscriptionPurpose(BaseAnalyticsHelper_.SubscriptionPurpose.UNLOCK_VISITOR)
                .build()
                .setListener((PaymentRequestContract.ActionDialog) visitorsPresenter)
                .setParentFragment(this)
                .show(getChildFragmentManager(), "");
    }

    /**
     * Reloads the list on a token refresh or updates it when the user's premium state changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLoadDataEvent(Intent intent) {
        // A token refresh triggers a non-reset refresh only when online. The premium key updates
        // the adapter flag without fetching.
        if ("REFRESH_TOKEN".equals(intent.getAction())) {
            if (Connectivity.isConnected(context)) {
                visitorsPresenter.onRefresh(false);
            }
        } else if ("key_premium_user_refresh".equals(intent.getAction())) {
            refreshDataListWithPremiumUpdating();
        }
    }
}
