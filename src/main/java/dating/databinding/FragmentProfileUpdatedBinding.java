/*
 * Wraps the inflated fragment_profile_updated layout and exposes its done button and progress
 * image as fields. The layout has no variables, so its rebind cycle only raises and clears dirty
 * state. Every static inflate and bind method ends in the constructor, which maps the view tree,
 * marks everything dirty and requests a rebind.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import dating.R;

public class FragmentProfileUpdatedBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps the two layout ids to slots 1 and 2 of the bindings array; slot 0 is the root frame,
    // which gives the total of 3 slots used by the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_progress_done, 1);
    sViewsWithIds.put(R.id.bt_done, 2);
  }
  // views
  @NonNull
  public final Button btDone;
  @NonNull
  public final ImageView ivProgressDone;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to the single bit 0x1.
     */
    private long mDirtyFlags = -1;
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentProfileUpdatedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
     // bindingComponent, root, numBindings
     super(bindingComponent, root, 0);
     // mapBindings walks the tree from root and fills a 3-slot array, putting the views matched by
     // id at their mapped indexes and the root at index 0.
     final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.btDone = (Button) bindings[2];
    this.ivProgressDone = (ImageView) bindings[1];
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only dirty bit this binding uses; while it is set, hasPendingBindings
        // returns true until executeBindings clears it.
        mDirtyFlags = 0x1L;
    }
     requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
     return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports success for any variable id and stores nothing, since this binding has no variable
    // fields.
    return true;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags under the lock; no view is written here, so a rebind pass only
      // resets the pending state.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static FragmentProfileUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentProfileUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentProfileUpdatedBinding>inflate(inflater, dating.R.layout.fragment_profile_updated, container, attachToParent, bindingComponent);
  }
  @NonNull
  public static FragmentProfileUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentProfileUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(dating.R.layout.fragment_profile_updated, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentProfileUpdatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentProfileUpdatedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view tagged exactly "layout/fragment_profile_updated_0" is accepted; any other tag,
    // null included, throws a RuntimeException that names the tag found.
    if (!"layout/fragment_profile_updated_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentProfileUpdatedBinding(bindingComponent, view);
  }

}
