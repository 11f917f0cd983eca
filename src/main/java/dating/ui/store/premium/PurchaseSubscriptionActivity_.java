/*
 * Injects colours and intent extras, inflates activity_purchase_subscription through data binding,
 * and offers a typed intent builder for starting this activity. onCreate runs init_ under a
 * private view-change notifier, calls the parent onCreate, and then inflates the layout and sets
 * it as the content. Every setContentView overload fires the notifier, whose callback stores the
 * binding and runs the base view setup. Extras are read again whenever setIntent supplies a new
 * intent, and changeBanner is sent to the UI thread.
 */
package dating.ui.store.premium;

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

public final class PurchaseSubscriptionActivity_ extends PurchaseSubscriptionActivity implements HasViews, OnViewChangedListener {

  public static final String IS_CONTRIBUTOR_USER_EXTRA = "isContributorUser";

  public static final String SUBSCRIPTION_PURPOSE_EXTRA = "subscriptionPurpose";

  public static final String IS_RESTORE_PURCHASE_EXTRA = "isRestorePurchase";

  private ViewDataBinding viewDataBinding_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While init_ and the parent onCreate run, this activity's notifier is the current one, so
    // registrations made then go to it. The previous notifier is restored before the layout is
    // inflated.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The content container serves only as the parent for building layout params. Because
    // attachToRoot is false, setContentView does the attaching.
    ViewGroup rootContainer_ = ((ViewGroup)internalFindViewById(android.R.id.content));
    viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_purchase_subscription, rootContainer_, false);
    // This call goes through the overridden setContentView(View, LayoutParams). As a result,
    // onViewChanged runs here, after viewDataBinding_ has already been assigned.
    setContentView(viewDataBinding_.getRoot(), viewDataBinding_.getRoot().getLayoutParams());
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    // The colours are resolved before the parent onCreate, so they are ready for any later page
    // styling.
    accentStart = ContextCompat.getColor(this, R.color.accent_start);
    accentEnd = ContextCompat.getColor(this, R.color.accent_end);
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

  public static PurchaseSubscriptionActivity_.IntentBuilder_ intent(Context context) {
    return new PurchaseSubscriptionActivity_.IntentBuilder_(context);
  }

  public static PurchaseSubscriptionActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new PurchaseSubscriptionActivity_.IntentBuilder_(fragment);
  }

  public static PurchaseSubscriptionActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new PurchaseSubscriptionActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onDestroy() {
    // Unbinding before super.onDestroy releases the binding's references to the views.
    viewDataBinding_.unbind();
    super.onDestroy();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // A field is overwritten only when its key is present. subscriptionPurpose is cast from a
    // Serializable, so that extra must hold a SubscriptionPurpose or the cast throws.
    if (extras_!= null) {
      if (extras_.containsKey(IS_CONTRIBUTOR_USER_EXTRA)) {
        isContributorUser = extras_.getBoolean(IS_CONTRIBUTOR_USER_EXTRA);
      }
      if (extras_.containsKey(SUBSCRIPTION_PURPOSE_EXTRA)) {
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
    // Reading the extras again after the intent is replaced keeps the fields in step with the
    // newest intent.
    injectExtras_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    binding = ((ActivityPurchaseSubscriptionBinding) viewDataBinding_);
    initViewBaseActivity();
  }

  @Override
  protected void changeBanner() {
    // Passes the parent's changeBanner to UiThreadExecutor with an empty id and no delay, so the
    // banner change runs on the UI thread whichever thread calls it.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PurchaseSubscriptionActivity_.super.changeBanner();
      }
    }, 0L);
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<PurchaseSubscriptionActivity_.IntentBuilder_> {

    /**
     * Only the constructor that was used sets one of these two fields, and startForResult uses it
     * so the result goes back to that fragment.
     */
    private Fragment fragment;

    private android.support.v4.app.Fragment fragmentSupport;

    public IntentBuilder_(Context context) {
      super(context, PurchaseSubscriptionActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment must be attached to an activity, because its activity becomes the builder's
      // context.
      super(fragment.getActivity(), PurchaseSubscriptionActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), PurchaseSubscriptionActivity_.class);
      fragmentSupport = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport!= null) {
        fragmentSupport.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The returned starter wraps the builder's context, whichever path started the activity.
      return new PostActivityStarter(context);
    }

    /**
     * Stores the value under the same key that injectExtras_ reads, and returns the builder so
     * calls can be chained.
     */
    public PurchaseSubscriptionActivity_.IntentBuilder_ isContributorUser(boolean isContributorUser) {
      return super.extra(IS_CONTRIBUTOR_USER_EXTRA, isContributorUser);
    }

    /**
     * The value travels as a Serializable, which injectExtras_ casts back to SubscriptionPurpose.
     */
    public PurchaseSubscriptionActivity_.IntentBuilder_ subscriptionPurpose(BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose) {
      return super.extra(SUBSCRIPTION_PURPOSE_EXTRA, subscriptionPurpose);
    }

    public PurchaseSubscriptionActivity_.IntentBuilder_ isRestorePurchase(boolean isRestorePurchase) {
      return super.extra(IS_RESTORE_PURCHASE_EXTRA, isRestorePurchase);
    }

  }

}
