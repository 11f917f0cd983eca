package dating.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * In this variant the root frame holds a content frame, and the user layout and the action layout
 * are included inside that content frame.
 */
public class ItemSwipeUserBindingImpl extends ItemSwipeUserBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four bindings: 0 root, 1 content frame, 2 and 3 the included user and action bindings,
        // both placed inside index 1 in that order.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"include_swipe_user", "include_swipe_user_action"},
            new int[] {2, 3},
            new int[] {dating.R.layout.include_swipe_user,
                dating.R.layout.include_swipe_user_action});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final carbon.widget.FrameLayout flRoot;
    @NonNull
    private final carbon.widget.FrameLayout flContent;
    @Nullable
    private final dating.databinding.IncludeSwipeUserBinding includeSwipeUser;
    @Nullable
    private final dating.databinding.IncludeSwipeUserActionBinding includeSwipeUserAction;

    public ItemSwipeUserBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSwipeUserBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.flRoot = (carbon.widget.FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.flContent = (carbon.widget.FrameLayout) bindings[1];
        this.flContent.setTag(null);
        this.includeSwipeUser = (dating.databinding.IncludeSwipeUserBinding) bindings[2];
        setContainedBinding(this.includeSwipeUser);
        this.includeSwipeUserAction = (dating.databinding.IncludeSwipeUserActionBinding) bindings[3];
        setContainedBinding(this.includeSwipeUserAction);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Both included bindings are invalidated too, so they also redraw fully on the next pass.
        includeSwipeUser.invalidateAll();
        includeSwipeUserAction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeSwipeUser.hasPendingBindings()) {
            return true;
        }
        if (includeSwipeUserAction.hasPendingBindings()) {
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
        else if (29 == variableId) {
            // A null value for id 29 throws NullPointerException when the Boolean is unboxed.
            setReversible((Boolean) variable);
        }
        else if (32 == variableId) {
            setSwipeUser((dating.dto.SwipeUser) variable);
        }
        else if (39 == variableId) {
            setViewpager((android.support.v4.view.ViewPager) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setReversible(boolean Reversible) {
        this.mReversible = Reversible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setSwipeUser(@Nullable dating.dto.SwipeUser SwipeUser) {
        this.mSwipeUser = SwipeUser;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setViewpager(@Nullable android.support.v4.view.ViewPager Viewpager) {
        this.mViewpager = Viewpager;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeSwipeUser.setLifecycleOwner(lifecycleOwner);
        includeSwipeUserAction.setLifecycleOwner(lifecycleOwner);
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
        dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener listener = mListener;
        boolean reversible = mReversible;
        dating.dto.SwipeUser swipeUser = mSwipeUser;
        android.support.v4.view.ViewPager viewpager = mViewpager;
        io.calranex.base.dto.User swipeUserUser = null;
        boolean listenerJavaLangObjectNull = false;

        // Each mask pairs one variable's bit with the full-rebind bit 0x10: 0x11 listener, 0x12
        // reversible, 0x14 swipeUser, 0x18 viewpager.
        if ((dirtyFlags & 0x11L) != 0) {

                // read listener != null
                listenerJavaLangObjectNull = (listener) != (null);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                if (swipeUser != null) {
                    // read swipeUser.getUser()
                    swipeUserUser = swipeUser.getUser();
                }
        }
        // The action buttons are enabled only while a listener is bound; SwipeAdapter binds one
        // only for users with profile photos.
        if ((dirtyFlags & 0x11L) != 0) {

            this.includeSwipeUser.setListener(listener);
            this.includeSwipeUserAction.setEnable(listenerJavaLangObjectNull);
            this.includeSwipeUserAction.setListener(listener);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.includeSwipeUser.setReversible(reversible);
            this.includeSwipeUserAction.setReversible(reversible);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.includeSwipeUser.setSwipeUser(swipeUser);
            this.includeSwipeUserAction.setUser(swipeUserUser);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.includeSwipeUser.setViewpager(viewpager);
        }
        // Runs the included bindings' pending work now, in the same pass, after their variables
        // have been set.
        executeBindingsOn(includeSwipeUser);
        executeBindingsOn(includeSwipeUserAction);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): reversible
        flag 2 (0x4L): swipeUser
        flag 3 (0x8L): viewpager
        flag 4 (0x10L): null
    flag mapping end*/
}
