/*
 * A concrete activity that adds view setup to PushSettingsActivity: it inflates
 * activity_settings_push through data binding, sets it as content and then fills the binding
 * field. During onCreate it installs its own OnViewChangedNotifier, runs init_ (listener
 * registration and initInjectBaseActivity) and super.onCreate, then restores the previous
 * notifier. Each setContentView overload notifies the registered listeners, which leads to
 * onViewChanged, where binding is assigned and initViewBaseActivity runs. The nested
 * IntentBuilder_ starts this activity from a Context, a platform Fragment or a support Fragment.
 */
package io.calranex.base.ui.home.myprofile.settings.pushsettings;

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

import io.calranex.base.R;
import io.calranex.base.databinding.ActivitySettingsPushBinding;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PushSettingsActivity_ extends PushSettingsActivity implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  private ViewDataBinding viewDataBinding_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only around init_ and super.onCreate. This lets the static
    // registerOnViewChangedListener call in init_ register with onViewChangedNotifier_, and the
    // previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    ViewGroup contentView_ = ((ViewGroup) internalFindViewById(android.R.id.content));
    // attachToRoot is false, so the root receives layout params from android.R.id.content without
    // being attached. Those params are then passed to setContentView, whose override triggers
    // onViewChanged.
    viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_settings_push, contentView_, false);
    setContentView(viewDataBinding_.getRoot(), viewDataBinding_.getRoot().getLayoutParams());
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    initInjectBaseActivity();
  }

  @Override
  public void setContentView(final int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(final View view, final ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(final View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static PushSettingsActivity_.IntentBuilder_ intent(Context context) {
    return new PushSettingsActivity_.IntentBuilder_(context);
  }

  public static PushSettingsActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new PushSettingsActivity_.IntentBuilder_(fragment);
  }

  public static PushSettingsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new PushSettingsActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onDestroy() {
    // Unbinds before super.onDestroy. viewDataBinding_ is set only in onCreate.
    viewDataBinding_.unbind();
    super.onDestroy();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // binding is usable only from this point on, so any code that reads it must run after
    // setContentView.
    binding = ((ActivitySettingsPushBinding) viewDataBinding_);
    initViewBaseActivity();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<PushSettingsActivity_.IntentBuilder_> {

    private Fragment fragment_;

    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PushSettingsActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), PushSettingsActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), PushSettingsActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Checks the support Fragment first, then the platform Fragment, then an Activity context,
      // each starting for a result. Any other Context starts the activity without a result, so
      // requestCode has no effect there.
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

  }

}
