/*
 * A concrete subclass of GetPurchaseFragment that performs its lifecycle wiring. onCreate reads
 * the margin resource, the lazyLoad argument and the injections, and registers for view changes.
 * onCreateView inflates the data-bound layout. Once the view is created, the registered listener
 * assigns the binding and calls initViews. A nested builder creates instances with a Bundle of
 * arguments.
 */
package io.calranex.base.ui.store.credits.purchase;

import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.R;
import io.calranex.base.databinding.FragmentGetPurchaseBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetPurchaseFragment_ extends GetPurchaseFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public static final String LAZY_LOAD_ARG = "lazyLoad";
    private View contentView_;
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed as the current one while init_ runs, so the registration in
        // init_ attaches to this instance. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view to search, so null is
        // returned.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the parent class has not returned a view; only
        // this path sets viewDataBinding_.
        if (contentView_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_get_purchase, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }

        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        // Unbinding releases the binding's hold on the destroyed view hierarchy before the
        // reference is cleared.
        viewDataBinding_.unbind();
        this.viewDataBinding_ = null;
    }

    /**
     * Resources, arguments and injections are all read before the parent's onCreate runs, so they
     * are ready for the fragment's own setup.
     */
    private void init_(Bundle savedInstanceState) {
        Resources resources_ = getActivity().getResources();
        marginTop = resources_.getDimensionPixelSize(R.dimen.purchase_margin_top);
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjects();
        initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here runs onViewChanged, which assigns the binding and then calls initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // lazyLoad changes only if the key is present; otherwise it keeps its default value.
            if (args.containsKey(LAZY_LOAD_ARG)) {
                lazyLoad = args.getBoolean(LAZY_LOAD_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        binding = (FragmentGetPurchaseBinding) viewDataBinding_;
        initViews();
    }

    /**
     * Collects arguments into a Bundle, and build() attaches them to a new GetPurchaseFragment_
     * instance.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, GetPurchaseFragment> {

        @Override
        public GetPurchaseFragment build() {
            GetPurchaseFragment_ fragment_ = new GetPurchaseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public GetPurchaseFragment_.FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            args.putBoolean(LAZY_LOAD_ARG, lazyLoad);
            return this;
        }

    }
}
