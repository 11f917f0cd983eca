/*
 * Fragment base that adds an optional pull-to-refresh layout, a skeleton placeholder for lists,
 * and an app-bar hiding scroll listener. After the views are injected, it registers the fragment
 * as refresh listener and places the spinner below the app bar. dismissLoadingView then stops the
 * spinner and hides any skeleton shown through showSkeletonScreen. The scroll listener is not
 * created here; setupAppBarScrollListener and showAppBar do nothing until a subclass assigns it.
 */
package io.calranex.base.ui.base;

import android.support.annotation.Dimension;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import io.calranex.base.R;
import io.calranex.base.utils.GraphicUtils;
import io.calranex.base.utils.LogUtil;
import io.calranex.base.widgets.AppBarHidingOnScrollListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public abstract class BaseSwipeRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById(resName = "swipe_refresh")
    protected SwipeRefreshLayout swipeRefresh;

    /**
     * Set by showSkeletonScreen and hidden, but not cleared, by dismissLoadingView.
     */
    protected SkeletonScreen skeletonScreen;
    /**
     * Never assigned in this class; while it is null, both app-bar helpers are no-ops.
     */
    protected AppBarHidingOnScrollListener appBarHidingOnScrollListener;

    @AfterViews
    protected void afterViewBaseSwipeRefreshFragment() {
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeResources(R.color.loading, R.color.loading,
                    R.color.loading, R.color.loading);
            swipeRefresh.setOnRefreshListener(this);
            // Posted to the view's queue, so the offsets are computed after this @AfterViews pass
            // instead of inside it.
            swipeRefresh.post(() -> {
                // The circle starts tucked under the app bar's bottom edge. For example, a 168px
                // bar with a 120px circle gives a start of 48; if dp2px turns 60dp into 180px, the
                // end is 228.
                int startOffset = getAppbarHeight() - swipeRefresh.getProgressCircleDiameter();
                int endOffset = startOffset + GraphicUtils.dp2px(context, 60f);
                swipeRefresh.setProgressViewOffset(false, startOffset, endOffset);
            });
        } else {
            LogUtil.w(TAG, "swipeRefresh not exist");
        }
    }

    @Override
    public void dismissLoadingView() {
        // The inherited progress_wheel handling runs first, then the spinner and skeleton are
        // cleared.
        super.dismissLoadingView();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        } else {
            LogUtil.w(TAG, "swipeRefresh not exist");
        }
        // A skeleton is present only after showSkeletonScreen, so screens without one just log a
        // warning.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        } else {
            LogUtil.w(TAG, "skeletonScreen not exist");
        }
    }

    @Dimension
    protected int getAppbarHeight() {
        // Uses the header_bar_height dimension rather than measuring the real app bar.
        return context.getResources().getDimensionPixelOffset(R.dimen.header_bar_height);
    }

    /**
     * Binds a shimmer placeholder with the given item layout, at angle 0 and with the configured
     * duration. Keep the returned screen so dismissLoadingView can hide it.
     */
    protected void showSkeletonScreen(RecyclerView recyclerView, RecyclerView.Adapter adapter, @LayoutRes int layoutRes) {
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .load(layoutRes)
                .color(R.color.skeleton_shimmer)
                .angle(0)
                .duration(context.getResources().getInteger(R.integer.skeleton_shimmer_animation_duration))
                .frozen(false)
                .show();
    }

    protected void setupAppBarScrollListener(RecyclerView recyclerView) {
        if (appBarHidingOnScrollListener != null) {
            // Only attaches when a subclass has created the listener; calling this twice adds it
            // twice.
            recyclerView.addOnScrollListener(appBarHidingOnScrollListener);
        }
    }

    protected void showAppBar() {
        if (appBarHidingOnScrollListener != null) {
            appBarHidingOnScrollListener.showAppBar();
        }
    }

}
