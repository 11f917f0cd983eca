/*
 * Wires the purchase subscription screen into AndroidAnnotations. onCreate reads resource colors
 * and the launch intent's extras into the parent's fields, then inflates
 * activity_purchase_subscription through data binding and sets it as the content. Setting the
 * content fires the view-changed notifier, whose callback stores the binding and runs the parent's
 * view setup. changeBanner is rerouted so that the parent's version runs as a task on the UI
 * thread. The nested IntentBuilder_ writes the extra keys that injectExtras_ reads back.
 */
package dating.gayles.ui.store.premium;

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

import io.calranex.base.databinding.ActivityPurchaseSubscriptionBinding;
import io.calranex.base.helpers.BaseAnalyticsHelper_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PurchaseSubscriptionActivity_
    extends PurchaseSubscriptionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by IntentBuilder_ and injectExtras_; changing one side alone silently
     * drops the value.
     */
    public final static String IS_CONTRIBUTOR_USER_EXTRA = "isContributorUser";
    public final static String IS_RESTORE_PURCHASE_EXTRA = "isRestorePurchase";
    public final static String SUBSCRIPTION_PURPOSE_EXTRA = "subscriptionPurpose";
    /**
     * Null until onCreate inflates the layout, and unbound in onDestroy.
     */
    private ViewDataBinding viewDataBinding_;
    /**
     * Made current during init_ so listeners register here, then fired by every setContentView
     * overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ goes to the current notifier, so this activity's notifier is
        // swapped in first and the old one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs ahead of super.onCreate, so the parent already sees injected extras and the accent
        // colors.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        ViewGroup contentView_ = internalFindViewById(android.R.id.content);
        // Inflated against the content frame for correct layout params, but left detached until
        // setContentView attaches it.
        viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_purchase_subscription, contentView_, false);
        // The root's layout params are kept, and this call triggers onViewChanged, which assigns
        // binding.
        setContentView(viewDataBinding_.getRoot(), viewDataBinding_.getRoot().getLayoutParams());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched view type throws ClassCastException where the result is
        // assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        accentStart = ContextCompat.getColor(this, R.color.accent_start);
        accentEnd = ContextCompat.getColor(this, R.color.accent_end);
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjectBaseActivity();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each content change reruns onViewChanged, which reassigns binding and
        // repeats the parent's view setup.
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

    public static PurchaseSubscriptionActivity_ .IntentBuilder_ intent(Context context) {
        return new PurchaseSubscriptionActivity_ .IntentBuilder_(context);
    }

    public static PurchaseSubscriptionActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new PurchaseSubscriptionActivity_ .IntentBuilder_(fragment);
    }

    public static PurchaseSubscriptionActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PurchaseSubscriptionActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onDestroy() {
        // Unbinds before handing off to the parent's onDestroy.
        viewDataBinding_.unbind();
        super.onDestroy();
    }

    private void injectExtras_() {
        // With no extras bundle, every field keeps its current value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Only keys that are present overwrite their fields, so an intent without
            // subscriptionPurpose leaves that field unchanged.
            if (extras_.containsKey(IS_CONTRIBUTOR_USER_EXTRA)) {
                isContributorUser = extras_.getBoolean(IS_CONTRIBUTOR_USER_EXTRA);
            }
            if (extras_.containsKey(SUBSCRIPTION_PURPOSE_EXTRA)) {
                // A value of another type under this key throws ClassCastException here.
                subscriptionPurpose = ((BaseAnalyticsHelper_.SubscriptionPurpose) extras_.getSerializable(SUBSCRIPTION_PURPOSE_EXTRA));
            }
            if (extras_.containsKey(IS_RESTORE_PURCHASE_EXTRA)) {
                isRestorePurchase = extras_.getBoolean(IS_RESTORE_PURCHASE_EXTRA);
            }
        }

    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injects so the fields track the replacement intent, under the same key-present rule.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast relies on viewDataBinding_ having been inflated from
        // activity_purchase_subscription.
        binding = ((ActivityPurchaseSubscriptionBinding) viewDataBinding_);
        initViewBaseActivity();
    }

    @Override
    protected void changeBanner() {
        // Queues the parent's changeBanner on the UI thread with a zero delay, so it runs as a
        // separate task on the UI thread instead of inside this call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PurchaseSubscriptionActivity_.super.changeBanner();
            }

        }
        , 0);
    }

    /**
     * Builds the launch intent and remembers which kind of caller created it, so startForResult
     * can route the result back there.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PurchaseSubscriptionActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PurchaseSubscriptionActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PurchaseSubscriptionActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PurchaseSubscriptionActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins, then a framework fragment, then an Activity context; any
            // other context falls back to startActivity, where requestCode has no effect.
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

        /**
         * Each setter puts its value under the key injectExtras_ reads; for example,
         * isContributorUser(true) makes isContributorUser true in the launched screen.
         */
        public PurchaseSubscriptionActivity_ .IntentBuilder_ isContributorUser(boolean isContributorUser) {
            return ((PurchaseSubscriptionActivity_ .IntentBuilder_) super.extra(IS_CONTRIBUTOR_USER_EXTRA, isContributorUser));
        }

        public PurchaseSubscriptionActivity_ .IntentBuilder_ subscriptionPurpose(BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose) {
            return ((PurchaseSubscriptionActivity_ .IntentBuilder_) super.extra(SUBSCRIPTION_PURPOSE_EXTRA, subscriptionPurpose));
        }

        public PurchaseSubscriptionActivity_ .IntentBuilder_ isRestorePurchase(boolean isRestorePurchase) {
            return ((PurchaseSubscriptionActivity_ .IntentBuilder_) super.extra(IS_RESTORE_PURCHASE_EXTRA, isRestorePurchase));
        }

    }

}
