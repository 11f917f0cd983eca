/*
 * Generated subclass that wires up the home activity. onCreate fills resource values, the app
 * instance, intent extras and the event bus, then inflates the data-bound layout. Setting that
 * layout triggers onViewChanged, which stores the binding and lets the base class set up its
 * views. onDestroy releases the binding and leaves the bus. IntentBuilder_ builds launch intents
 * carrying a notification and an open type.
 */
package dating.gayles.ui.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;
import dating.databinding.ActivityHomeBinding;

import io.calranex.base.BaseApp_;
import io.calranex.base.dto.notification.Notification;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.EventBus;

public final class HomeActivity_ extends HomeActivity
    implements HasViews, OnViewChangedListener
{

    public final static String OPEN_TYPE_EXTRA = "openType";

    public final static String NOTIFICATION_EXTRA = "notification";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is installed, registerOnViewChangedListener inside init_ attaches
        // this activity to onViewChangedNotifier_. The previous notifier is restored afterwards so
        // later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so fields, extras and the event bus are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        ViewGroup contentView = ((ViewGroup) internalFindViewById(android.R.id.content));
        // Inflated against the content view with attachToRoot false, so the root gets layout
        // params from the XML without being added yet.
        viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_home, contentView, false);
        // This override fires notifyViewChanged, which reaches onViewChanged. The binding field is
        // therefore only assigned here, after super.onCreate has finished.
        setContentView(viewDataBinding_.getRoot(), viewDataBinding_.getRoot().getLayoutParams());
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        bottomTabIconSize = resources_.getDimensionPixelSize(R.dimen.tab_icon_size);
        bottomTabIconMarginTop = resources_.getDimensionPixelSize(R.dimen.tab_icon_margin_top);
        accentStart = ContextCompat.getColor(this, R.color.accent_start);
        accentEnd = ContextCompat.getColor(this, R.color.accent_end);
        tabUnselected = ContextCompat.getColor(this, R.color.tab_unselected);
        baseApp = BaseApp_.getInstance();
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        eventBus = EventBus.getDefault();
        initInjectBaseActivity();
        // Registration comes last in init_, after the base injection, so bus events arrive only
        // once the activity's injected fields are set.
        eventBus.register(this);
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

    public static HomeActivity_.IntentBuilder_ intent(Context context) {
        return new HomeActivity_.IntentBuilder_(context);
    }

    public static HomeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new HomeActivity_.IntentBuilder_(fragment);
    }

    public static HomeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HomeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onDestroy() {
        // The binding is released before super.onDestroy, but the bus is left only afterwards, so
        // events can still arrive while the parent tears down.
        viewDataBinding_.unbind();
        super.onDestroy();
        eventBus.unregister(this);
    }

    private void injectExtras_() {
        // With no extras, notification and openType keep their current values. Each key overwrites
        // its field only when present.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(NOTIFICATION_EXTRA)) {
                notification = ((Notification) extras_.getParcelable(NOTIFICATION_EXTRA));
            }
            if (extras_.containsKey(OPEN_TYPE_EXTRA)) {
                openType = extras_.getString(OPEN_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras for the replacement intent; a key missing from it leaves the old value
        // in place.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast holds because viewDataBinding_ was inflated from activity_home.
        binding = ((ActivityHomeBinding) viewDataBinding_);
        initViewBaseActivity();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomeActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, HomeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so
            // startForResult can route through it.
            super(fragment.getActivity(), HomeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries in order a support fragment, a framework fragment, then an Activity context.
            // With a plain context the intent is started without a request code, so no result
            // comes back. The support fragment path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public HomeActivity_.IntentBuilder_ notification(Notification notification) {
            // The key matches NOTIFICATION_EXTRA, which injectExtras_ reads back.
            return super.extra("notification", notification);
        }

        public HomeActivity_.IntentBuilder_ openType(String openType) {
            // The key matches OPEN_TYPE_EXTRA.
            return super.extra("openType", openType);
        }

    }

}
