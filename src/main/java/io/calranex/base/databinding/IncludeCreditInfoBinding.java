/*
 * Gives the credit balance row's layout typed view fields and binds no data of its own. The
 * constructor maps the root LinearLayout to slot 0 and the balance TextView to slot 1, then marks
 * everything dirty. executeBindings only clears that flag, so whoever holds tvCountCredit must
 * fill it.
 */
package io.calranex.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.calranex.base.R;

/**
 * Credit balance row at the top of the credits screen, included as {@code llCreditInfo}. The
 * credits fragment writes the balance into tvCountCredit.
 */
public class IncludeCreditInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 of the bindings array: mapBindings places the view with this id there, so the
        // constructor's bindings[1] cast depends on this number.
        sViewsWithIds.put(R.id.tv_count_credit, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvCountCredit;
    // dirty flag
    private long mDirtyFlags = -1L;

    public IncludeCreditInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root plus the one id-mapped view, with no included layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCountCredit = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Sets the single full-rebind flag, so hasPendingBindings stays true until the scheduled
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // unused
        boolean variableSet = true;
        // Any id is reported as set, even though the layout declares no variables and nothing is
        // stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
