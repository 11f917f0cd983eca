/*
 * Binds the discovery tab, whose root is a swipe-refresh layout holding a recycler view and a
 * loading frame that includes the shared empty-state layout. There are no variables; the only
 * state is a dirty bitmask plus the IncludeEmptyBinding child. The constructor registers that
 * child before invalidateAll marks both dirty and requests a rebind. Invalidation, pending-binding
 * checks, the lifecycle owner and executeBindings all pass through to the child, so refreshing
 * this binding refreshes the empty-state include.
 */
package io.calranex.base.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.R;

public class FragmentDiscoveryBaseTabBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // The include_empty layout goes into slot 1, the loading frame, and its binding occupies slot
    // 2; the recycler view takes slot 3, making four slots.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
      new String[] {"include_empty"},
      new int[] {2},
      new int[] {R.layout.include_empty});
  }

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rv_discovery, 3);
  }

  @Nullable
  public final IncludeEmptyBinding empty;

  @NonNull
  public final android.widget.FrameLayout flLoading;

  @NonNull
  public final RecyclerView rvDiscovery;

  @NonNull
  public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * 0x1 marks a change reported by the include and 0x2 a full invalidation; the constructor
   * replaces the starting -1 with 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentDiscoveryBaseTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.empty = (IncludeEmptyBinding) bindings[2];
    setContainedBinding(this.empty);
    this.flLoading = (android.widget.FrameLayout) bindings[1];
    this.flLoading.setTag(null);
    this.rvDiscovery = (RecyclerView) bindings[3];
    // Slot 0 is the root here, so swipeRefresh is the view passed to bind, and its tag is cleared
    // after mapping.
    this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
    this.swipeRefresh.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with 0x2 instead of adding to existing bits, then invalidates the
        // include as well.
        mDirtyFlags = 0x2L;
    }
    empty.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A rebind pending in the include alone makes this return true.
    if (empty.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * There are no variables: every id is accepted with true and the value is ignored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // unused
      return true;
  }
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.empty.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEmpty((IncludeEmptyBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 sets 0x1 and returns true; other field ids are ignored and return false.
   */
  private boolean onChangeEmpty(IncludeEmptyBinding Empty, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Clears the flags, then runs any pending bindings of the include in the same pass.
    executeBindingsOn(empty);
  }
  @NonNull
  public static FragmentDiscoveryBaseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentDiscoveryBaseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentDiscoveryBaseTabBinding)DataBindingUtil.<FragmentDiscoveryBaseTabBinding>inflate(inflater, R.layout.fragment_discovery_base_tab, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentDiscoveryBaseTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentDiscoveryBaseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then checks the root tag through bind.
    return bind(inflater.inflate(R.layout.fragment_discovery_base_tab, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentDiscoveryBaseTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentDiscoveryBaseTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Views lacking the "layout/fragment_discovery_base_tab_0" tag raise a RuntimeException,
    // including views whose tag an earlier binding cleared.
    if (!"layout/fragment_discovery_base_tab_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentDiscoveryBaseTabBinding(bindingComponent, view);
  }
}
