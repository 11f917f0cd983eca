/*
 * Connects the my-profile fragment to the lifecycle. onCreate resolves the two accent colours,
 * reads the lazy-load argument and runs the injection hooks while this fragment's notifier is
 * installed. onCreateView inflates the profile layout through data binding unless the parent
 * already returned a view. onViewCreated triggers onViewChanged, which stores the binding and runs
 * view setup, and the nested builder creates instances with an argument bundle.
 */
package dating.ui.home.myprofile;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;
import dating.databinding.FragmentMyProfileBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyProfileFragment_ extends MyProfileFragment
        implements HasViews, OnViewChangedListener {

    public final static String LAZY_LOAD_ARG = "lazyLoad";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration inside init_ attaches here, then
        // restores the previous notifier after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the root is set and after onDestroyView clears it.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToParent is false because the framework attaches the returned view to the
            // container itself.
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_my_profile, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent's teardown so lookups return null once the view is gone.
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Colours are resolved against the activity at creation, before any view exists, and this
        // class does not refresh them later.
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
        // Fires onViewChanged only once contentView_ is set, so lookups and the binding are
        // available.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(LAZY_LOAD_ARG)) {
                lazyLoad = args_.getBoolean(LAZY_LOAD_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null when the parent supplied the view, since viewDataBinding_ is only set on the
        // inflate path.
        binding = ((FragmentMyProfileBinding) viewDataBinding_);
        initViews();
    }

    /**
     * Example: builder().lazyLoad(false).build() returns a MyProfileFragment_ whose bundle holds
     * lazyLoad=false, which is read back in onCreate.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyProfileFragment> {
        @Override
        public MyProfileFragment build() {
            MyProfileFragment_ fragment_ = new MyProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            args.putBoolean(LAZY_LOAD_ARG, lazyLoad);
            return this;
        }
    }
}
