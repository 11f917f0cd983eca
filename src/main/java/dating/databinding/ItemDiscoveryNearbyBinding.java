/*
 * Binds a discovery list item: a clickable frame that holds a square avatar and an included
 * user-info layout, driven by a User, a click listener and an avatar width. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock and updates only the views whose inputs changed. The User is also
 * observed at slot 0, so a change reported for field id 0 sets the same bit as setUser. Clicks on
 * the frame go through one shared callback, which reads the current user and listener at the
 * moment of the click.
 */
package dating.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carbon.widget.FrameLayout;

import dating.R;

import io.calranex.base.dto.User;
import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabContract;
import io.calranex.base.widgets.SquareHorizontalImageView;

public class ItemDiscoveryNearbyBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Reserves three binding slots. The root at index 0 includes the user-info layout, and
        // that binding is placed at index 2 of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] { "include_discovery_user_info" },
                new int[] { 2 },
                new int[] { R.layout.include_discovery_user_info });
        // No id table is given, so mapBindings finds the bound views only through the include and
        // tag setup.
        sViewsWithIds = null;
    }
    @NonNull
    private final SquareHorizontalImageView mAvatar;
    @NonNull
    private final FrameLayout mContainer;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x8. The
     * bits used are 0x1 user, 0x2 listener, 0x4 avatar width and 0x8 full refresh.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private User mUser;
    @Nullable
    private final IncludeDiscoveryUserInfoBinding mUserInfoBinding;
    @Nullable
    private BaseDiscoveryTabContract.ActionListener mListener;
    @Nullable
    private int mWidthAvatar;
    /**
     * One click handler with source id 1, attached to the container. It forwards each click to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ItemDiscoveryNearbyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed-object slots; setUser uses slot 0 through
        // updateRegistration.
        super(bindingComponent, root, 1);
        // mapBindings returns the views by binding index: 0 is the container frame, 1 is the
        // avatar and 2 is the included user-info binding.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mUserInfoBinding = (IncludeDiscoveryUserInfoBinding) bindings[2];
        // Registering the include as a contained binding ties it to this one; its pending updates
        // are flushed by executeBindingsOn inside executeBindings.
        setContainedBinding(this.mUserInfoBinding);
        this.mAvatar = (SquareHorizontalImageView) bindings[1];
        this.mAvatar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Must run after mCallback is assigned, because the first pass attaches the callback to
        // the container under bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed. 0x8 alone is enough because every mask
                // that executeBindings tests (0x8, 0x9 and 0xc) contains it.
                mDirtyFlags = 0x8L;
        }
        // The include is invalidated as well, so a full refresh also redraws the user-info views.
        mUserInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, since this binding's pass
        // flushes it.
        if (mUserInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not use returns false. The ids accepted here are the same ones
        // each setter sends to notifyPropertyChanged.
        if (17 == variableId) {
            setListener((BaseDiscoveryTabContract.ActionListener) variable);
        }
        else if (40 == variableId) {
            setWidthAvatar((int) variable);
        }
        else if (36 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable BaseDiscoveryTabContract.ActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No step in executeBindings tests bit 0x2. The listener is read when a click happens,
            // so storing it is all that matters.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public BaseDiscoveryTabContract.ActionListener getListener() {
        return mListener;
    }
    public void setWidthAvatar(int WidthAvatar) {
        this.mWidthAvatar = WidthAvatar;
        synchronized(this) {
            // Together with 0x8, bit 0x4 forms mask 0xc, which resizes the avatar. For example,
            // setWidthAvatar(300) sets 0x4, and the next pass calls setLayoutWidth with 300.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public int getWidthAvatar() {
        return mWidthAvatar;
    }
    public void setUser(@Nullable User User) {
        // Registering before the field is stored moves observation at slot 0 from the previous
        // User to this one.
        updateRegistration(0, User);
        this.mUser = User;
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mUserInfoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, and setUser registers the current User there. Any other slot
        // returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // Only field id 0 marks the user as dirty. Other field ids return false.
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
            // The flags are copied and cleared in one locked step. A setter that runs during this
            // pass therefore sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseDiscoveryTabContract.ActionListener listener = mListener;
        int widthAvatar = mWidthAvatar;
        java.lang.String userThumbnailLarge = null;
        User user = mUser;

        // True when the avatar width (0x4) changed or a full refresh (0x8) is due.
        boolean userNotNull = (dirtyFlags & 0xcL) != 0;
        // True when the user (0x1) changed or a full refresh is due. For example, flags of 0x4
        // alone leave this false, so a change of width does not reload the thumbnail.
        boolean userNotNull_1 = (dirtyFlags & 0x9L) != 0;

        if (userNotNull_1) {
            // A null user leaves userThumbnailLarge null, and the null value is still passed to
            // loadThumbnail and to the include.
            if (user != null) {
                // read user.thumbnailLarge
                userThumbnailLarge = user.getThumbnailLarge();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The callback is attached only on a full refresh, since the callback object never
            // changes after construction.
            this.mContainer.setOnClickListener(mCallback);
        }
        if (userNotNull_1) {
            this.mUserInfoBinding.setUser(user);
            User.loadThumbnail(this.mAvatar, userThumbnailLarge);
        }
        if (userNotNull) {
            User.setLayoutWidth(this.mAvatar, widthAvatar);
        }
        // Runs the include's pending updates in this same pass, after it has been handed the user.
        executeBindingsOn(mUserInfoBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // user
        User user = mUser;
        // listener
        BaseDiscoveryTabContract.ActionListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // A null listener drops the click. A null user is still passed to onItemClicked.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onItemClicked(user);
        }
    }
    @NonNull
    public static ItemDiscoveryNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Each overload that takes no component falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscoveryNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_discovery_nearby and builds this binding for it.
        // attachToRoot decides whether the view is added to root.
        return (ItemDiscoveryNearbyBinding)DataBindingUtil.<ItemDiscoveryNearbyBinding>inflate(inflater, R.layout.item_discovery_nearby, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDiscoveryNearbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscoveryNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.item_discovery_nearby, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDiscoveryNearbyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscoveryNearbyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only views inflated from this layout carry the tag "layout/item_discovery_nearby_0". Any
        // other view raises a RuntimeException that shows the tag it found.
        if (!"layout/item_discovery_nearby_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDiscoveryNearbyBinding(bindingComponent, view);
    }
}
