/*
 * Concrete landing activity that wires views and injection around LandingActivity. During creation
 * it registers for view-change callbacks and injects, then inflates the data-bound layout and sets
 * it as content; that triggers onViewChanged, which attaches the Facebook click handler, hands the
 * binding to the parent and runs base view setup. Each setContentView overload fires that
 * callback. A nested builder creates intents for this activity and starts it from a context, a
 * support fragment or a platform fragment.
 */
package dating.ui.welcome.landing;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;
import dating.databinding.ActivityLandingBinding;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LandingActivity_
        extends LandingActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private ViewDataBinding viewDataBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier first makes the registration inside init_ land on
        // onViewChangedNotifier_; the previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(
                previousNotifier);
        ViewGroup decorView = (ViewGroup) internalFindViewById(
                android.R.id.content);
        // attachToRoot is false so the root keeps its own layout params, which are then passed to
        // setContentView; viewDataBinding is set before that call because onViewChanged casts it
        // into binding.
        viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_landing, decorView, false);
        setContentView(viewDataBinding.getRoot(), viewDataBinding.getRoot().getLayoutParams());
    }

    @Override
    public <T extends View> T internalFindViewById
            (int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjectBaseActivity();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onDestroy() {
        // The binding is released from its views before the base teardown runs.
        viewDataBinding.unbind();
        super.onDestroy();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookup may return null when the layout has no such button, and then no click handler
        // is set.
        final View view_sign_in_facebook = hasViews.internalFindViewById(R.id.btn_connect_facebook);
        if (view_sign_in_facebook != null) {
            view_sign_in_facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConnectFacebookClicked();
                }
            });
        }

        // binding is filled here, after content is set, so the base view setup in
        // initViewBaseActivity can use it.
        binding = (ActivityLandingBinding) viewDataBinding;
        initViewBaseActivity();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        /**
         * Every builder targets LandingActivity_; the fragment constructors take the context from
         * getActivity() and keep the fragment so startForResult can launch through it.
         */
        public IntentBuilder_(Context context) {
            super(context, LandingActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), LandingActivity_.class);
            fragmentSupport = supportFragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), LandingActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch path is chosen in order: support fragment, platform fragment, an Activity
            // context, then any other context, which can only call startActivity, so requestCode
            // is dropped and no result comes back.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
