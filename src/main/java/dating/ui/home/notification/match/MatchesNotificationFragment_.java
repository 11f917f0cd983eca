/*
 * Wires the matches fragment to its layout and arguments. onCreate runs init_ while a notifier
 * owned by this instance is active. onCreateView inflates the tab layout through data binding.
 * onViewCreated then notifies onViewChanged, which finds views, attaches the button click, assigns
 * binding, and runs the base view setup. A nested builder creates instances carrying the lazyLoad
 * argument. Because binding and swipeRefresh are assigned in onViewChanged, the view setup called
 * there runs after they exist.
 */
package dating.ui.home.notification.match;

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

public final class MatchesNotificationFragment_ extends MatchesNotificationFragment implements HasViews, OnViewChangedListener {

    public static final String LAZY_LOAD_ARG = "lazyLoad";
    private View contentView_;
    private ViewDataBinding viewDataBinding_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ attach to this instance's
        // notifier. The previous notifier is restored afterwards.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created and after it is destroyed.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the superclass supplied no view. The binding is kept
        // for onViewChanged to assign.
        if (contentView_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_notification_tab, container, false);
            contentView_ = ((ViewDataBinding) viewDataBinding_).getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // View references are cleared after the base teardown, so the fragment holds none of the
        // destroyed views.
        super.onDestroyView();
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
        swipeRefresh = null;
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appbarHeightWidthStatus = (int) resources_.getDimensionPixelOffset(R.dimen.appbar_height_with_status);
        // Arguments are read before the injection hooks run.
        injectFragmentArguments_();
        initInjects();
        initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so lookups search the new content view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the layout has no swipe_refresh view.
        swipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh);
        View view_btn_action = hasViews.internalFindViewById(R.id.btn_action);
        // A missing button is skipped instead of failing.
        if (view_btn_action != null) {
            view_btn_action.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    MatchesNotificationFragment_.this.onEmptyActionClicked();
                }
            });
        }
        // The cast requires the inflated binding to be a FragmentNotificationTabBinding.
        binding = ((FragmentNotificationTabBinding) (viewDataBinding_));
        // Both view setups run after binding and swipeRefresh have been assigned above.
        initViews();
        afterViewBaseSwipeRefreshFragment();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // lazyLoad changes only when the key is present; otherwise the field keeps its
            // default.
            if (args_.containsKey(LAZY_LOAD_ARG)) {
                lazyLoad = args_.getBoolean(LAZY_LOAD_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MatchesNotificationFragment> {

        @Override
        public MatchesNotificationFragment build() {
            // Builds the subclass so the wiring above applies to every built fragment.
            MatchesNotificationFragment_ fragment_ = new MatchesNotificationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            // Stored under LAZY_LOAD_ARG, which injectFragmentArguments_ reads back in onCreate.
            args.putBoolean(LAZY_LOAD_ARG, lazyLoad);
            return this;
        }
    }
}
