/*
 * Shared base for the notification tab screens, built on a swipe-to-refresh fragment. Subclasses
 * must assign presenter before afterView runs, because afterView registers with the EventBus and
 * calls presenter.onCreate. They must also assign adapter before initUI, which attaches it to the
 * list. Scrolling drives paging: reaching the bottom calls onLoadMore, and each scroll-state
 * change calls onPreLoadMore. Host code wires the listener, title and app-bar listener through
 * chainable setters.
 */
package io.calranex.base.ui.home.notification.base;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.databinding.FragmentNotificationTabBinding;
import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseSwipeRefreshFragment;
import io.calranex.base.ui.home.notification.BaseNotificationContract;
import io.calranex.base.widgets.AppBarHidingOnScrollListener;
import io.calranex.base.widgets.recyclerview.EndlessRecyclerOnScrollListener;
import io.calranex.base.widgets.recyclerview.RecylerViewHelper;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;

@DataBound
@EFragment(R.layout.fragment_notification_tab)
public abstract class BaseNotificationTabFragment extends BaseSwipeRefreshFragment implements BaseNotificationTabContract.View {

    @BindingObject protected FragmentNotificationTabBinding binding;

    protected RecyclerView.Adapter adapter;
    protected BaseNotificationTabContract.Presenter presenter;
    protected BaseNotificationContract.OnNotificationListener listener;

    /**
     * String resource id of the tab title, which stays zero until setTitle is called.
     */
    protected int title;

    @Override
    protected int getAppbarHeight() {
        return context.getResources().getDimensionPixelOffset(R.dimen.appbar_height_with_status_and_tab_bar);
    }

    @Override
    public void afterView() {
        // Pairs with the unregister in onDestroyLazy, so subscribing subclasses receive events
        // only between the two calls.
        EventBus.getDefault().register(this);
        presenter.onCreate(this, context);
    }

    @Override
    protected void onDestroyLazy() {
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    protected void initUI() {
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so
        // item changes don't force a relayout of the list view.
        binding.rvNotifications.setHasFixedSize(true);
        binding.rvNotifications.setLayoutManager(buildLayoutManager());
        binding.rvNotifications.setAdapter(adapter);
        binding.rvNotifications.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onEndlessAtBottom() {
                presenter.onLoadMore();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Runs on every scroll-state change, not only near the end, so the presenter must
                // decide for itself whether to prefetch.
                presenter.onPreLoadMore();
            }
        });

        setupAppBarScrollListener(binding.rvNotifications);
    }

    /**
     * Subclasses may override this for a different layout; the default is a vertical linear list.
     */
    protected RecyclerView.LayoutManager buildLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    public void onRefresh() {
        // Hides the empty state before a pull-to-refresh so it doesn't stay over the list while
        // loading; false asks the presenter for a non-reset refresh.
        binding.empty.flEmpty.setVisibility(View.GONE);
        presenter.onRefresh(false);
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        // Fills the list with skeleton rows while the first load is pending.
        showSkeletonScreen(binding.rvNotifications, adapter, R.layout.item_notification_skeleton);
    }

    @Override
    public void reloadDataList() {
        presenter.onRefresh(true);
    }

    @Override
    public void onResetUnreadNotifications() {
        if (listener != null) {
            listener.onResetBadgeCurrentTab();
        }
    }

    @Override
    public void changeDataListBehaviors(boolean scrollToTop) {
        // A list scrolled away from the top is scrolled back up, while a list already at offset 0
        // asks the listener to switch to the next tab. The scrollToTop argument is not read here.
        if (binding.rvNotifications.computeVerticalScrollOffset() > 0) {
            RecylerViewHelper.shortSmoothScrollToTop(INDEX_BUFFER, binding.rvNotifications);
        } else if (listener != null) {
            listener.onSwitchToNextTab();
        }
    }

    @Override
    public void openUserProfileScreen(@NonNull User user) {
        // The result comes back with REQUEST_CODE_PROFILE (102) through onActivityResult.
        BaseUINavigator.getInstance().intentProfileActivity(this, user).startForResult(REQUEST_CODE_PROFILE);
    }

    /**
     * Returns this so the host can chain setTitle, setListener and setAppBarHidingOnScrollListener
     * when building the tab.
     */
    public BaseNotificationTabFragment setListener(BaseNotificationContract.OnNotificationListener listener) {
        this.listener = listener;
        return this;
    }

    @StringRes
    public int getTitle() {
        return title;
    }

    public BaseNotificationTabFragment setTitle(@StringRes int title) {
        this.title = title;
        return this;
    }

    public BaseNotificationTabFragment setAppBarHidingOnScrollListener(AppBarHidingOnScrollListener appBarHidingOnScrollListener) {
        this.appBarHidingOnScrollListener = appBarHidingOnScrollListener;
        return this;
    }
}
