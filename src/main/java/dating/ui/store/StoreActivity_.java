/*
 * Concrete store activity that attaches the AndroidAnnotations lifecycle to StoreActivity and
 * offers a fluent intent builder to start it. onCreate runs init_ with this activity's notifier
 * installed; init_ resolves the two accent colours, reads the extras, registers the view listener
 * and runs base injection. onCreate then calls the parent's onCreate and sets the inflated
 * data-bound store layout as content. Setting content notifies onViewChanged, which hands the
 * binding to the base class and runs its view setup. setIntent reads the extras again.
 */
package dating.ui.store;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;

import io.calranex.base.databinding.ActivityStoreBinding;
import io.calranex.base.helpers.BaseAnalyticsHelper_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreActivity_ extends StoreActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private ViewDataBinding viewDataBinding_;

    public final static String IS_CONTRIBUTOR_USER_EXTRA = "isContributorUser";
    public final static String SUBSCRIPTION_PURPOSE_EXTRA = "subscriptionPurpose";
    public final static String IS_RESTORE_PURCHASE_EXTRA = "isRestorePurchase";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener inside init_ attach this activity to
        // onViewChangedNotifier_; the previous notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // android.R.id.content is used only for layout params; attachToRoot is false, and the
        // following setContentView attaches the view and fires onViewChanged.
        ViewGroup contentView_ = ((ViewGroup) internalFindViewById(android.R.id.content));
        viewDataBinding_  = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_store, contentView_, false);
        setContentView(viewDataBinding_.getRoot(), viewDataBinding_.getRoot().getLayoutParams());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // ContextCompat.getColor turns the resource IDs into colour ints before super.onCreate
        // runs.
        accentStart = ContextCompat.getColor(this, R.color.accent_start);
        accentEnd = ContextCompat.getColor(this, R.color.accent_end);
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjectBaseActivity();
    }

    /**
     * Every overload notifies after super, so onViewChanged sees the new content.
     */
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

    public static StoreActivity_.IntentBuilder_ intent(Context context) {
        return new StoreActivity_.IntentBuilder_(context);
    }

    public static StoreActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new StoreActivity_.IntentBuilder_(fragment);
    }

    public static StoreActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new StoreActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onDestroy() {
        // Releases the data binding before the parent's teardown.
        viewDataBinding_.unbind();
        super.onDestroy();
    }

    /**
     * Only keys that are present overwrite fields. For example, an intent with just
     * isRestorePurchase = true sets that flag and leaves isContributorUser and subscriptionPurpose
     * as they were. A null bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(IS_CONTRIBUTOR_USER_EXTRA)) {
                isContributorUser = extras_.getBoolean(IS_CONTRIBUTOR_USER_EXTRA);
            }
            if (extras_.containsKey(SUBSCRIPTION_PURPOSE_EXTRA)) {
                // Read with getSerializable and cast, so a value of any other type under this key
                // fails with ClassCastException.
                subscriptionPurpose = (BaseAnalyticsHelper_.SubscriptionPurpose) extras_.getSerializable(SUBSCRIPTION_PURPOSE_EXTRA);
            }
            if (extras_.containsKey(IS_RESTORE_PURCHASE_EXTRA)) {
                isRestorePurchase = extras_.getBoolean(IS_RESTORE_PURCHASE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so values in the new intent replace earlier ones; keys it lacks keep
        // their old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast holds because viewDataBinding_ was inflated from activity_store through
        // DataBindingUtil.
        binding = ((ActivityStoreBinding) viewDataBinding_);
        initViewBaseActivity();
    }

    /**
     * Fluent launcher whose setters store values under the keys that injectExtras_ reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<StoreActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StoreActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StoreActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StoreActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is a support fragment first (no options passed), then a platform
            // fragment, then an Activity context. Any other context uses plain startActivity,
            // which drops the request code, so no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            }
            else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
                else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    }
                    else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public StoreActivity_.IntentBuilder_ isContributorUser(boolean isContributorUser) {
            return ((StoreActivity_.IntentBuilder_) super.extra(IS_CONTRIBUTOR_USER_EXTRA, isContributorUser));
        }

        /**
         * Stored as a Serializable extra, matching the getSerializable read in injectExtras_.
         */
        public StoreActivity_.IntentBuilder_ subscriptionPurpose(BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose) {
            return ((StoreActivity_.IntentBuilder_) super.extra(SUBSCRIPTION_PURPOSE_EXTRA, subscriptionPurpose));
        }

        public StoreActivity_.IntentBuilder_ isRestorePurchase(boolean isRestorePurchase) {
            return ((StoreActivity_.IntentBuilder_) super.extra(IS_RESTORE_PURCHASE_EXTRA, isRestorePurchase));
        }

    }

}
