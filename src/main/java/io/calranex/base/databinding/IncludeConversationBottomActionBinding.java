/*
 * Maps a RelativeLayout root, a message field and a send view into three slots and exposes all
 * three as public fields. No data is bound: the dirty flag starts set, invalidateAll sets its
 * single bit, and executeBindings only clears it.
 */
package io.calranex.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.calranex.base.R;

/**
 * Message input row of the conversation screen, included as {@code includeBottomAction}. It has
 * no variables; the activity wires the send and photo buttons and the text watcher by id.
 */
public class IncludeConversationBottomActionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The message field and the send view are found by id and take slots 1 and 2; the root is
        // slot 0, so mapBindings is asked for three slots.
        sViewsWithIds.put(R.id.et_message, 1);
        sViewsWithIds.put(R.id.bt_send_message, 2);
    }
    // views
    @NonNull
    public final android.widget.TextView btSendMessage;
    @NonNull
    public final android.widget.EditText etMessage;
    @NonNull
    public final android.widget.RelativeLayout rlAction;
    // dirty flag
    private long mDirtyFlags = -1L;

    public IncludeConversationBottomActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The send control is typed as a TextView, so callers get only TextView methods through
        // btSendMessage.
        this.btSendMessage = (android.widget.TextView) bindings[2];
        this.etMessage = (android.widget.EditText) bindings[1];
        this.rlAction = (android.widget.RelativeLayout) bindings[0];
        // Only the root has its tag cleared; the two views found by id are cast and left as they
        // are.
        this.rlAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks a full pass; no setter or field change ever adds another.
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
        // Accepts any id and ignores the value, since this binding holds no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot in dirtyFlags is never read; resetting the field is what ends the
            // pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
