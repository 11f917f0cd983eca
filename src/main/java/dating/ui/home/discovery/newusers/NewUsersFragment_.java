/*
 * Connects the new-users fragment to the Android lifecycle. onCreate loads dimension and integer
 * resources, reads the lazy-load argument and runs the injection hooks while this fragment's
 * notifier is installed. onCreateView inflates the shared discovery tab layout through data
 * binding when the parent returns no view. onViewCreated then fires onViewChanged, which looks up
 * the swipe layout and action button, stores the binding and runs the parent's view setup. The
 * nested builder creates instances carrying an argument bundle.
 */
package dating.ui.home.discovery.newusers;

import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;

import io.calranex.base.databinding.FragmentDiscoveryBaseTabBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewUsersFragment_ extends NewUsersFragment
        implements HasViews, OnViewChangedListener {

    public final static String LAZY_LOAD_ARG = "lazyLoad";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this fragment's notifier around init_ makes the listener registration inside
        // it attach here; the previous notifier is restored afterwards so other components keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView sets the root and after onDestroyView clears it, so
        // lookups in those windows return null instead of throwing.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The binding object exists only on this inflate path; when the parent supplies a view,
        // viewDataBinding_ is not assigned.
        if (contentView_ == null) {
            // attachToParent is false because the fragment framework adds the returned view to the
            // container itself.
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_discovery_base_tab, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent's teardown so internalFindViewById returns null and the
        // destroyed hierarchy is no longer referenced.
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
        this.swipeRefresh = null;
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Pixel offset truncates while pixel size rounds and never returns 0 for a non-zero
        // dimension; for example 10.6 px gives 10 here and 11 for the two calls below.
        appbarHeightWidthStatus = resources_.getDimensionPixelOffset(R.dimen.appbar_height_with_status);
        columnSpacing = resources_.getDimensionPixelSize(R.dimen.discovery_item_margin);
        paddingTop = resources_.getDimensionPixelSize(R.dimen.discovery_item_spacing);
        defaultColumnSpan = resources_.getInteger(R.integer.discovery_column_span_nearby);
        defaultColumnSpan = resources_.getInteger(R.integer.discovery_column_span_new);
        // Arguments are read before the injection hooks, so lazyLoad already holds the bundle's
        // value when they run.
        injectFragmentArguments_();
        initInjects();
        initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the parent's onViewCreated, when contentView_ is set and
        // view lookups can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no swipe_refresh view, the lookup returns null and the field stays
        // null.
        swipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh);
        View view_action = hasViews.internalFindViewById(R.id.btn_action);
        // The action button is optional; the click listener that calls onNoDataClicked is attached
        // only when the view exists.
        if (view_action != null) {
            view_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNoDataClicked();
                }
            });
        }
        // Holds null when the parent supplied the view, since viewDataBinding_ is only set on the
        // inflate path.
        binding = ((FragmentDiscoveryBaseTabBinding) viewDataBinding_);
        // View setup runs after swipeRefresh and binding are assigned so it can use them.
        initViews();
        afterViewBaseSwipeRefreshFragment();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A missing key leaves lazyLoad at its current value instead of forcing false.
            if (args_.containsKey(LAZY_LOAD_ARG)) {
                lazyLoad = args_.getBoolean(LAZY_LOAD_ARG);
            }
        }
    }

    /**
     * Example: builder().lazyLoad(true).build() returns a NewUsersFragment_ whose bundle holds
     * lazyLoad=true, which injectFragmentArguments_ reads back during onCreate.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NewUsersFragment> {
        @Override
        public NewUsersFragment build() {
            NewUsersFragment_ fragment_ = new NewUsersFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            args.putBoolean(LAZY_LOAD_ARG, lazyLoad);
            return this;
        }
    }
}
