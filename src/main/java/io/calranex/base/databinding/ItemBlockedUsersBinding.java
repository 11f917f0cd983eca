/*
 * Binds one blocked-user row. A User supplies the avatar thumbnail and the full name, and a tap on
 * the unblock text passes that user to the action listener. The User is registered as an observed
 * object, so its own change notifications mark the row dirty through onFieldChange, in addition to
 * setUser calls. Setters and those notifications set bits in mDirtyFlags and request a rebind.
 * executeBindings consumes the bits, redraws the avatar and name, and attaches the click listener
 * only on a full pass.
 */
package io.calranex.base.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.dto.User;
import io.calranex.base.ui.home.myprofile.settings.blockedusers.BlockedUsersContract;

public class ItemBlockedUsersBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvFullName;
    @NonNull
    public final android.widget.TextView tvUnblock;
    // variables
    @Nullable
    private BlockedUsersContract.ActionListener mListener;
    @Nullable
    private User mUser;
    /**
     * Bits: 0x1 means the user was set or changed, 0x2 the listener and 0x4 a full refresh.
     * executeBindings never tests 0x2, because the click handler reads the listener when the tap
     * happens.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mOnUnblockClickListener;

    public ItemBlockedUsersBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed-object slot, which setUser fills as slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFullName = (android.widget.TextView) bindings[2];
        this.tvFullName.setTag(null);
        this.tvUnblock = (android.widget.TextView) bindings[3];
        this.tvUnblock.setTag(null);
        setRootTag(root);
        // listeners
        mOnUnblockClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setListener((BlockedUsersContract.ActionListener) variable);
        }
        else if (36 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable BlockedUsersContract.ActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public BlockedUsersContract.ActionListener getListener() {
        return mListener;
    }
    public void setUser(@Nullable User User) {
        // Moves the slot-0 observation to the new User, so that later changes on it reach
        // onFieldChange.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the user bit and reports the change as handled. Any other field id is
     * ignored and returns false, so it causes no redraw.
     */
    private boolean onChangeUser(User User, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        java.lang.String userThumbnailSmall = null;
        java.lang.String userFullName = null;
        BlockedUsersContract.ActionListener listener = mListener;
        User user = mUser;

        // 0x5 covers a user change (0x1) and a full refresh (0x4). A null user leaves both strings
        // null, so the avatar loader gets a null thumbnail and the name text is cleared.
        if ((dirtyFlags & 0x5L) != 0) {
                if (user != null) {
                    // read user.thumbnailSmall
                    userThumbnailSmall = user.getThumbnailSmall();
                    // read user.fullName
                    userFullName = user.getFullName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            User.loadCircleThumbnail(this.ivAvatar, userThumbnailSmall);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFullName, userFullName);
        }
        // Attached only on a full refresh. The listener object never changes, so later setListener
        // calls need no reattach.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvUnblock.setOnClickListener(mOnUnblockClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean listenerNotNull = false;
        // Reads the user and the listener at tap time, so a tap made after either was replaced
        // uses the new value. sourceId is not checked because this is the only callback. With no
        // listener the tap does nothing, and a null user is passed on as it is.
        User user = mUser;
        BlockedUsersContract.ActionListener listener = mListener;

        listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onItemBlockClicked(user);
        }
    }
    @NonNull
    public static ItemBlockedUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBlockedUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemBlockedUsersBinding>inflate(inflater, dating.R.layout.item_blocked_users, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBlockedUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the item layout with no parent and without attaching, then validates the result
        // through bind.
        return bind(inflater.inflate(dating.R.layout.item_blocked_users, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBlockedUsersBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBlockedUsersBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must name the blocked-users item layout; any other view throws before the
        // constructor's casts run.
        if (!"layout/item_blocked_users_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBlockedUsersBinding(bindingComponent, view);
    }
}
