/*
 * Binds the swipe error item for the variant whose root FrameLayout holds a content FrameLayout,
 * inside which the include_swipe_error layout is placed. It updates none of its own views: each
 * setter records a dirty bit and requests a rebind, and executeBindings forwards only the changed
 * values to the included binding, then runs that binding's pending work in the same pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also pass through to the included
 * binding, so the two stay in step.
 */
package dating.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemSwipeErrorBindingImpl extends ItemSwipeErrorBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table covers 3 views: the include sits inside the view at index 1, the content
        // frame, and its binding takes index 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"include_swipe_error"},
            new int[] {2},
            new int[] {dating.R.layout.include_swipe_error});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final carbon.widget.FrameLayout flRoot;
    @NonNull
    private final carbon.widget.FrameLayout flContent;
    @Nullable
    private final dating.databinding.IncludeSwipeErrorBinding includeSwipeError;

    public ItemSwipeErrorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must build the three-entry array before the private constructor runs,
        // because the final view fields are assigned from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSwipeErrorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.flRoot = (carbon.widget.FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.flContent = (carbon.widget.FrameLayout) bindings[1];
        this.flContent.setTag(null);
        this.includeSwipeError = (dating.databinding.IncludeSwipeErrorBinding) bindings[2];
        // Registering the included binding as contained routes a rebind it requests through this
        // binding.
        setContainedBinding(this.includeSwipeError);
        setRootTag(root);
        // Java runs field initializers right after super returns, so mDirtyFlags holds all ones
        // here; invalidateAll then narrows it to 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and each of the three masks in executeBindings
                // includes it.
                mDirtyFlags = 0x8L;
        }
        // The included binding is also reset, so its own views are rebuilt on the next pass along
        // with the values pushed to it.
        includeSwipeError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included binding counts as pending here, since executeBindings
        // runs it.
        if (includeSwipeError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setListener((dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener) variable);
        }
        else if (38 == variableId) {
            setViewType((Integer) variable);
        }
        else if (35 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 falls only within the 0x9 mask, so just the listener is forwarded on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewType(int ViewType) {
        this.mViewType = ViewType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so it observes with the same
        // lifetime as this one.
        includeSwipeError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no field id matches and this always returns
        // false.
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
        dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener listener = mListener;
        int viewType = mViewType;
        java.lang.String title = mTitle;

        // Example: after setTitle alone the flags are 0x4; 0x4 & 0xc is nonzero while 0x4 & 0x9
        // and 0x4 & 0xa are zero, so only the title reaches the included binding. A full pass
        // (0x8) matches all three masks.
        if ((dirtyFlags & 0x9L) != 0) {

            this.includeSwipeError.setListener(listener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.includeSwipeError.setTitle(title);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.includeSwipeError.setViewType(viewType);
        }
        // Runs the included binding's pending work now instead of waiting for its own scheduled
        // pass, so the values pushed above reach its views in this pass.
        executeBindingsOn(includeSwipeError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): viewType
        flag 2 (0x4L): title
        flag 3 (0x8L): null
    flag mapping end*/
}
