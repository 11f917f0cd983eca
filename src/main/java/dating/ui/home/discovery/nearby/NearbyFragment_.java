/*
 * Runs the nearby fragment's view lifecycle. It inflates the data-bound layout, loads resource
 * values and the lazyLoad argument during onCreate, and after the view exists it finds the
 * swipe-refresh layout and wires the action button to onNoDataClicked. It then hands the binding
 * over before the base view setup runs. A private notifier is swapped in around onCreate, so the
 * registration in init_ lands on this fragment's notifier, which onViewCreated later fires.
 * builder() creates instances with lazyLoad carried in the arguments bundle.
 */
package dating.ui.home.discovery.nearby;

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

public final class NearbyFragment_
    extends NearbyFragment
    implements HasViews, OnViewChangedListener
{

    public final static String LAZY_LOAD_ARG = "lazyLoad";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back afterwards, so listeners registered elsewhere after
        // onCreate do not attach to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NearbyFragment_.FragmentBuilder_ builder() {
        return new NearbyFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is only inflated here when super returns no view. The binding is kept so
        // onViewChanged can pass it to the base class and onDestroyView can unbind it.
        if (contentView_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_discovery_base_tab, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view, the binding and the swipe-refresh reference are cleared so the destroyed
        // hierarchy is not held. The next onCreateView and onViewChanged set them again.
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
        swipeRefresh = null;
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appbarHeightWidthStatus = resources_.getDimensionPixelOffset(R.dimen.appbar_height_with_status);
        columnSpacing = resources_.getDimensionPixelSize(R.dimen.discovery_item_margin);
        paddingTop = resources_.getDimensionPixelSize(R.dimen.discovery_item_spacing);
        // Resource-backed fields are filled before the injection hooks, so they hold their values
        // before afterView copies defaultColumnSpan into columnSpan.
        defaultColumnSpan = resources_.getInteger(R.integer.discovery_column_span_nearby);
        injectFragmentArguments_();
        initInjects();
        initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no swipe_refresh id, the field stays null. The cast requires that view
        // to be a SwipeRefreshLayout.
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh));
        View view_btn_action = hasViews.internalFindViewById(R.id.btn_action);
        if (view_btn_action!= null) {
            view_btn_action.setOnClickListener(new View.OnClickListener(){


                @Override
                public void onClick(android.view.View view) {
                    NearbyFragment_.this.onNoDataClicked();
                }

            });
        }
        // The base binding field is typed as the tab layout's binding class, matching the layout
        // inflated in onCreateView.
        binding = ((FragmentDiscoveryBaseTabBinding) viewDataBinding_);
        initViews();
        afterViewBaseSwipeRefreshFragment();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // lazyLoad is only overwritten when the key is present, so a missing argument leaves
            // the field's existing value.
            if (args_ .containsKey(LAZY_LOAD_ARG)) {
                lazyLoad = (args_.getBoolean(LAZY_LOAD_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<NearbyFragment_.FragmentBuilder_, NearbyFragment>
    {


        @Override
        public NearbyFragment build() {
            NearbyFragment_ fragment_ = new NearbyFragment_();
            // The builder's args bundle becomes the fragment arguments, and
            // injectFragmentArguments_ reads it in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public NearbyFragment_.FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            args.putBoolean(LAZY_LOAD_ARG, lazyLoad);
            return this;
        }

    }

}
