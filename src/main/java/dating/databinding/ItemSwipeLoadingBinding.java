/*
 * Declares the shared type for the swipe loading card. It keeps the logged-in user in mUserLogged
 * and leaves setUserLogged to each concrete layout variant. Its static inflate and bind methods
 * all resolve through the item_swipe_loading layout id.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.dto.User;

/**
 * Holds the logged-in user for the swipe loading card. The subclasses push it into the included
 * loading layout, whose ripple shows that user's photo.
 */
abstract public class ItemSwipeLoadingBinding extends ViewDataBinding {
  /**
   * Written by the subclasses' setUserLogged and read back by getUserLogged; it stays null until a
   * user is set.
   */
  @Nullable
  protected User mUserLogged;

  protected ItemSwipeLoadingBinding(@Nullable DataBindingComponent _bindingComponent, @Nullable View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each implementation stores the user, marks it dirty and schedules a rebind that passes the
   * user to the included layout.
   */
  public abstract void setUserLogged(@Nullable User userLogged);

  @Nullable
  public User getUserLogged() {
    return mUserLogged;
  }

  @NonNull
  public static ItemSwipeLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Every overload ends in DataBindingUtil, using the default component unless one is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSwipeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSwipeLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSwipeLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemSwipeLoadingBinding)DataBindingUtil.inflate(inflater, dating.R.layout.item_swipe_loading, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSwipeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and does not attach, so the caller adds the root view itself.
    return (ItemSwipeLoadingBinding)DataBindingUtil.inflate(inflater, dating.R.layout.item_swipe_loading, null, false, bindingComponent);
  }

  @NonNull
  public static ItemSwipeLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id decides which subclass is built for this view.
    return (ItemSwipeLoadingBinding)bind(bindingComponent, view, dating.R.layout.item_swipe_loading);
  }
}
