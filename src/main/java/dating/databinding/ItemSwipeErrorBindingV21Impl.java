/*
 * Binds the swipe error item for the variant whose root is a CardView with the include_swipe_error
 * layout placed directly inside it. Each setter records a dirty bit and asks for a rebind;
 * executeBindings passes only the changed values to the included binding and then runs that
 * binding's own pending work in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are passed on to the included binding as well, so its state follows this one.
 */
package dating.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemSwipeErrorBindingV21Impl extends ItemSwipeErrorBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table covers 2 views: the include sits in the root card at index 0 and its binding
        // takes index 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"include_swipe_error"},
            new int[] {1},
            new int[] {dating.R.layout.include_swipe_error});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView cardRoot;
    @Nullable
    private final dating.databinding.IncludeSwipeErrorBinding includeSwipeError;

    public ItemSwipeErrorBindingV21Impl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs first because the private constructor assigns its final fields from the
        // two-entry array it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSwipeErrorBindingV21Impl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.includeSwipeError = (dating.databinding.IncludeSwipeErrorBinding) bindings[1];
        // Marking the included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.includeSwipeError);
        this.cardRoot = (android.support.v7.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags has already run after super returned;
        // invalidateAll narrows it to the full-rebind bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding is reset too, so its views are rebuilt with the values forwarded on
        // the next pass.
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
        // Work pending only in the included binding still reports true, because executeBindings
        // executes it.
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
            // Bit 0x1 lies only in the 0x9 mask, so the next pass forwards the listener and
            // nothing else.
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
        // Passing the owner down keeps the included binding observing with the same lifetime.
        includeSwipeError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered, so no id can match and the result is always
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

        // Example: after setViewType alone the flags are 0x2; only 0x2 & 0xa is nonzero, so only
        // the view type is forwarded. After invalidateAll the flags are 0x8 and all three values
        // are sent.
        if ((dirtyFlags & 0x9L) != 0) {

            this.includeSwipeError.setListener(listener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.includeSwipeError.setTitle(title);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.includeSwipeError.setViewType(viewType);
        }
        // Executes the included binding's pending updates now, so the forwarded values reach its
        // views without another scheduled pass.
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
