/*
 * Binds one notification tab layout, mapping a swipe-to-refresh root, a loading frame and a list
 * found by id. Apart from mapping views, its work is forwarding to the include's binding:
 * invalidation and pending checks cascade to it, it gets the same lifecycle owner, and each pass
 * here runs its bindings. The constructor's final invalidateAll schedules the first pass.
 */
package io.calranex.base.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.calranex.base.R;

/**
 * Binding for one notification tab (likes, matches or visitors). It holds a list inside a
 * swipe-to-refresh layout, with the empty-state include placed inside the loading frame.
 */
public class FragmentNotificationTabBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include tagged include_empty inside slot 1 is inflated from R.layout.include_empty
        // and its binding is put in slot 2.
        sIncludes.setIncludes(1,
            new String[] {"include_empty"},
            new int[] {2},
            new int[] {R.layout.include_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        // The list has no expressions, so mapBindings finds it by this id alone; renaming the id
        // in the layout means renaming it here.
        sViewsWithIds.put(R.id.rv_notifications, 3);
    }
    // views
    @Nullable
    public final IncludeEmptyBinding empty;
    @NonNull
    public final android.widget.FrameLayout flLoading;
    @NonNull
    public final RecyclerView rvNotifications;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentNotificationTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.empty = (IncludeEmptyBinding) bindings[2];
        // From here on the include reports its rebind requests to this binding instead of
        // scheduling them itself.
        setContainedBinding(this.empty);
        this.flLoading = (android.widget.FrameLayout) bindings[1];
        this.flLoading.setTag(null);
        this.rvNotifications = (RecyclerView) bindings[3];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind and overwrites whatever bits were pending.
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
        // The tab counts as pending while the include still has work, even with its own flags at
        // 0.
        if (empty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // unused
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the include's observed data follows this tab's lifecycle.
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
    private boolean onChangeEmpty(IncludeEmptyBinding Empty, int fieldId) {
        // Bit 0x1 is set only for field id 0; other ids return false and cause no rebind.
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
            // Reading and clearing together under the lock keeps a change made during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings within this pass.
        executeBindingsOn(empty);
    }
}
