/*
 * Builds the concrete my-profile fragment: it injects resources and arguments, inflates the layout
 * through data binding, and hands the binding to the base class once the view exists. Control runs
 * from onCreate (injection and listener registration) to onCreateView (inflation) to
 * onViewCreated. That last step fires onViewChanged, which stores the binding and calls initViews.
 * The content view and binding fields are shared between these steps and cleared again in
 * onDestroyView.
 */
package dating.gayles.ui.home.myprofile;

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
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the listener registered during init_ lands on it.
        // The previous notifier is restored afterwards, so other screens being set up keep their
        // own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so every lookup yields null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates from the fragment layout only when the base class supplied no view. Passing
        // false keeps the view unattached, as the fragment manager adds it to the container
        // itself.
        if (contentView_ == null) {
            LayoutInflater bindingInflater = (LayoutInflater.from(getActivity()));
            viewDataBinding_ = DataBindingUtil.inflate(bindingInflater, R.layout.fragment_my_profile, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view and releases the binding so the fragment holds no stale view between
        // view lifecycles.
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // The colors are read once per onCreate from the hosting activity, so getActivity must be
        // non-null here.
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyProfileFragment_.FragmentBuilder_ builder() {
        return new MyProfileFragment_.FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // lazyLoad keeps its field default unless the arguments carry the key explicitly, so a
            // missing bundle or key changes nothing.
            if (args.containsKey("lazyLoad")) {
                lazyLoad = args.getBoolean("lazyLoad");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after onViewCreated, so the binding inflated in onCreateView is already present
        // when initViews uses it.
        binding = ((FragmentMyProfileBinding) viewDataBinding_);
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyProfileFragment_.FragmentBuilder_, MyProfileFragment>
    {


        @Override
        public MyProfileFragment build() {
            MyProfileFragment_ fragment_ = new MyProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MyProfileFragment_.FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            // Stored under the same key that LAZY_LOAD_ARG names, which is the key
            // injectFragmentArguments_ checks.
            args.putBoolean("lazyLoad", lazyLoad);
            return this;
        }

    }

    public static final String LAZY_LOAD_ARG = "lazyLoad";

}
