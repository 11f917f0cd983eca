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
 * Binding for the conversation screen: header bar, the message list with the empty-message panel
 * over it, and the message input row at the bottom. It has no variables of its own; the two
 * includes rebind along with it.
 */
public class ActivityConversationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the top RelativeLayout, which holds the input row include at slot 3; 1
        // is the list frame, which holds the empty-message include at slot 2; 4 and 5 are the
        // id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"include_conversation_bottom_action"},
            new int[] {3},
            new int[] {R.layout.include_conversation_bottom_action});
        sIncludes.setIncludes(1,
            new String[] {"include_empty_message"},
            new int[] {2},
            new int[] {R.layout.include_empty_message});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_bar, 4);
        sViewsWithIds.put(R.id.rv_chat, 5);
    }
    // views
    @Nullable
    public final IncludeEmptyMessageBinding empty;
    @NonNull
    public final io.calranex.base.widgets.headerbar.HeaderBar headerBar;
    @Nullable
    public final IncludeConversationBottomActionBinding includeBottomAction;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    public final RecyclerView rvChat;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityConversationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields, the includes: 0 is empty and 1 is includeBottomAction.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.empty = (IncludeEmptyMessageBinding) bindings[2];
        // Links each include to this binding so that its rebind requests run through this one.
        setContainedBinding(this.empty);
        this.headerBar = (io.calranex.base.widgets.headerbar.HeaderBar) bindings[4];
        this.includeBottomAction = (IncludeConversationBottomActionBinding) bindings[3];
        setContainedBinding(this.includeBottomAction);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rvChat = (RecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind. 0x1 and 0x2 are reserved for changes reported by the
                // includes.
                mDirtyFlags = 0x4L;
        }
        empty.invalidateAll();
        includeBottomAction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (empty.hasPendingBindings()) {
            return true;
        }
        if (includeBottomAction.hasPendingBindings()) {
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
        this.includeBottomAction.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmpty((IncludeEmptyMessageBinding) object, fieldId);
            case 1 :
                return onChangeIncludeBottomAction((IncludeConversationBottomActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmpty(IncludeEmptyMessageBinding Empty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBottomAction(IncludeConversationBottomActionBinding IncludeBottomAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // The includes run their own bindings after this binding's flags have been cleared.
        executeBindingsOn(empty);
        executeBindingsOn(includeBottomAction);
    }
}
