/*
 * Builds DiscoveryFragment instances and adds argument reading, view inflation and data-binding
 * wiring to them. builder() stores lazyLoad in the arguments bundle, and onCreate copies it into
 * the fragment. onCreate also registers this fragment to hear when its view is ready. onCreateView
 * inflates the data-bound fragment_discovery layout, and onViewCreated then triggers
 * onViewChanged, which hands the binding to DiscoveryFragment before initViews. onDestroyView
 * releases the view and unbinds.
 */
package dating.ui.home.discovery;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;

import io.calranex.base.databinding.FragmentDiscoveryBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds argument injection, view creation and binding setup to DiscoveryFragment. Create it through
 * builder().
 */
public final class DiscoveryFragment_ extends DiscoveryFragment implements HasViews, OnViewChangedListener {

    public static final String LAZY_LOAD_ARG = "lazyLoad";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this fragment as listener on whichever notifier is current, so this
        // fragment's own notifier is installed first and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView has run and after onDestroyView.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // This path runs only when the superclass returns no view. The root is not attached
            // here, because the fragment manager adds it to the container.
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_discovery, container, false);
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
    }

    private void init_(Bundle savedInstanceState) {
        // Arguments are read first, so lazyLoad holds the builder's value when the injection hooks
        // and super.onCreate run.
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without the key, lazyLoad keeps its field value.
            if (args_.containsKey(LAZY_LOAD_ARG)) {
                this.lazyLoad = args_.getBoolean(LAZY_LOAD_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // binding is set before initViews so that it can use it.
        this.binding = ((FragmentDiscoveryBinding) viewDataBinding_);
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DiscoveryFragment> {
        @Override
        public DiscoveryFragment build() {
            // For example, builder().lazyLoad(true).build() gives a fragment whose lazyLoad
            // becomes true in onCreate.
            DiscoveryFragment_ fragment_ = new DiscoveryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            args.putBoolean(LAZY_LOAD_ARG, lazyLoad);
            return this;
        }
    }
}
