/*
 * Subclass of HotFragment that wires up the annotated members. It loads resources and arguments in
 * onCreate, and inflates a data-bound layout when the parent supplies no view. Once the view
 * exists, it finds the swipe layout, attaches the retry click and the binding, then runs view
 * setup. Instances come from builder(), which stores the lazyLoad flag in the arguments. Listener
 * registration relies on swapping the static notifier around init_, so the views found in
 * onViewChanged belong to this instance.
 */
package dating.ui.home.discovery.hot;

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

public final class HotFragment_ extends HotFragment
  implements HasViews, OnViewChangedListener
{

    public static final String LAZY_LOAD_ARG = "lazyLoad";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for init_ and then restored, so registrations made
        // during init_ go to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups give null instead of
        // failing.
        return ((contentView_) == null)?(null):((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent is used as is; only when it returns null is the layout inflated
        // here with data binding.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            LayoutInflater mainInflater = LayoutInflater.from(getActivity());
            viewDataBinding_ = DataBindingUtil.inflate(mainInflater, R.layout.fragment_discovery_base_tab, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped after the binding is unbound, so the destroyed view tree is
        // not held.
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
        this.swipeRefresh = null;
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Resource values are read before super.onCreate and before any view exists, so afterView
        // already sees them.
        appbarHeightWidthStatus = resources_.getDimensionPixelOffset(R.dimen.appbar_height_with_status);
        columnSpacing = resources_.getDimensionPixelSize(R.dimen.discovery_item_margin);
        paddingTop = resources_.getDimensionPixelSize(R.dimen.discovery_item_spacing);
        defaultColumnSpan = resources_.getInteger(R.integer.discovery_column_span_spotlight);
        // Arguments are read before the injection hooks run, so lazyLoad is already set for them.
        injectFragmentArguments_();
        initInjects();
        initInjectBaseFragment();
    }

    public static HotFragment_.FragmentBuilder_ builder() {
        return new HotFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged for this fragment once the view hierarchy is in place.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the layout has no swipe_refresh view.
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh));
        View view_btn_action = hasViews.internalFindViewById(R.id.btn_action);
        // The click handler is attached only if the layout has the retry button.
        if (view_btn_action != null) {
            view_btn_action.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HotFragment_.this.onNoDataClicked();
                }
            });
        }
        // Null when the parent supplied the view, since then no binding was inflated here.
        binding = ((FragmentDiscoveryBaseTabBinding) viewDataBinding_);
        // View setup runs only after swipeRefresh and binding are assigned.
        initViews();
        afterViewBaseSwipeRefreshFragment();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Without the key, lazyLoad keeps its field default.
            if (args_.containsKey(LAZY_LOAD_ARG)) {
                lazyLoad = args_.getBoolean(LAZY_LOAD_ARG);
            }
        }
    }

    public static class FragmentBuilder_
      extends FragmentBuilder<HotFragment_.FragmentBuilder_, HotFragment>
    {


        @Override
        public HotFragment build() {
            // Always builds this subclass, so the wiring above runs; the argument bundle is
            // attached before returning.
            HotFragment_ fragment_ = new HotFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public HotFragment_.FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            // Uses the same key as LAZY_LOAD_ARG, which injectFragmentArguments_ reads back.
            args.putBoolean("lazyLoad", lazyLoad);
            return this;
        }

    }

}
