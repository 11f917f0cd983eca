/*
 * Wraps a dialog's root FrameLayout around the include_enable_location binding and passes
 * lifecycle, invalidation and pending-state queries down to it. A change reported by the include
 * sets a bit here. Every binding pass ends by running the include's bindings through
 * executeBindingsOn, so the dialog binds nothing of its own.
 */
package io.calranex.base.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.calranex.base.R;

/**
 * Binding for the location request dialog, whose whole content is the include_enable_location
 * panel, reached as {@code content}.
 */
public class DialogEnableLocationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: the top FrameLayout at 0 holds the include, whose binding is stored at 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Attaches the include to slot 0, the root, and mapBindings builds its binding from the
        // included views into slot 1.
        sIncludes.setIncludes(0,
            new String[] {"include_enable_location"},
            new int[] {1},
            new int[] {R.layout.include_enable_location});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final IncludeEnableLocationBinding content;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DialogEnableLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed slot, which onFieldChange handles as localFieldId 0 for the
        // include.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.content = (IncludeEnableLocationBinding) bindings[1];
        // Registers the include as a child, so its rebind requests go through this binding.
        setContainedBinding(this.content);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last because invalidateAll uses content, which must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full pass, and 0x1 stays free for changes reported by the include.
                mDirtyFlags = 0x2L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The dialog counts as pending whenever the include is, even when its own flags are zero.
        if (content.hasPendingBindings()) {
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
        // The include gets the same lifecycle owner as the dialog.
        this.content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((IncludeEnableLocationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(IncludeEnableLocationBinding Content, int fieldId) {
        // Only fieldId 0 marks the dialog dirty; other field ids return false and schedule
        // nothing.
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
        // Runs the include's bindings whichever bits were set, since the child is the dialog's
        // only work.
        executeBindingsOn(content);
    }
}
