/*
 * Declares the bindable variables of the swipe user card and the static entry points that inflate
 * or bind its layout. Each setter is abstract, so the concrete subclass must store the value, mark
 * it dirty and schedule a rebind, while the getters here only read the protected fields. Each
 * overload without a component passes DataBindingUtil's default component, and every entry point
 * casts the binding returned for the item_swipe_user layout.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.dto.SwipeUser;
import dating.ui.home.swipe.BaseSwipeContract;

/**
 * Holds the listener, reversible flag, swipe user and photo pager for the swipe user card. The
 * subclasses push these values into the included user and action layouts.
 */
abstract public class ItemSwipeUserBinding extends ViewDataBinding {
  /**
   * Null until setListener runs.
   */
  @Nullable
  protected BaseSwipeContract.OnSwipeListener mListener;
  /**
   * This is a primitive, so it reads false until a value is set.
   */
  protected boolean mReversible;
  /**
   * Null until setSwipeUser runs; the subclasses read the nested user from it during a rebind.
   */
  @Nullable
  protected SwipeUser mSwipeUser;
  /**
   * Null until setViewpager runs.
   */
  @Nullable
  protected ViewPager mViewpager;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for change callbacks.
   */
  protected ItemSwipeUserBinding(@Nullable DataBindingComponent _bindingComponent, @Nullable View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations keep this field in step and request a rebind, or the views will not change.
   */
  public abstract void setListener(@Nullable BaseSwipeContract.OnSwipeListener listener);

  @Nullable
  public BaseSwipeContract.OnSwipeListener getListener() {
    return mListener;
  }

  public abstract void setReversible(boolean reversible);

  public boolean getReversible() {
    return mReversible;
  }

  public abstract void setSwipeUser(@Nullable SwipeUser swipeUser);

  @Nullable
  public SwipeUser getSwipeUser() {
    return mSwipeUser;
  }

  public abstract void setViewpager(@Nullable ViewPager viewpager);

  @Nullable
  public ViewPager getViewpager() {
    return mViewpager;
  }

  @NonNull
  public static ItemSwipeUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSwipeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSwipeUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSwipeUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root before the binding is
    // returned.
    return (ItemSwipeUserBinding)DataBindingUtil.inflate(inflater, dating.R.layout.item_swipe_user, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSwipeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so layout params declared on the root of the layout are not applied
    // from a parent.
    return (ItemSwipeUserBinding)DataBindingUtil.inflate(inflater, dating.R.layout.item_swipe_user, null, false, bindingComponent);
  }

  @NonNull
  public static ItemSwipeUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id decides which subclass is built for this view.
    return (ItemSwipeUserBinding)bind(bindingComponent, view, dating.R.layout.item_swipe_user);
  }
}
