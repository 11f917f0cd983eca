/*
 * Subclass of SearchLocationActivity that wires the screen up. It reads the "filter" extra,
 * inflates the data-bound layout, assigns the binding once the content view is set, and routes
 * permission results to the dispatcher. It also offers IntentBuilder_ for starting the screen.
 * onCreate installs its own view-change notifier around super.onCreate, so the listener registered
 * in init_ belongs to this activity. Setting the content view then triggers onViewChanged.
 * fetchCurrentLocation is overridden so that calls pass through the permission check before
 * reaching the parent's code.
 */
package dating.ui.home.discovery.filter.location;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;
import dating.databinding.ActivitySearchLocationBinding;

import io.calranex.base.dto.Filter;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchLocationActivity_ extends SearchLocationActivity implements HasViews, OnViewChangedListener {

    /**
     * Key written by IntentBuilder_.filter and read by injectExtras_.
     */
    public static final String FILTER_EXTRA = "filter";
    /**
     * false means the next fetchCurrentLocation call must go through the permission check; true
     * means the check is under way and the next call runs the real fetch.
     */
    private boolean permissionDispatcherCalled_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for init_ and super.onCreate, so
        // registerOnViewChangedListener attaches to this activity's notifier; the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        ViewGroup contentView_ = (ViewGroup) internalFindViewById(android.R.id.content);
        // The layout is inflated without attaching to the content view. setContentView then
        // attaches the root, which fires notifyViewChanged and so onViewChanged, where binding is
        // assigned.
        viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_search_location, contentView_, false);
        setContentView(viewDataBinding_.getRoot(), viewDataBinding_.getRoot().getLayoutParams());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's expected view type decides T.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so filter is already set when the parent's
        // lifecycle code runs.
        injectExtras_();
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

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onDestroy() {
        viewDataBinding_.unbind();
        super.onDestroy();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing bundle or key leaves filter unchanged.
        if (extras_ != null) {
            if (extras_.containsKey(FILTER_EXTRA)) {
                filter = ((Filter) extras_.getParcelable(FILTER_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a new intent replaces the filter field.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // binding is only set here, so parent code must not use it before the content view is set.
        binding = ((ActivitySearchLocationBinding) viewDataBinding_);
        initViewBaseActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, then clears the flag, so the next fetch starts with
        // a fresh permission check whether or not access was granted.
        SearchLocationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        permissionDispatcherCalled_ = false;
    }

    @Override
    void fetchCurrentLocation() {
        // Traced with permission held: the parent's checkPermissionLocation calls the dispatcher,
        // which calls here with the flag false. The flag becomes true and the dispatcher is called
        // again. It calls here with the flag true, so the flag resets and the parent's fetch runs.
        // Permission is therefore checked twice before the real fetch.
        if (!permissionDispatcherCalled_) {
            permissionDispatcherCalled_ = true;
            SearchLocationActivityPermissionsDispatcher.fetchCurrentLocationWithPermissionCheck(this);
        } else {
            permissionDispatcherCalled_ = false;
            super.fetchCurrentLocation();
        }
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SearchLocationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SearchLocationActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchLocationActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The start goes through the support fragment if set, else the framework fragment,
            // else an Activity context. A non-Activity context can only start without a result, so
            // requestCode is dropped there.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ filter(Filter filter) {
            // Stores the filter under FILTER_EXTRA, which injectExtras_ reads back.
            return super.extra(FILTER_EXTRA, filter);
        }
    }
}
