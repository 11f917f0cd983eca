/*
 * Binds the user profile fragment layout to a User and a hide-like-status flag, pushing them into
 * the root views and four nested include bindings. Setters and field-change callbacks record each
 * change as a bit in mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits, updates only the views the set bits cover, and then runs each include's own pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also call into all four
 * include fields, so those fields must be assigned before invalidateAll first runs in the
 * constructor. Instances come from the static inflate and bind factories, which check the root
 * view's tag.
 */
package dating.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;

import io.calranex.base.dto.User;
import io.calranex.base.widgets.ProfileCoordinatorLayout;
import io.calranex.base.widgets.viewpager.VerticalViewPager;

public class FragmentUserProfileBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the 13 binding slots, indices 0 to 12, that mapBindings fills in the
        // constructor. Each setIncludes call names a parent slot and the slots holding the
        // bindings of the layouts it includes; for example, slot 3 holds includes in slots 4 and
        // 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"include_user_profile_bottom_actions"},
            new int[] {7},
            new int[] {R.layout.include_user_profile_bottom_actions});
        sIncludes.setIncludes(3, 
            new String[] {"include_user_profile_likes", "include_user_profile_detail"},
            new int[] {4, 5},
            new int[] {R.layout.include_user_profile_likes,
                R.layout.include_user_profile_detail});
        sIncludes.setIncludes(1, 
            new String[] {"include_user_profile_floating_action"},
            new int[] {6},
            new int[] {R.layout.include_user_profile_floating_action});
        // Maps view ids found in the layout to slots 8 to 12, which the constructor reads back as
        // swipeRefresh, ablMain, vpPhoto, vpiPhoto and vpMain.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 8);
        sViewsWithIds.put(R.id.abl_main, 9);
        sViewsWithIds.put(R.id.vp_photo, 10);
        sViewsWithIds.put(R.id.vpi_photo, 11);
        sViewsWithIds.put(R.id.vp_main, 12);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout ablMain;
    @NonNull
    public final ProfileCoordinatorLayout clProfile;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    public final IncludeUserProfileBottomActionsBinding includeBottomActions;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final android.support.v4.view.ViewPager vpMain;
    @NonNull
    public final VerticalViewPager vpPhoto;
    @NonNull
    public final me.relex.circleindicator.CircleIndicator vpiPhoto;
    // variables
    @Nullable
    private boolean mHideLikeStatus;
    @Nullable
    private User mUser;
    @Nullable
    public final IncludeUserProfileDetailBinding includeUserProfileDetail;
    @Nullable
    private final IncludeUserProfileLikesBinding mboundView31;
    @Nullable
    public final IncludeUserProfileFloatingActionBinding includeUserProfileFloatingAction;
    /**
     * Bit set of pending changes, read and written only inside synchronized(this), with bit
     * meanings listed in the flag mapping at the end of the class. The -1 start value is
     * overwritten by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1;

    public FragmentUserProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observed local field ids, 0 to 3, that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 4);
        // Fills slots 0 to 12 from the layout tree using the include and id tables above; each
        // cast below reads back one slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ablMain = (android.support.design.widget.AppBarLayout) bindings[9];
        this.clProfile = (ProfileCoordinatorLayout) bindings[1];
        this.clProfile.setTag(null);
        this.includeBottomActions = (IncludeUserProfileBottomActionsBinding) bindings[7];
        // Registers each include as a contained binding of this one, so the two rebind together.
        setContainedBinding(this.includeBottomActions);
        this.includeUserProfileDetail = (IncludeUserProfileDetailBinding) bindings[5];
        setContainedBinding(this.includeUserProfileDetail);
        this.includeUserProfileFloatingAction = (IncludeUserProfileFloatingActionBinding) bindings[6];
        setContainedBinding(this.includeUserProfileFloatingAction);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (IncludeUserProfileLikesBinding) bindings[4];
        setContainedBinding(this.mboundView31);
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[8];
        this.vpMain = (android.support.v4.view.ViewPager) bindings[12];
        this.vpPhoto = (VerticalViewPager) bindings[10];
        this.vpiPhoto = (me.relex.circleindicator.CircleIndicator) bindings[11];
        setRootTag(root);
        // Must run last because invalidateAll calls into all four include fields, which have to be
        // assigned by this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x20 alone marks a full rebind. Both of executeBindings' masks, 0x28 and
                // 0x30, contain it, so every binding block runs on the next pass.
                mDirtyFlags = 0x20L;
        }
        // The includes are invalidated too, so their own views are rebound when executeBindingsOn
        // runs them.
        mboundView31.invalidateAll();
        includeUserProfileDetail.invalidateAll();
        includeUserProfileFloatingAction.invalidateAll();
        includeBottomActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or any include has unprocessed changes. The
            // binding's own flags are checked under the lock; the includes are checked after the
            // lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (includeUserProfileDetail.hasPendingBindings()) {
            return true;
        }
        if (includeUserProfileFloatingAction.hasPendingBindings()) {
            return true;
        }
        if (includeBottomActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter, and returns false for any id other than 12 and
        // 36. Id 12 needs a non-null Boolean, because the value is unboxed for setHideLikeStatus.
        if (12 == variableId) {
            setHideLikeStatus((Boolean) variable);
        }
        else if (36 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHideLikeStatus(boolean HideLikeStatus) {
        this.mHideLikeStatus = HideLikeStatus;
        synchronized(this) {
            // Sets only flag 0x10, so the next pass updates just the likes include's hide flag,
            // which is guarded by mask 0x30.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public boolean getHideLikeStatus() {
        return mHideLikeStatus;
    }
    public void setUser(@Nullable User User) {
        // Observes the new User under local field id 3, so its property changes reach onChangeUser
        // through onFieldChange.
        updateRegistration(3, User);
        this.mUser = User;
        synchronized(this) {
            // Flag 0x8 falls within mask 0x28 (0x8 & 0x28 = 0x8), so the user-driven views rebind,
            // while 0x8 & 0x30 = 0 leaves the hide flag untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public User getUser() {
        return mUser;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is forwarded to every include, so they share this binding's lifecycle.
        mboundView31.setLifecycleOwner(lifecycleOwner);
        includeUserProfileDetail.setLifecycleOwner(lifecycleOwner);
        includeUserProfileFloatingAction.setLifecycleOwner(lifecycleOwner);
        includeBottomActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 2 are the included bindings and id 3 is the user; an unknown id returns
        // false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBottomActions((IncludeUserProfileBottomActionsBinding) object, fieldId);
            case 1 :
                return onChangeIncludeUserProfileFloatingAction((IncludeUserProfileFloatingActionBinding) object, fieldId);
            case 2 :
                return onChangeIncludeUserProfileDetail((IncludeUserProfileDetailBinding) object, fieldId);
            case 3 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBottomActions(IncludeUserProfileBottomActionsBinding IncludeBottomActions, int fieldId) {
        // Only field id 0 marks a change here; any other field id from the include returns false
        // and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeUserProfileFloatingAction(IncludeUserProfileFloatingActionBinding IncludeUserProfileFloatingAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeUserProfileDetail(IncludeUserProfileDetailBinding IncludeUserProfileDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // Field id 0 sets flag 0x8, the same bit setUser sets, so a changed User rebinds the same
        // views as a newly assigned one.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so changes arriving during this pass
            // set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userThumbnailOriginalUser = null;
        boolean hideLikeStatus = mHideLikeStatus;
        User user = mUser;
        boolean userUserGetIsLoggedInUser = false;
        int userUserGetIsLoggedInViewGONEViewVISIBLE = 0;

        // Mask 0x28 combines flag 3 (user) with flag 5 (full rebind).
        if ((dirtyFlags & 0x28L) != 0) {



                // With a null user, both reads keep their defaults: not logged in, and a null
                // thumbnail.
                if (user != null) {
                    // read user.isLoggedIn
                    userUserGetIsLoggedInUser = user.isLoggedIn();
                    // read user.thumbnailOriginal
                    userThumbnailOriginalUser = user.getThumbnailOriginal();
                }
            if((dirtyFlags & 0x28L) != 0) {
                if(userUserGetIsLoggedInUser) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read user.isLoggedIn ? View.GONE : View.VISIBLE
                userUserGetIsLoggedInViewGONEViewVISIBLE = ((userUserGetIsLoggedInUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // A logged-in user hides the bottom actions (GONE), while a null or not-logged-in user
        // shows them. The same user goes to the detail and likes includes, and its thumbnail,
        // possibly null, goes to the image view.
        if ((dirtyFlags & 0x28L) != 0) {

            this.includeBottomActions.getRoot().setVisibility(userUserGetIsLoggedInViewGONEViewVISIBLE);
            this.includeUserProfileDetail.setUser(user);
            User.loadThumbnailWithoutPlaceHolder(this.mboundView2, userThumbnailOriginalUser);
            this.mboundView31.setUser(user);
        }
        // Mask 0x30 combines flag 4 (hideLikeStatus) with flag 5, so the flag reaches the likes
        // include after either setHideLikeStatus or invalidateAll.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView31.setHideLikeStatus(hideLikeStatus);
        }
        // Runs after the values above are pushed into the includes, so each include rebinds with
        // the new user and flag in this same pass.
        executeBindingsOn(mboundView31);
        executeBindingsOn(includeUserProfileDetail);
        executeBindingsOn(includeUserProfileFloatingAction);
        executeBindingsOn(includeBottomActions);
    }

    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentUserProfileBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_user_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_user_profile, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentUserProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with a null tag,
        // throws a RuntimeException.
        if (!"layout/fragment_user_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserProfileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeBottomActions
        flag 1 (0x2L): includeUserProfileFloatingAction
        flag 2 (0x4L): includeUserProfileDetail
        flag 3 (0x8L): user
        flag 4 (0x10L): hideLikeStatus
        flag 5 (0x20L): null
    flag mapping end*/
}
