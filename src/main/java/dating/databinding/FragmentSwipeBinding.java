/*
 * Wraps the fragment_swipe layout: a header bar and a logo image found by id, plus an included
 * swipe layout whose IncludeSwipeBinding is nested inside this one. The binding has no variables
 * of its own, so invalidation, the pending check and the lifecycle owner are passed on to the
 * nested binding, and a rebind pass only clears local flags and runs the included binding.
 */
package dating.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import dating.R;

import io.calranex.base.widgets.headerbar.HeaderBar;

public class FragmentSwipeBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include sits inside the root at index 0 and its binding takes slot 1 of the 4-slot
    // array; the header bar and logo are matched by id at slots 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
                new String[] {"include_swipe"},
                new int[] {1},
                new int[] { dating.R.layout.include_swipe});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(dating.R.id.header_bar, 2);
    sViewsWithIds.put(dating.R.id.iv_logo, 3);
  }
  // views
  @NonNull
  public final HeaderBar headerBar;
  @Nullable
  public final IncludeSwipeBinding includeSwipe;
  @NonNull
  public final ImageView ivLogo;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x2, and
     * onFieldChange uses bit 0x1.
     */
    private long mDirtyFlags = -1;
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentSwipeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
     // bindingComponent, root, numBindings
     super(bindingComponent, root, 1);
     final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.headerBar = (HeaderBar) bindings[2];
    this.includeSwipe = (IncludeSwipeBinding) bindings[1];
    // Registers the included binding as a child of this one.
    setContainedBinding(this.includeSwipe);
    this.ivLogo = (ImageView) bindings[3];
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidating the child as well makes a full rebind refresh the included swipe layout, and
    // hasPendingBindings stays true while the child still has work.
    includeSwipe.invalidateAll();
     requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeSwipe.hasPendingBindings()) {
        return true;
    }
     return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and stores nothing, since this binding has no variable fields.
    return true;
  }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeSwipe.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSwipe((IncludeSwipeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSwipe(IncludeSwipeBinding IncludeSwipe, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; changes reported for other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are only read and cleared; no view of this layout is written here, so the pass
      // consists of running the included binding.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(includeSwipe);
  }
  @NonNull
  public static FragmentSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentSwipeBinding>inflate(inflater, dating.R.layout.fragment_swipe, container, attachToParent, bindingComponent);
  }
  @NonNull
  public static FragmentSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(dating.R.layout.fragment_swipe, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentSwipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSwipeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root tagged "layout/fragment_swipe_0" is accepted; any other tag, null included,
    // throws a RuntimeException that shows it.
    if (!"layout/fragment_swipe_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentSwipeBinding(bindingComponent, view);
  }

}
