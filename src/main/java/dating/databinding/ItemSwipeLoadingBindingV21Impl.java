/*
 * Binds the item_swipe_loading layout whose CardView root directly contains the included loading
 * layout. The user set through setUserLogged is held in mUserLogged, flagged with bit 0x1 and
 * handed to the included binding during executeBindings, which then flushes that binding's own
 * work. The child is also reset by invalidateAll, checked by hasPendingBindings and given the same
 * lifecycle owner, so both bindings stay in step.
 */
package dating.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * In this variant the card root itself hosts the included loading layout, with no separate
 * content frame.
 */
public class ItemSwipeLoadingBindingV21Impl extends ItemSwipeLoadingBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two bindings: 0 card root, 1 the included loading binding placed inside index 0.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        // The include sits under binding 0, the root, and its binding lands in slot 1 of the
        // mapped array.
        sIncludes.setIncludes(0, 
            new String[] {"include_swipe_loading"},
            new int[] {1},
            new int[] {dating.R.layout.include_swipe_loading});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView cardRoot;
    @Nullable
    private final dating.databinding.IncludeSwipeLoadingBinding includeSwipeLoading;

    public ItemSwipeLoadingBindingV21Impl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor, so the final fields can be assigned
        // from its result.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSwipeLoadingBindingV21Impl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.includeSwipeLoading = (dating.databinding.IncludeSwipeLoadingBinding) bindings[1];
        // Marking the child as contained routes any rebind it requests through this binding.
        setContainedBinding(this.includeSwipeLoading);
        this.cardRoot = (android.support.v7.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the child receives the user, null or not, on the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with just the full-refresh bit 0x2.
                mDirtyFlags = 0x2L;
        }
        includeSwipeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Asks the child as well, since its work can be pending while this binding has none.
        if (includeSwipeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids report false so the caller can look elsewhere.
        if (37 == variableId) {
            setUserLogged((io.calranex.base.dto.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserLogged(@Nullable io.calranex.base.dto.User UserLogged) {
        this.mUserLogged = UserLogged;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the child scoped to the same owner as the card.
        includeSwipeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        io.calranex.base.dto.User userLogged = mUserLogged;

        // 0x3 pairs the userLogged bit 0x1 with the full-rebind bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {

            // This only marks the child dirty; executeBindingsOn below carries out its pass in
            // this same call.
            this.includeSwipeLoading.setUserLogged(userLogged);
        }
        // Runs the included binding's pending work now, after its variable has been set.
        executeBindingsOn(includeSwipeLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userLogged
        flag 1 (0x2L): null
    flag mapping end*/
}
