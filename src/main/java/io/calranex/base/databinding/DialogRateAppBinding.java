/*
 * Wraps an inflated rate-app dialog layout and exposes its five identified views as final fields,
 * with no bound variables or observed data. The static inflate overloads either go through
 * DataBindingUtil or inflate the layout and hand the view to bind. bind checks the root tag before
 * calling the constructor. The constructor maps the view tree once and then calls invalidateAll,
 * so a rebind is requested at once even though executeBindings writes nothing to the views.
 */
package io.calranex.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import carbon.widget.FrameLayout;

import com.github.florent37.arclayout.ArcLayout;

import io.calranex.base.R;

public class DialogRateAppBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is taken by the
   * root, so the ids use slots 1 to 5 and the array length passed in the constructor is 6.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.header_content, 1);
    sViewsWithIds.put(dating.R.id.tv_title, 2);
    sViewsWithIds.put(R.id.rating_bar, 3);
    sViewsWithIds.put(dating.R.id.btn_rate_us, 4);
    sViewsWithIds.put(dating.R.id.tv_later, 5);
  }

  @NonNull
  public final android.widget.Button btnRateUs;

  @NonNull
  public final ArcLayout headerContent;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1, the only
   * bit this class uses.
   */
  private long mDirtyFlags = -1L;

  public DialogRateAppBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // mapBindings walks the view tree once and fills the array at the slot numbers from
    // sViewsWithIds, so each cast below depends on its slot number matching the field's type.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.btnRateUs = (android.widget.Button) bindings[4];
    this.headerContent = (ArcLayout) bindings[1];
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's layout tag after mapping; bind only accepts a view that still carries that
    // tag.
    this.mboundView0.setTag(null);
    this.ratingBar = (RatingBar) bindings[3];
    this.tvLater = (TextView) bindings[5];
    this.tvTitle = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Reports true from construction until executeBindings clears the flags, because invalidateAll
   * leaves 0x1 set.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Accepts any id and value and stores nothing, so callers always get true back.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // unused
      return true;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only takes and clears the dirty flags under the lock; with no variables, nothing is written to
   * the views.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (DialogRateAppBinding)DataBindingUtil.<DialogRateAppBinding>inflate(inflater, dating.R.layout.dialog_rate_app, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return bind(inflater.inflate(dating.R.layout.dialog_rate_app, null, false), bindingComponent);
  }
  @NonNull
  public static DialogRateAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogRateAppBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects with a RuntimeException naming the tag found any view whose tag is not this layout's
    // root tag, such as a view already bound (its tag cleared to null) or one from another layout.
    if (!"layout/dialog_rate_app_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogRateAppBinding(bindingComponent, view);
  }
}
