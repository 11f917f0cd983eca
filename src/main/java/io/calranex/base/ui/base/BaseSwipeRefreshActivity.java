/*
 * Activity base that wires an optional SwipeRefreshLayout with the id swipe_refresh. After the
 * views are injected, it sets the loading colors and registers the activity as the refresh
 * listener. It also extends dismissLoadingView so it stops the refresh spinner too.
 */
package io.calranex.base.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;

import io.calranex.base.R;
import io.calranex.base.utils.LogUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public abstract class BaseSwipeRefreshActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Left null when the layout has no swipe_refresh view, which is why each use is null-checked.
     */
    @ViewById(resName = "swipe_refresh")
    protected SwipeRefreshLayout swipeRefresh;

    @AfterViews
    protected void initViewBaseSwipeRefreshActivity() {
        if (swipeRefresh != null) {
            // All four scheme slots use the same color, so the spinner does not change color while
            // it spins.
            swipeRefresh.setColorSchemeResources(R.color.loading, R.color.loading,
                    R.color.loading, R.color.loading);
            swipeRefresh.setOnRefreshListener(this);
        } else {
            LogUtil.e(TAG, "swipeRefresh not exist - can't show loading view");
        }
    }

    @Override
    public void dismissLoadingView() {
        // The inherited dismissal runs first, then the pull-to-refresh indicator is stopped as
        // well.
        super.dismissLoadingView();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        } else {
            LogUtil.e(TAG, "swipeRefresh not exist - can't show loading view");
        }
    }

}
