/*
 * Wraps the credit history layout in a binding whose only dynamic part is the empty-state include.
 * The constructor maps the view tree into a slot array, keeps the header bar and list as fields,
 * and ends by scheduling a first bind. Invalidation, pending checks, the lifecycle owner and
 * execution are each passed on to the include, so both bindings stay in step.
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
 * Binding for the credit history screen: header bar, the history list and the empty-state
 * include placed over it. Its only bound content is the include, which rebinds along with it.
 */
public class ActivityCreditsHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the top LinearLayout, 1 is the list frame, which holds the include at
        // slot 2, and 3 and 4 are the id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Under slot 1, the tag named include_empty is inflated from R.layout.include_empty and
        // its binding is stored in slot 2.
        sIncludes.setIncludes(1,
            new String[] {"include_empty"},
            new int[] {2},
            new int[] {R.layout.include_empty});
        // mapBindings finds these two views by id alone, so renaming an id in the layout means
        // renaming it here too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_bar, 3);
        sViewsWithIds.put(R.id.rv_history, 4);
    }
    // views
    @Nullable
    public final IncludeEmptyBinding empty;
    @NonNull
    public final io.calranex.base.widgets.headerbar.HeaderBar headerBar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    public final RecyclerView rvHistory;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityCreditsHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, slot 0, which tracks the include binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.empty = (IncludeEmptyBinding) bindings[2];
        // Makes this binding the include's container, so a rebind the include requests is
        // scheduled through this one.
        setContainedBinding(this.empty);
        this.headerBar = (io.calranex.base.widgets.headerbar.HeaderBar) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rvHistory = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x2 is the full-rebind bit and it replaces any bits already
                // pending.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well means a full rebind here also refreshes the empty
        // state.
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
        // Work still pending in the include counts as pending here, even when this binding's own
        // flags are 0.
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
        // Only field id 0 marks bit 0x1; any other field change returns false and triggers no
        // rebind.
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
            // Flags are copied and cleared together under the lock, so a change that arrives
            // during this pass sets new bits and schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The include's pending bindings run as part of this pass rather than on their own
        // schedule.
        executeBindingsOn(empty);
    }
}
