/*
 * Declares the shared type for the location request swipe card, which has no variables of its own.
 * The static inflate and bind methods all resolve through the item_swipe_request_location layout
 * id, with the result cast to this type.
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

/**
 * Base of the swipe card that asks for the location. It holds no variables: SwipeAdapter fills the
 * message, icon and button of the card by id.
 */
abstract public class ItemSwipeRequestLocationBinding extends ViewDataBinding {

  protected ItemSwipeRequestLocationBinding(@Nullable DataBindingComponent _bindingComponent, @Nullable View _root, int _localFieldCount) {
    // The concrete binding passes zero here, as nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSwipeRequestLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSwipeRequestLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSwipeRequestLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSwipeRequestLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The inflated view is attached to root only when attachToRoot is true.
    return (ItemSwipeRequestLocationBinding)DataBindingUtil.inflate(inflater, dating.R.layout.item_swipe_request_location, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSwipeRequestLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent and left detached for the caller to place.
    return (ItemSwipeRequestLocationBinding)DataBindingUtil.inflate(inflater, dating.R.layout.item_swipe_request_location, null, false, bindingComponent);
  }

  @NonNull
  public static ItemSwipeRequestLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id decides which subclass is built for this view.
    return (ItemSwipeRequestLocationBinding)bind(bindingComponent, view, dating.R.layout.item_swipe_request_location);
  }
}
