/*
 * Likes tab that shows incoming likes with the visitors adapter in like mode and switches between
 * the list and an empty or offline panel. Adapter row actions and payment dialog actions are sent
 * to the injected presenter, so that presenter must also implement both listener interfaces.
 * Activity results go to the presenter. EventBus intents on the main thread trigger a token
 * refresh or a premium change.
 */
package dating.ui.home.notification.like;

import android.content.Intent;
import android.view.View;

import dating.DatingApp;
import dating.R;
import dating.ui.home.notification.BaseDatingNotificationTabFragment;

import io.calranex.base.BaseUINavigator;
import io.calranex.base.data.AppNotificationStatusHelper;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationAdapter;
import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationContract;
import io.calranex.base.ui.store.DialogData;
import io.calranex.base.ui.store.payment.PaymentRequestContract;
import io.calranex.base.ui.store.payment.PaymentRequestDialog_;
import io.calranex.base.utils.Connectivity;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unused")
@DataBound
@EFragment(R.layout.fragment_notification_tab)
public class LikesNotificationFragment
        extends BaseDatingNotificationTabFragment
        implements LikesNotificationContract.View {

    @Inject
    LikesNotificationContract.Presenter likesPresenter;

    @Override
    public void afterInject() {
        ((DatingApp) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        // Set before super.afterView so the base tab setup already has the presenter.
        presenter = likesPresenter;
        super.afterView();
    }

    @Override
    public void initUI(List<NotificationItem> items) {
        boolean isPremium = AppUserHelper.getInstance().getUser(context).isPremium();
        // The premium flag is read at build time. A later change reaches the adapter through
        // refreshDataListWithPremiumUpdating.
        adapter = new VisitorsNotificationAdapter(items, isPremium, NotificationItem.TYPE_LIKE,
                (VisitorsNotificationContract.ActionListener) likesPresenter);
        // The adapter must be assigned before the base initUI runs, since the base class holds it
        // in its adapter field.
        super.initUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super is called first, then the result goes to the presenter whatever the request code.
        likesPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshDataList() {
        adapter.notifyDataSetChanged();

        boolean isConnected = Connectivity.isConnected(context);
        // The threshold depends on premium status. A premium user with 1 item sees the list. A
        // non-premium user needs at least 2 items, so with 1 item the list is hidden and the empty
        // panel shows.
        boolean hasLike = adapter.getItemCount() > (AppUserHelper.getInstance().getUser(context).isPremium() ? 0 : 1);
        binding.rvNotifications.setVisibility(hasLike ? View.VISIBLE : View.GONE);
        // The empty panel is always the opposite of the list's visibility.
        binding.empty.flEmpty.setVisibility(binding.rvNotifications.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        binding.empty.tvTitle.setText(isConnected ? R.string.no_notifications_likes_title : R.string.no_internet_title);
        binding.empty.tvEmpty.setText(isConnected ? R.string.no_notifications_likes_message : R.string.check_internet_connection);
        binding.empty.ivEmpty.setImageResource(isConnected ? R.drawable.ic_empty_notification : R.drawable.ic_no_internet);
        // The retry button appears only when offline.
        binding.empty.btnAction.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        // Offline with items still listed, the stale list stays visible and a toast explains it.
        if (!isConnected && hasLike) {
            showToast(R.string.no_con_likers);
        }
    }

    @Override
    public void refreshDataListWithPremiumUpdating() {
        ((VisitorsNotificationAdapter) adapter).setPremium(AppUserHelper.getInstance().getUser(context).isPremium());
        refreshDataList();
    }

    @Override
    public void openStoreScreen() {
        BaseUINavigator.getInstance()
                .intentStoreActivity(LikesNotificationFragment.this)
                .startForResult(REQUEST_CODE_STORE);
    }

    @Override
    public void changeDataListBehaviors(boolean isBadgeChanged) {
        // When the badge has not changed, the app bar is shown and a refresh happens only if a
        // likes badge is pending and the tab has loaded before. This keeps unloaded lazy tabs from
        // fetching early.
        if (isBadgeChanged) {
            super.changeDataListBehaviors(true);
        } else {
            showAppBar();
            boolean shouldRefreshData = AppNotificationStatusHelper.getInstance().hasBadgeLikes(context) && isLoaded;
            if (shouldRefreshData) {
                likesPresenter.onRefresh(true);
            }
        }
    }

    @Override
    public void openUpgradePremiumScreen() {
        BaseUINavigator.getInstance()
                .intentPurchaseSubscriptionActivity(this, BaseAnalyticsHelper_.SubscriptionPurpose.UNLOCK_LIKER)
                .startForResult(REQUEST_CODE_PREMIUM_UNLOCK_ALL);
    }

    @Click(R.id.btn_action)
    void onActionButtonClicked() {
        // The retry does nothing while still offline. Once connected, it hides the empty panel
        // before refreshing.
        if (Connectivity.isConnected(context)) {
            binding.empty.flEmpty.setVisibility(View.GONE);
            likesPresenter.onRefresh(true);
        }
    }

    @Override
    public void openPaymentRequestScreen() {
        // Returns early when the fragment is not attached.
        if (!isAdded()) return;
        // The presenter is the dialog's listener and this fragment its parent. The dialog is shown
        // on the child fragment manager.
        PaymentRequestDialog_.builder()
                .dialogData(new DialogData(
                        R.string.unlock_liker_title,
                        R.string.unlock_liker_description,
                        R.drawable.ic_unlock_liker,
                        100))
                .subscriptionPurpose(BaseAnalyticsHelper_.SubscriptionPurpose.UNLOCK_LIKER)
                .build()
                .setListener((PaymentRequestContract.ActionDialog) likesPresenter)
                .setParentFragment(this)
                .show(getChildFragmentManager(), "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntentEvent(Intent intent) {
        // A token refresh reloads the list only when online. The premium refresh intent updates
        // the adapter's premium flag and redraws.
        if ("REFRESH_TOKEN".equals(intent.getAction())) {
            if (Connectivity.isConnected(context)) likesPresenter.onRefresh(false);
        } else if ("key_premium_user_refresh".equals(intent.getAction())) {
            refreshDataListWithPremiumUpdating();
        }
    }

}
