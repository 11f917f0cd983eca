/*
 * Binds one discovery list item to a User, a tab ActionListener, an avatar width and a
 * showAddMeHere switch, and drives an included user-info binding as a child. Each setter stores
 * its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the
 * bits, updates only the affected views and then runs the child's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all pass through to the child as well. Clicks on the
 * root, the frame at index 3 and the button come back through _internalCallbackOnClick to the
 * current listener.
 */
package dating.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.calranex.base.dto.User;
import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabContract;

/**
 * Bits of mDirtyFlags: 0x1 user, 0x2 listener, 0x4 widthAvatar, 0x8 showAddMeHere and 0x10 full
 * refresh. Each of the masks 0x18, 0x14 and 0x11 in executeBindings combines one setter's bit with
 * the full-refresh bit.
 */
public class ItemDiscoveryHotBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include_discovery_user_info layout sits inside view 1, and its binding takes slot 5
        // of the seven-slot array.
        sIncludes.setIncludes(1, 
            new String[] {"include_discovery_user_info"},
            new int[] {5},
            new int[] {dating.R.layout.include_discovery_user_info});
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_spotlight is looked up by id and placed at slot 6.
        sViewsWithIds.put(dating.R.id.iv_spotlight, 6);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivSpotlight;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final carbon.widget.FrameLayout mboundView1;
    @Nullable
    private final dating.databinding.IncludeDiscoveryUserInfoBinding mboundView11;
    @NonNull
    private final io.calranex.base.widgets.SquareHorizontalImageView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // variables
    @Nullable
    private BaseDiscoveryTabContract.ActionListener mListener;
    @Nullable
    private boolean mShowAddMeHere;
    @Nullable
    private User mUser;
    @Nullable
    private int mWidthAvatar;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    public ItemDiscoveryHotBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-object slot, which setUser fills with the user.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivSpotlight = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (carbon.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (dating.databinding.IncludeDiscoveryUserInfoBinding) bindings[5];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (io.calranex.base.widgets.SquareHorizontalImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new OnClickListener(this, 3);
        mCallback65 = new OnClickListener(this, 1);
        mCallback66 = new OnClickListener(this, 2);
        // Sets only the full-refresh bit, so the first pass writes every view and attaches the
        // three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, so its next pass rewrites all of its views.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, because executeBindings flushes it.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setListener((BaseDiscoveryTabContract.ActionListener) variable);
        }
        else if (40 == variableId) {
            // Ids 40 and 31 unbox the value, so passing null for them throws NullPointerException;
            // a value of the wrong type fails the cast.
            setWidthAvatar((int) variable);
        }
        else if (31 == variableId) {
            setShowAddMeHere((boolean) variable);
        }
        else if (36 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable BaseDiscoveryTabContract.ActionListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        // executeBindings never tests bit 0x2; the click handler reads mListener when a click
        // arrives.
        super.requestRebind();
    }
    @Nullable
    public BaseDiscoveryTabContract.ActionListener getListener() {
        return mListener;
    }
    public void setWidthAvatar(int widthAvatar) {
        this.mWidthAvatar = widthAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public int getWidthAvatar() {
        return mWidthAvatar;
    }
    public void setShowAddMeHere(boolean showAddMeHere) {
        this.mShowAddMeHere = showAddMeHere;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public boolean getShowAddMeHere() {
        return mShowAddMeHere;
    }
    public void setUser(@Nullable User user) {
        // Observation moves to the new user before it is stored, so a change the user notifies
        // sets 0x1 through onChangeUser. Passing null stops observing the old user.
        updateRegistration(0, user);
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public User getUser() {
        return mUser;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding follows the same lifecycle owner.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // Only field id 0 marks the user dirty; any other id returns false and causes no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so setters that run during binding
            // set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showAddMeHereBooleanFalse = false;
        java.lang.String userThumbnailMedium = null;
        // variables
        BaseDiscoveryTabContract.ActionListener listener = mListener;
        boolean showAddMeHere = mShowAddMeHere;
        User user = mUser;
        int widthAvatar = mWidthAvatar;
        int showAddMeHereViewGONEViewVISIBLE = 0;
        int showAddMeHereViewVISIBLEViewGONE = 0;
        boolean showAddMeHereDboolean = false;
        // Example: showAddMeHere true disables the root, makes the user info GONE and the frame at
        // index 3 VISIBLE; false does the reverse. When neither 0x8 nor 0x10 is set, these locals
        // keep their defaults, but the views that use them are skipped.
        if ((dirtyFlags & 0x18L) != 0) {
                // showAddMeHere != false
                showAddMeHereDboolean = (showAddMeHere) != (false);
            if((dirtyFlags & 0x18L) != 0) {
                if(showAddMeHereDboolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
        // showAddMeHere ? View.VISIBLE : View.GONE
        showAddMeHereViewVISIBLEViewGONE = showAddMeHereDboolean ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        // showAddMeHere ? View.GONE : View.VISIBLE
        showAddMeHereViewGONEViewVISIBLE = showAddMeHereDboolean ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            // read !showAddMeHere
            showAddMeHereBooleanFalse = !showAddMeHereDboolean;
        }
        // The thumbnail is reread on a user change or a full refresh. With a null user it stays
        // null and is still passed on.
        if ((dirtyFlags & 0x11L) != 0 && user != null) {
            // read user.thumbnailMedium
            userThumbnailMedium = user.getThumbnailMedium();
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // A disabled root does not deliver taps, so onItemClicked is not reached from a tap
            // while showAddMeHere is true.
            this.mboundView0.setEnabled(showAddMeHereBooleanFalse);
            this.mboundView11.getRoot().setVisibility(showAddMeHereViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(showAddMeHereViewVISIBLEViewGONE);
        }
        // The listeners are fixed objects, so they are attached once, on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback65);
            this.mboundView3.setOnClickListener(mCallback66);
            this.mboundView4.setOnClickListener(mCallback67);
        }
        // Runs on a width change or a full refresh, passing widthAvatar to User.setLayoutWidth for
        // the frame at index 1.
        if ((dirtyFlags & 0x14L) != 0) {
            User.setLayoutWidth(this.mboundView1, widthAvatar);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The child gets the same user; its views change when executeBindingsOn runs it below.
            this.mboundView11.setUser(user);
            User.loadThumbnail(this.mboundView2, userThumbnailMedium);
        }
        // Runs the child's pending bindings after this binding's own, on every pass.
        android.databinding.ViewDataBinding.executeBindingsOn(mboundView11);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // isBecomeHot
        boolean isBecomeHot = false;
        // listener
        BaseDiscoveryTabContract.ActionListener listener = mListener;
        // user
        User user = mUser;

        // Case 1 is the root; cases 2 and 3 are the frame at index 3 and the button, and both call
        // onBecomeHot.
        switch(sourceId) {
                case 1: {
        // listener.onItemClicked(user)
         if(listener != null) {
            // Only the listener is checked, so user may be null here.
            listener.onItemClicked(user);
        }
                    break;
                }
                case 3: {
        // listener.onBecomeHot() if isBecomeHot
        isBecomeHot = (listener) != (null);
        if(isBecomeHot) {
                    listener.onBecomeHot();
        }
                    break;
                }
                case 2: {
        // listener.onBecomeHot() if isBecomeHot
        isBecomeHot = (listener) != (null);
        if(isBecomeHot) {
                    listener.onBecomeHot();
        }
                    break;
                }
        }

    }

    @NonNull
    public static ItemDiscoveryHotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscoveryHotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_discovery_hot with the given root and attachToRoot and
        // returns this binding for it.
        return android.databinding.DataBindingUtil.<ItemDiscoveryHotBinding>inflate(inflater, dating.R.layout.item_discovery_hot, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDiscoveryHotBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscoveryHotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result directly.
        return bind(inflater.inflate(dating.R.layout.item_discovery_hot, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDiscoveryHotBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscoveryHotBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the item_discovery_hot layout tag. Any other tag, or no tag, throws
        // RuntimeException before construction.
        if (!"layout/item_discovery_hot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDiscoveryHotBinding(bindingComponent, view);
    }
}
