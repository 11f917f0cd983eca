/*
 * Defines the binding type for the swipe error item: it holds a swipe listener, a title and a view
 * type, offers getters over those fields, and leaves the setters to subclasses. Static factories
 * inflate or bind the item_swipe_error layout and cast the result to this type. The two subclasses
 * below, one with a FrameLayout root and one with a CardView root, forward these three values into
 * an included error layout.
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

import dating.ui.home.swipe.BaseSwipeContract;

abstract public class ItemSwipeErrorBinding extends ViewDataBinding {
  @Nullable
  protected BaseSwipeContract.OnSwipeListener mListener;
  @Nullable
  protected String mTitle;
  /**
   * Stays 0 until setViewType is called, since an int field cannot be null.
   */
  protected int mViewType;

  protected ItemSwipeErrorBinding(@Nullable DataBindingComponent _bindingComponent, @Nullable View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable BaseSwipeContract.OnSwipeListener listener);

  @Nullable
  public BaseSwipeContract.OnSwipeListener getListener() {
    return mListener;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setViewType(int viewType);

  public int getViewType() {
    return mViewType;
  }

  @NonNull
  public static ItemSwipeErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Both overloads without a component use the default one from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSwipeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSwipeErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSwipeErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil builds the binding class it knows for this layout, so the cast relies on
    // that class extending this one; a null root inflates a detached view.
    return (ItemSwipeErrorBinding)DataBindingUtil.inflate(inflater, dating.R.layout.item_swipe_error, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSwipeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching to one.
    return (ItemSwipeErrorBinding)DataBindingUtil.inflate(inflater, dating.R.layout.item_swipe_error, null, false, bindingComponent);
  }

  @NonNull
  public static ItemSwipeErrorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the binding library which binding to build for the view; the result is
    // then cast to this type.
    return (ItemSwipeErrorBinding)bind(bindingComponent, view, dating.R.layout.item_swipe_error);
  }
}
