/*
 * Binds a header row's text to the header of a PushSettingsParent. setPushSettingsParent stores
 * the parent, sets dirty bit 0x1 and requests a rebind. executeBindings then snapshots the flags
 * under the lock, reads the header and writes it into the TextView. The parent is not observed, so
 * a later change to its header shows only after the setter or invalidateAll runs again.
 */
package io.calranex.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.calranex.base.dto.setting.PushSettingsParent;

/**
 * Header row of the push settings list; it shows the header text of the PushSettingsParent.
 * Dirty bits: 0x1 is pushSettingsParent, and 0x2 is set by invalidateAll.
 */
public class ItemPushSettingsHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private PushSettingsParent mPushSettingsParent;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemPushSettingsHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 28 is the only variable id this row takes; any other id returns false and leaves the row
        // unchanged.
        if (28 == variableId) {
            setPushSettingsParent((PushSettingsParent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPushSettingsParent(@Nullable PushSettingsParent PushSettingsParent) {
        this.mPushSettingsParent = PushSettingsParent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 28 before the rebind, which requestRebind schedules
        // rather than running here.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public PushSettingsParent getPushSettingsParent() {
        return mPushSettingsParent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed slots to super, so no field change reaches this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pushSettingsParentHeader = null;
        PushSettingsParent pushSettingsParent = mPushSettingsParent;

        // Mask 0x3 covers both the setter's bit and the full-rebind bit. Example: after
        // construction the flags are 0x2, a setter call makes them 0x3, and one pass reads the
        // header once.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null parent leaves the header null, so null is what setText receives.
                if (pushSettingsParent != null) {
                    // read pushSettingsParent.header
                    pushSettingsParentHeader = pushSettingsParent.getHeader();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, pushSettingsParentHeader);
        }
    }
}
