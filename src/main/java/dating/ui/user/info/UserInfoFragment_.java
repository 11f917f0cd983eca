/*
 * Subclass that ties UserInfoFragment into the Android lifecycle: onCreate reads the fragment
 * arguments and sets the app and event-bus fields, onCreateView inflates the data-bound layout,
 * and onViewCreated fires the view-changed hook that assigns the binding and runs initViews. A
 * static builder packs lazyLoad, user and position into the argument bundle that onCreate reads
 * back under the same keys. The fragment registers with the event bus in onCreate and unregisters
 * in onDestroy, so refresh events reach it for its whole lifetime.
 */
package dating.ui.user.info;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;
import dating.databinding.FragmentUserInfoBinding;

import io.calranex.base.BaseApp_;
import io.calranex.base.dto.User;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.EventBus;

public final class UserInfoFragment_
    extends UserInfoFragment
    implements HasViews, OnViewChangedListener
{

    public static final String LAZY_LOAD_ARG = "lazyLoad";
    public static final String POSITION_ARG = "position";
    public static final String USER_ARG = "user";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A private notifier is swapped in while init_ runs so registerOnViewChangedListener
        // attaches this fragment to its own notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registration comes after init_, which is where eventBus gets the default bus; before
        // that the field is not set here.
        eventBus.register(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists yet or after onDestroyView has cleared it.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflating through DataBindingUtil yields the binding object that onViewChanged later
        // casts and assigns to binding.
        if (contentView_ == null) {
            LayoutInflater inflater2 = LayoutInflater.from(getActivity());
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            viewDataBinding_ = DataBindingUtil.inflate(inflater2, R.layout.fragment_user_info, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and unbinding releases the destroyed hierarchy; a later onCreateView
        // inflates a fresh binding.
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        baseApp = BaseApp_.getInstance();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        eventBus = EventBus.getDefault();
        // Argument fields are filled before these init hooks run, so user, position and lazyLoad
        // already hold their values then.
        initInjects();
        initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying once the view exists calls onViewChanged, which sets binding before initViews
        // uses it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Each key is copied only when present, so a missing argument leaves its field
            // unchanged.
            if (args.containsKey("lazyLoad")) {
                lazyLoad = args.getBoolean("lazyLoad");
            }
            if (args.containsKey("user")) {
                user = ((User) args.getParcelable("user"));
            }
            if (args.containsKey("position")) {
                position = args.getInt("position");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        binding = ((FragmentUserInfoBinding) viewDataBinding_);
        initViews();
    }

    @Override
    public void onDestroy() {
        // Mirrors the registration in onCreate so the bus stops delivering to a destroyed
        // fragment.
        eventBus.unregister(this);
        super.onDestroy();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, UserInfoFragment>
    {


        @Override
        public UserInfoFragment build() {
            // build returns this subclass, so the lifecycle wiring above applies, and the
            // builder's bundle becomes the arguments read in injectFragmentArguments_.
            UserInfoFragment_ fragment_ = new UserInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            // These key strings must match the ones read in injectFragmentArguments_ and the *_ARG
            // constants.
            args.putBoolean("lazyLoad", lazyLoad);
            return this;
        }

        public FragmentBuilder_ user(User user) {
            args.putParcelable("user", user);
            return this;
        }

        public FragmentBuilder_ position(int position) {
            args.putInt("position", position);
            return this;
        }

    }

}
