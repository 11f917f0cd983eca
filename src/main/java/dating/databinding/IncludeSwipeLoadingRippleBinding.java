/*
 * Binds the ripple loading layout: a RippleBackground root that holds an image showing the
 * logged-in user's large thumbnail as a circle. The user is either set directly or passed in by
 * the loading binding, and it is observed at local id 0, so each change sets bit 0x1. The next
 * pass reads thumbnailLarge and hands it to BindingAdapterHelper, which loads it into the image.
 * rbLoading is the only public view field.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.skyfishjy.library.RippleBackground;

import dating.helpers.BindingAdapterHelper;

import io.calranex.base.dto.User;

public class IncludeSwipeLoadingRippleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.skyfishjy.library.RippleBackground rbLoading;
    @NonNull
    private final android.widget.ImageView loadingImage;
    // variables
    @Nullable
    private User mUserLogged;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeSwipeLoadingRippleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Maps two views: index 0 is the root ripple view and index 1 is the image.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.loadingImage = (ImageView) bindings[1];
        this.loadingImage.setTag(null);
        this.rbLoading = (RippleBackground) bindings[0];
        this.rbLoading.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 set, so the first pass loads the image even while the user is still
        // null.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a change made during the pass sets them
        // again instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // userLogged
        User userLogged = mUserLogged;
        // userLogged.thumbnailLarge
        String userLoggedThumbnailLarge = null;

        // A null user leaves the URL null, and that null is still passed on below. For example, a
        // user with a thumbnailLarge of "a.jpg" passes "a.jpg", while no user passes null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (userLogged != null) {
                    // read userLogged.thumbnailLarge
                    userLoggedThumbnailLarge = userLogged.getThumbnailLarge();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on a user change (0x1) or a full refresh (0x2). How a null URL is drawn is
            // decided in BindingAdapterHelper.
            BindingAdapterHelper.loadCircleThumbnail_Swipe(this.loadingImage, userLoggedThumbnailLarge);
        }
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
                // Stays true until executeBindings clears the bits.
                return true;
            }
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
        // Observing the user at local id 0 lets a whole-object change re-run the image load
        // without calling this setter again.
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
        // Local id 0 is the only observed field, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserLogged((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserLogged(User UserLogged, int fieldId) {
        // Only fieldId 0 counts. Any other id returns false and leaves the image as it is.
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
    public static IncludeSwipeLoadingRippleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeLoadingRippleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeSwipeLoadingRippleBinding)DataBindingUtil.<IncludeSwipeLoadingRippleBinding>inflate(inflater, dating.R.layout.include_swipe_loading_ripple, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeSwipeLoadingRippleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeLoadingRippleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then bind checks the root tag.
        return bind(inflater.inflate(dating.R.layout.include_swipe_loading_ripple, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeSwipeLoadingRippleBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeLoadingRippleBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, or the call throws before the binding is built.
        if (!"layout/include_swipe_loading_ripple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeSwipeLoadingRippleBinding(bindingComponent, view);
    }
}
