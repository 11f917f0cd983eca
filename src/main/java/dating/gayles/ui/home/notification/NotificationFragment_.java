/*
 * Concrete notification fragment that wires the annotated parent into the Android lifecycle. In
 * onCreate it resolves the accent colours, reads the lazyLoad argument and registers itself for
 * view-change callbacks, then calls the parent's injection hooks. onCreateView inflates the
 * data-bound layout, and onViewCreated fires the callback that stores the binding and calls
 * initViews. Instances come from builder(), which puts arguments into a Bundle that is read back
 * in onCreate.
 */
package dating.gayles.ui.home.notification;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;

import io.calranex.base.databinding.FragmentNotificationBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationFragment_ extends NotificationFragment
        implements HasViews, OnViewChangedListener {

    public static final String LAZY_LOAD_ARG = "lazyLoad";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private ViewDataBinding viewDataBinding_;
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A notifier is swapped in while init_ runs, so that registerOnViewChangedListener
        // attaches this fragment to its own notifier; the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because contentView_ is
        // cleared there.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the parent produced no view; attachToRoot is false
        // so the fragment manager adds the root to the container itself.
        if (contentView_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_notification, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view and releases the binding so that a destroyed view is not held between
        // onDestroyView and the next onCreateView.
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // The colours are read in onCreate, before any view exists, so initUI code can use them as
        // soon as the layout is bound.
        accentStart = ContextCompat.getColor(getActivity(), R.color.accent_start);
        accentEnd = ContextCompat.getColor(getActivity(), R.color.accent_end);
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjects();
        initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here runs onViewChanged, so binding is assigned and initViews is called only
        // after the view has been created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // If the key is absent, lazyLoad keeps whatever value the field already had.
            if (args_.containsKey(LAZY_LOAD_ARG)) {
                lazyLoad = args_.getBoolean(LAZY_LOAD_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The binding must be in place before initViews, which reads it.
        binding = ((FragmentNotificationBinding) viewDataBinding_);
        initViews();
    }

    /**
     * Builder used to create the fragment: lazyLoad(true) stores the flag under LAZY_LOAD_ARG, and
     * build() attaches the argument Bundle to a new NotificationFragment_.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NotificationFragment> {

        public NotificationFragment build() {
            NotificationFragment_ fragment_ = new NotificationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            args.putBoolean(LAZY_LOAD_ARG, lazyLoad);
            return this;
        }

    }
}
