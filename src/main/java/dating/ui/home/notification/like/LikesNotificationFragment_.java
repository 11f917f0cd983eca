/*
 * AndroidAnnotations subclass of LikesNotificationFragment that runs its annotated setup across
 * the lifecycle. onCreate reads the app bar dimension and the lazyLoad argument and runs the
 * injections. onCreateView inflates the tab layout through data binding. onViewChanged then finds
 * the swipe refresh view, wires the retry button, hands the binding to the base class and runs the
 * view and swipe refresh setup in that order.
 */
package dating.ui.home.notification.like;

import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;

import io.calranex.base.databinding.FragmentNotificationTabBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("unused")
public final class LikesNotificationFragment_ extends LikesNotificationFragment implements HasViews, OnViewChangedListener {

    public static final String LAZY_LOAD_ARG = "lazyLoad";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only while init_ and super.onCreate run, so this fragment's
        // listener registration stays on its own notifier. The previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Data binding inflation runs only when the superclass supplies no view. Its binding is
        // kept for onViewChanged.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_notification_tab, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
        // The swipe refresh reference is cleared along with the binding, so no destroyed view is
        // kept.
        this.swipeRefresh = null;
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the @DimensionPixelOffsetRes field that BaseDatingNotificationTabFragment uses for
        // top padding and getAppbarHeight.
        appbarHeightWidthStatus = resources_.getDimensionPixelOffset(R.dimen.appbar_height_with_status);
        injectFragmentArguments_();
        initInjects();
        initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
	}

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Found through internalFindViewById, which depends on contentView_ having been set in
        // onCreateView.
        this.swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh));
        View view_btn_action = hasViews.internalFindViewById(R.id.btn_action);
        // The click handler is attached only if the layout has a btn_action view.
        if (view_btn_action != null) {
            view_btn_action.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LikesNotificationFragment_.this.onActionButtonClicked();
                }

            }
            );
        }
        this.binding = ((FragmentNotificationTabBinding) viewDataBinding_);
        // initViews runs with the binding already set, and the swipe refresh setup comes after it.
        initViews();
        afterViewBaseSwipeRefreshFragment();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // When the argument is missing, lazyLoad keeps its current value.
            if (args_.containsKey(LAZY_LOAD_ARG)) {
                this.lazyLoad = args_.getBoolean(LAZY_LOAD_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, LikesNotificationFragment> {
        @Override
        public LikesNotificationFragment build() {
            LikesNotificationFragment_ fragment_ = new LikesNotificationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Written under LAZY_LOAD_ARG so injectFragmentArguments_ finds it when the fragment is
         * created.
         */
        public FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            args.putBoolean(LAZY_LOAD_ARG, lazyLoad);
            return this;
        }
    }
}
