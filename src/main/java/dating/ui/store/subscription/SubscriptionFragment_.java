/*
 * Extends SubscriptionFragment with its lifecycle wiring: reading fragment arguments, inflating
 * the data-binding layout and handing that binding to the parent once the view exists. During
 * onCreate it swaps in its own OnViewChangedNotifier so that the listener registered in init_
 * attaches to this instance, then restores the previous one. onViewCreated fires that notifier,
 * which reaches onViewChanged, where subscriptionBinding is set and initViews runs.
 * FragmentBuilder_ creates instances and carries the "lazyLoad" argument.
 */
package dating.ui.store.subscription;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;
import dating.databinding.FragmentSubscriptionBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubscriptionFragment_ extends SubscriptionFragment
        implements HasViews, OnViewChangedListener {

    public static final String LAZY_LOAD_ARG = "lazyLoad";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before the swap. It is put back
        // after super.onCreate, so only registrations made inside init_ land on this fragment's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since contentView_ is unset
        // then.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the binding only when the superclass supplies no view. attachToParent is false
        // because the fragment manager adds the returned root itself.
        if (contentView_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_subscription, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view and the binding so they are not held after the view is destroyed. unbind
        // detaches the binding from the objects it observes.
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjects();
        initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super.onViewCreated has run, so onViewChanged sees a fully created
        // view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // lazyLoad changes only when the key is present, so a missing argument leaves the
            // field's existing value.
            if (args.containsKey(LAZY_LOAD_ARG)) {
                lazyLoad = args.getBoolean(LAZY_LOAD_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast holds because viewDataBinding_ was inflated from fragment_subscription in
        // onCreateView.
        subscriptionBinding = (FragmentSubscriptionBinding) viewDataBinding_;
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SubscriptionFragment> {

        @Override
        public SubscriptionFragment build() {
            SubscriptionFragment_ fragment_ = new SubscriptionFragment_();
            // For example, builder().lazyLoad(true).build() returns a fragment whose lazyLoad
            // becomes true when injectFragmentArguments_ runs in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ lazyLoad(boolean lazyLoad_) {
            args.putBoolean("lazyLoad", lazyLoad_);
            return this;
        }

    }
}
