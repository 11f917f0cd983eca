/*
 * Shows the matches tab. It injects its presenter, receives the list from the presenter through
 * initUI, and after each refreshDataList sets the empty state from the item count and
 * connectivity. Connectivity recorded at each refresh decides what the empty-state button does:
 * retry when offline, or switch to the swipe tab when online. It also reloads when the tab is left
 * with a pending matches badge, and quietly after a REFRESH_TOKEN event.
 */
package dating.ui.home.notification.match;

import android.content.Intent;
import android.view.View;

import dating.DatingApp;
import dating.R;
import dating.ui.home.BaseDatingHomeActivity;
import dating.ui.home.notification.BaseDatingNotificationTabFragment;

import io.calranex.base.data.AppNotificationStatusHelper;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.ui.home.notification.base.BaseNotificationTabContract;
import io.calranex.base.utils.Connectivity;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@DataBound
@EFragment(R.layout.fragment_notification_tab)
public class MatchesNotificationFragment extends BaseDatingNotificationTabFragment implements MatchesNotificationContract.View {
    @Inject
    MatchesNotificationContract.Presenter injectedPresenter;
    /**
     * Connectivity as of the last refreshDataList; onEmptyActionClicked reads it to choose between
     * retrying and switching tabs.
     */
    private boolean isOpenSwipeTab;

    @Override
    public void afterInject() {
        ((DatingApp) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        // The presenter is assigned before super.afterView so the base setup runs with it.
        presenter = injectedPresenter;
        super.afterView();
    }

    @Override
    public void initUI(List<NotificationItem> notificationItems) {
        // The injected presenter also acts as the item action listener, so its implementation must
        // implement ActionListener or this cast fails.
        adapter = new MatchesNotificationAdapter(notificationItems, (BaseNotificationTabContract.ActionListener) injectedPresenter);
        super.initUI();
    }

    @Override
    public void refreshDataList() {
        adapter.notifyDataSetChanged();

        boolean isOpenSwipeTab = Connectivity.isConnected(context);
        boolean showState = adapter.getItemCount() > 0;
        this.isOpenSwipeTab = isOpenSwipeTab;

        binding.rvNotifications.setVisibility(showState ? View.VISIBLE : View.GONE);
        // The empty panel is shown exactly when the list is hidden, which happens with zero items.
        binding.empty.flEmpty.setVisibility(binding.rvNotifications.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

        binding.empty.tvTitle.setText(isOpenSwipeTab ? R.string.no_notifications_matches_title : R.string.no_internet_title);
        binding.empty.tvEmpty.setText(isOpenSwipeTab ? R.string.no_notifications_matches_message : R.string.check_internet_connection);
        binding.empty.ivEmpty.setImageResource(isOpenSwipeTab ? R.drawable.ic_empty_notification : R.drawable.ic_no_internet);

        binding.empty.btnAction.setVisibility(View.VISIBLE);
        binding.empty.btnAction.setText(isOpenSwipeTab ? R.string.okay : R.string.refresh);

        // Offline with items loaded, the list stays visible, so a toast reports the missing
        // connection instead.
        if (!isOpenSwipeTab && showState) {
            showToast(R.string.no_con_matches);
        }
    }

    @Override
    public void changeDataListBehaviors(boolean isEnable) {
        if (isEnable) {
            super.changeDataListBehaviors(isEnable);
        } else {
            showAppBar();

            // On disable, a reload happens only if a matches badge is pending and data has loaded
            // at least once.
            if (AppNotificationStatusHelper.getInstance().hasBadgeMatches(context) && isLoaded) {
                injectedPresenter.onRefresh(true);
            }
        }
    }

    @Click(R.id.btn_action)
    void onEmptyActionClicked() {
        // Offline state: hide the panel and retry with the loading view shown.
        if (!isOpenSwipeTab) {
            binding.empty.flEmpty.setVisibility(View.GONE);
            injectedPresenter.onRefresh(true);
        } else {
            if (getActivity() instanceof BaseDatingHomeActivity) {
                BaseDatingHomeActivity activity = (BaseDatingHomeActivity) getActivity();
                activity.switchTab(activity.tabSwipeIndex());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntentEvent(Intent intent) {
        if ("REFRESH_TOKEN".equals(intent.getAction())) {
            // Refreshes without the loading view, and only when a connection exists.
            if (Connectivity.isConnected(context)) injectedPresenter.onRefresh(false);
        }
    }
}
