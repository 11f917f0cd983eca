/*
 * Binds the loading screen: a relative layout that contains the ripple layout as a nested binding,
 * and passes its one variable, the logged-in user, down to it. Setting the user, or a change
 * reported by the observed User object, sets bit 0x1. The next pass hands the user to the nested
 * binding and then runs that binding's own pass straight away. Invalidation, pending checks and
 * the lifecycle owner are all forwarded to the nested binding, so the two act as one unit.
 */
package dating.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import dating.R;

import io.calranex.base.dto.User;

public class IncludeSwipeLoadingBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);

    static {
        // The root view (index 0) contains one include, the ripple layout, and its binding is
        // stored at index 1 of the mapped array.
        sIncludes.setIncludes(0, new String[] {"include_swipe_loading_ripple"}, new int[] {1},
                new int[] {R.layout.include_swipe_loading_ripple});
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout loadingLayout;
    @Nullable
    private final IncludeSwipeLoadingRippleBinding loadingRipple;
    // variables
    @Nullable
    private User mUserLogged;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeSwipeLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed fields, which is the User at local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.loadingRipple = (IncludeSwipeLoadingRippleBinding) bindings[1];
        // Links the nested binding to this one as its container.
        setContainedBinding(this.loadingRipple);
        this.loadingLayout = (RelativeLayout) bindings[0];
        this.loadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // userLogged
        User userLogged = mUserLogged;

        // 0x3 means user (0x1) or full refresh (0x2). Passing the same user object again still
        // marks the nested binding dirty.
        if ((dirtyFlags & 0x3L) != 0) {

            this.loadingRipple.setUserLogged(userLogged);
        }
        // Runs after the setUserLogged call above, so the nested pass sees the new user in this
        // same pass instead of waiting for its own scheduled rebind.
        executeBindingsOn(loadingRipple);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested binding is tied to the same lifecycle.
        loadingRipple.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding is reset as well, because this pass only pushes the user down when
        // one of the bits in 0x3 is set.
        loadingRipple.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work that is pending only in the nested binding also counts.
        if (loadingRipple.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 matches the id that setUserLogged passes to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (37 == variableId) {
            setUserLogged((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserLogged(@Nullable User UserLogged) {
        // Moves observation from the previous User to this one at local id 0, so its later changes
        // reach onFieldChange.
        updateRegistration(0, UserLogged);
        this.mUserLogged = UserLogged;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Nullable
    public User getUserLogged() {
        return mUserLogged;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserLogged((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserLogged(User UserLogged, int fieldId) {
        // Only fieldId 0 marks the user dirty. Any other field id returns false and starts no pass
        // here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): userLogged
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static IncludeSwipeLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeSwipeLoadingBinding)DataBindingUtil.<IncludeSwipeLoadingBinding>inflate(inflater, dating.R.layout.include_swipe_loading, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeSwipeLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then bind checks the root tag.
        return bind(inflater.inflate(dating.R.layout.include_swipe_loading, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeSwipeLoadingBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeLoadingBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Same tag check as the other bindings: a wrong or missing tag throws before the
        // constructor runs.
        if (!"layout/include_swipe_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeSwipeLoadingBinding(bindingComponent, view);
    }
}
