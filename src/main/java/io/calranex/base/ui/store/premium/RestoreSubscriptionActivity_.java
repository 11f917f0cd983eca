/*
 * Concrete restore activity that is the one actually started. It copies intent extras into
 * inherited fields before the base onCreate runs, relays content-view changes to the base view
 * setup, and offers IntentBuilder_ to start it with those extras from a context or either kind of
 * fragment.
 */
package io.calranex.base.ui.store.premium;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.helpers.BaseAnalyticsHelper_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Restore Subscription
 */
public final class RestoreSubscriptionActivity_ extends RestoreSubscriptionActivity
    implements HasViews, OnViewChangedListener {

  /**
   * The extra keys are shared by the builder setters and injectExtras_, so both sides read and
   * write the same names.
   */
  public static final String IS_CONTRIBUTOR_USER_EXTRA = "isContributorUser";

  public static final String IS_RESTORE_PURCHASE_EXTRA = "isRestorePurchase";

  public static final String SUBSCRIPTION_PURPOSE_EXTRA = "subscriptionPurpose";

  private final OnViewChangedNotifier onViewChangedNotifier_ =
      new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This activity's notifier is installed for the length of onCreate so that the registration in
    // init_ lands on it, and the previous notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate so that extras and base injection are in place when the base
    // creation logic runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  /**
   * Extras are read first, then this activity registers for view-change callbacks, then the base
   * injection hook runs.
   */
  private void init_(Bundle savedInstanceState) {
    injectExtras_();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    initInjectBaseActivity();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView variant notifies after the layout is set, which leads to onViewChanged
    // and the base view initialisation.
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

  public static RestoreSubscriptionActivity_.IntentBuilder_ intent(Context context) {
    return new RestoreSubscriptionActivity_.IntentBuilder_(context);
  }

  public static RestoreSubscriptionActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new RestoreSubscriptionActivity_.IntentBuilder_(fragment);
  }

  public static RestoreSubscriptionActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
    return new RestoreSubscriptionActivity_.IntentBuilder_(fragmentSupport);
  }

  /**
   * Only the keys that are present overwrite fields, so missing extras keep their current values,
   * and an intent with no extras changes nothing.
   */
  private void injectExtras_() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(IS_CONTRIBUTOR_USER_EXTRA)) {
        isContributorUser = ((boolean) extras_.getBoolean(IS_CONTRIBUTOR_USER_EXTRA));
      }
      if (extras_.containsKey(SUBSCRIPTION_PURPOSE_EXTRA)) {
        subscriptionPurpose = ((BaseAnalyticsHelper_.SubscriptionPurpose) extras_.getSerializable(SUBSCRIPTION_PURPOSE_EXTRA));
      }
      if (extras_.containsKey(IS_RESTORE_PURCHASE_EXTRA)) {
        isRestorePurchase = ((boolean) extras_.getBoolean(IS_RESTORE_PURCHASE_EXTRA));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A replacement intent is read again, so values in it override earlier ones and absent keys
    // are left alone.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    initViewBaseActivity();
  }

  /**
   * Restore Subscription
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<RestoreSubscriptionActivity_.IntentBuilder_> {

    private android.support.v4.app.Fragment fragmentSupport_;

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, RestoreSubscriptionActivity_.class);
    }

    /**
     * Both fragment constructors use the fragment's activity as the context and keep the fragment
     * so that startForResult can send the result back to it.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), RestoreSubscriptionActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), RestoreSubscriptionActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Tries the support fragment first, then the platform fragment, then an Activity context. A
     * plain context falls back to startActivity, which carries no request code, and the
     * support-fragment path passes no options.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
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

    /**
     * Each setter stores one extra under the key that injectExtras_ reads back.
     */
    public RestoreSubscriptionActivity_.IntentBuilder_ isContributorUser(boolean isContributorUser) {
      return super.extra(IS_CONTRIBUTOR_USER_EXTRA, isContributorUser);
    }

    public RestoreSubscriptionActivity_.IntentBuilder_ subscriptionPurpose(BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose) {
      return super.extra(SUBSCRIPTION_PURPOSE_EXTRA, subscriptionPurpose);
    }

    public RestoreSubscriptionActivity_.IntentBuilder_ isRestorePurchase(boolean isRestorePurchase) {
      return super.extra(IS_RESTORE_PURCHASE_EXTRA, isRestorePurchase);
    }
  }
}
