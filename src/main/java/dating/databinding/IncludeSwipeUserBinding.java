/*
 * Binds a swipe card to a listener, a ViewPager and a SwipeUser. The card has a clickable root,
 * name, sex-role and city texts, a super-like button and an included photo section. Setters mark
 * bits in mDirtyFlags and request a rebind. executeBindings reads the SwipeUser's nested User,
 * fills the texts, passes listener, swipe user and pager to the included photo binding, then runs
 * that binding's own pass. The nested User is observed, so its change notifications set the text
 * bits again. Clicks on the root and on the super-like button reach _internalCallbackOnClick.
 */
package dating.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import dating.R;

/**
 * Every click callback created here calls back into this class with a source id.
 */
public class IncludeSwipeUserBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; the include sits under view index 0 (the root), and its binding
        // goes in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_swipe_user_photo"},
            new int[] {5},
            new int[] {R.layout.include_swipe_user_photo});
        sViewsWithIds = new android.util.SparseIntArray();
        // The super-like shadow wrapper is found by id and put in slot 6.
        sViewsWithIds.put(R.id.sl_super_like, 6);
    }
    // views
    @Nullable
    private final dating.databinding.IncludeSwipeUserPhotoBinding mboundView0;
    /**
     * The root view; a click on it is source 1, the profile click.
     */
    @NonNull
    private final dating.widgets.SwipeClickabilityRelativeLayout mboundView01;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Super-like button, click source 2; a full refresh passes true to the enable helper for it.
     */
    @NonNull
    private final io.calranex.base.widgets.SwipeClickabilityImageView mboundView4;
    @NonNull
    public final com.gigamole.library.ShadowLayout slSuperLike;
    @NonNull
    public final android.widget.TextView tvName;
    // variables
    @Nullable
    private dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener mListener;
    /**
     * Its current page index is sent with a profile click.
     */
    @Nullable
    private android.support.v4.view.ViewPager mViewpager;
    @Nullable
    private dating.dto.SwipeUser mSwipeUser;
    @Nullable
    private boolean mReversible;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeSwipeUserBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot (0), used for the nested User of the swipe user.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (dating.databinding.IncludeSwipeUserPhotoBinding) bindings[5];
        // Registers the included photo binding as a child of this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (dating.widgets.SwipeClickabilityRelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (io.calranex.base.widgets.SwipeClickabilityImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.slSuperLike = (com.gigamole.library.ShadowLayout) bindings[6];
        this.tvName = (android.widget.TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new OnClickListener(this, 1);
        mCallback41 = new OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Bits: 0x1 nested User changed, 0x2 listener, 0x4 viewpager, 0x8 swipe user, 0x20 full
     * refresh. Every mask used in executeBindings includes 0x20, so this alone refreshes
     * everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Also schedules a full pass in the included photo binding.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the variable id and returns false, changing nothing, for any id other than
        // 17, 39, 32 or 29.
        boolean variableSet = true;
        if (17 == variableId) {
            setListener((dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener) variable);
        }
        else if (39 == variableId) {
            setViewpager((android.support.v4.view.ViewPager) variable);
        }
        else if (32 == variableId) {
            setSwipeUser((dating.dto.SwipeUser) variable);
        }
        else if (29 == variableId) {
            // Unboxing means a null value throws NullPointerException.
            setReversible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 only drives mask 0x22, which passes the listener on to the photo binding.
     */
    public void setListener(@Nullable dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener getListener() {
        return mListener;
    }
    /**
     * Bit 0x4 only drives mask 0x24, which passes the pager on to the photo binding.
     */
    public void setViewpager(@Nullable android.support.v4.view.ViewPager Viewpager) {
        this.mViewpager = Viewpager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Nullable
    public android.support.v4.view.ViewPager getViewpager() {
        return mViewpager;
    }
    /**
     * Bit 0x8 is in masks 0x29 and 0x28, so the texts are refilled and the photo binding gets the
     * new swipe user.
     */
    public void setSwipeUser(@Nullable dating.dto.SwipeUser SwipeUser) {
        this.mSwipeUser = SwipeUser;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Nullable
    public dating.dto.SwipeUser getSwipeUser() {
        return mSwipeUser;
    }
    public void setReversible(boolean Reversible) {
        this.mReversible = Reversible;
    }
    public boolean getReversible() {
        return mReversible;
    }

    /**
     * Passes the lifecycle owner on, so the included binding uses the same one.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds whichever User the last pass read from the swipe user.
        switch (localFieldId) {
            case 0 :
                return onChangeSwipeUserUser((io.calranex.base.dto.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSwipeUserUser(io.calranex.base.dto.User SwipeUserUser, int fieldId) {
        // Only field id 0 sets bit 0x1, which refills the texts on the next pass; any other field
        // id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock; a setter that runs during this pass sets its
        // bit again for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener listener = mListener;
        android.support.v4.view.ViewPager viewpager = mViewpager;
        dating.dto.SwipeUser swipeUser = mSwipeUser;

        io.calranex.base.dto.User swipeUserUser = null;
        io.calranex.base.enums.SexRole swipeUserUserSexRole = null;
        java.lang.String swipeUserUserUsernameDetail = null;
        java.lang.String swipeUserUserCity = null;
        java.lang.String swipeUserUserSexRoleDisplayName = null;
        int swipeUserUserSexRoleVisibility = 0;
        boolean swipeUserUserSexRoleDisplayNameJavaLangObjectNull = false;
        java.lang.String swipeUserUserSexRoleDisplayNameText = null;

        // Mask 0x29 covers nested User, swipe user and full refresh. A null swipe user leaves the
        // user null, so all three texts are set to null or empty.
        if ((dirtyFlags & 0x29L) != 0) {

                    if (swipeUser != null) {
                        // read swipeUser.getUser()
                        swipeUserUser = swipeUser.getUser();
                    }
            // Moves the observer to the User read now, or drops it when that User is null, so only
            // the current User's changes reach onFieldChange.
            updateRegistration(0, swipeUserUser);

                    if (swipeUserUser != null) {
                        // read swipeUser.getUser().getSexRole()
                        swipeUserUserSexRole = swipeUserUser.getSexRole();
                        // read swipeUser.getUser().getUsernameDetail(context)
                        swipeUserUserUsernameDetail = swipeUserUser.getUsernameDetail(getRoot().getContext());
                        // read swipeUser.getUser().getCity()
                        swipeUserUserCity = swipeUserUser.getCity();
                    }
                    // read swipeUser.getUser().getSexRole() != null
                    boolean swipeUserUserSexRoleJavaLangObjectNull = (swipeUserUserSexRole) != (null);
                    // Records which branch was taken in bits 0x40 and 0x80 of the local copy only.
                    if((dirtyFlags & 0x29L) != 0) {
                        if(swipeUserUserSexRoleJavaLangObjectNull) {
                                dirtyFlags |= 0x80L;
                        } else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // The display name is looked up with the root's context; it stays null when
                    // there is no sex role.
                    if (swipeUserUserSexRole != null) {
                        // read swipeUser.getUser().getSexRole().getDisplayName(context)
                        swipeUserUserSexRoleDisplayName = swipeUserUserSexRole.getDisplayName(getRoot().getContext());
                    }
                    // read swipeUser.getUser().getSexRole() != null ? View.VISIBLE : View.GONE
                    swipeUserUserSexRoleVisibility = ((swipeUserUserSexRoleJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read swipeUser.getUser().getSexRole().getDisplayName(context) == null
                    swipeUserUserSexRoleDisplayNameJavaLangObjectNull = (swipeUserUserSexRoleDisplayName) == (null);
                    // Records the null-name branch in bits 0x100 and 0x200 of the local copy.
                    if((dirtyFlags & 0x29L) != 0) {
                        if(swipeUserUserSexRoleDisplayNameJavaLangObjectNull) {
                                dirtyFlags |= 0x200L;
                        } else {
                                dirtyFlags |= 0x100L;
                        }
                    }
        }
        // Example: a sex role whose display name is null gives a visible but empty text. No sex
        // role gives an empty text that is also GONE.
        if ((dirtyFlags & 0x29L) != 0) {
            // read displayName == null ? "" : displayName
            swipeUserUserSexRoleDisplayNameText = ((swipeUserUserSexRoleDisplayNameJavaLangObjectNull) ? ("") : (swipeUserUserSexRoleDisplayName));
        }
        // Each child setter runs only when its own bit or the full-refresh bit is set.
        if ((dirtyFlags & 0x22L) != 0) {
                this.mboundView0.setListener(listener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                this.mboundView0.setSwipeUser(swipeUser);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                this.mboundView0.setViewpager(viewpager);
        }
        // Only a full refresh attaches the two click listeners and enables the super-like button.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView01.setOnClickListener(mCallback40);
            this.mboundView4.setOnClickListener(mCallback41);
            dating.helpers.BindingAdapterHelper.bindSwipeActionEnable(this.mboundView4, true);
        }
        // The sex-role text gets both its text and its visibility from the values worked out
        // above.
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, swipeUserUserSexRoleDisplayNameText);
                this.mboundView2.setVisibility(swipeUserUserSexRoleVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, swipeUserUserCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, swipeUserUserUsernameDetail);
        }
        // Runs after the child setters, so the photo binding applies its new values in this same
        // pass.
        executeBindingsOn(mboundView0);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // swipeUser
        dating.dto.SwipeUser swipeUser = mSwipeUser;
        // listener
        dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener listener = mListener;
        // viewpager
        android.support.v4.view.ViewPager viewpager = mViewpager;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // swipeUser != null
        boolean swipeUserJavaLangObjectNull = false;
        // viewpager != null
        boolean viewpagerJavaLangObjectNull = false;

        // Source 1 (root) needs listener, swipe user and pager all non-null, and sends the current
        // page; on page 2 the index passed is 2. Source 2 needs listener and swipe user. Any
        // missing value makes the click do nothing.
        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                swipeUserJavaLangObjectNull = (swipeUser) != (null);
                if ((listenerJavaLangObjectNull) && (swipeUserJavaLangObjectNull)) {
                    io.calranex.base.dto.User swipeUserUser = swipeUser.getUser();
                    viewpagerJavaLangObjectNull = (viewpager) != (null);
                    if (viewpagerJavaLangObjectNull) {
                        listener.onUserProfileClicked(swipeUserUser, viewpager.getCurrentItem());
                    }
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                swipeUserJavaLangObjectNull = (swipeUser) != (null);
                if ((listenerJavaLangObjectNull) && (swipeUserJavaLangObjectNull)) {
                    // The nested User is passed as is, even when getUser returns null.
                    listener.onSwipeSuperLike(swipeUser.getUser());
                }
                break;
            }
        }
    }
    @NonNull
    public static IncludeSwipeUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<IncludeSwipeUserBinding>inflate(inflater, R.layout.include_swipe_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeSwipeUserBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the new root.
        return bind(inflater.inflate(R.layout.include_swipe_user, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeSwipeUserBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeUserBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag string makes bind throw RuntimeException
        // instead of mapping the wrong views.
        if (!"layout/include_swipe_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeSwipeUserBinding(bindingComponent, view);
    }
}
