/*
 * Binds a match notification row: a circular avatar, a name and a time, driven by a
 * NotificationItem and a click listener. Setters set dirty bits (0x1 for the nested user, 0x2
 * listener, 0x4 item, 0x8 full refresh) and request a rebind. executeBindings takes the bits under
 * the lock and updates the views each bit affects. The item's User is observed from
 * executeBindings, so changes to it refresh the avatar and name, while the time text follows only
 * the item. A tap on the row sends the item's user to the listener's onUserProfileClicked.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dating.R;

import io.calranex.base.dto.User;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.ui.home.notification.base.BaseNotificationTabContract;

public class ItemNotificationMatchBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no includes and no id table, so all five bound views come from mapBindings by
        // index.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    private final LinearLayout mContainer;
    /**
     * All bits are set at first, and the constructor's invalidateAll narrows them to 0x8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private BaseNotificationTabContract.ActionListener mListener;
    @Nullable
    private NotificationItem mNotificationItem;
    @NonNull
    private final RelativeLayout mItemLayout;
    @NonNull
    private final TextView mTvName;
    @NonNull
    private final TextView mTvTime;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ItemNotificationMatchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five slots: 0 container, 1 row layout (the click target), 2 avatar, 3 name and 4 time.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[2];
        this.ivAvatar.setTag(null);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mItemLayout = (RelativeLayout) bindings[1];
        this.mItemLayout.setTag(null);
        this.mTvName = (TextView) bindings[3];
        this.mTvName.setTag(null);
        this.mTvTime = (TextView) bindings[4];
        this.mTvTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Runs after mCallback is assigned, so the first pass can attach it to the row under bit
        // 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask that executeBindings tests (0x8, 0xc and 0xd), so setting
                // it alone refreshes every view.
                mDirtyFlags = 0x8L;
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
        // Returns false for any id this layout does not use. The ids accepted here are the ones
        // the setters pass to notifyPropertyChanged.
        if (17 == variableId) {
            setListener((BaseNotificationTabContract.ActionListener) variable);
        }
        else if (20 == variableId) {
            setNotificationItem((NotificationItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable BaseNotificationTabContract.ActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No step in executeBindings tests bit 0x2. The click handler reads mListener when the
            // tap happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public BaseNotificationTabContract.ActionListener getListener() {
        return mListener;
    }
    public void setNotificationItem(@Nullable NotificationItem NotificationItem) {
        // The item object is not observed, only its user. That user is registered again in the
        // next executeBindings pass.
        this.mNotificationItem = NotificationItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public NotificationItem getNotificationItem() {
        return mNotificationItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the item's user, which executeBindings registers. Other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeNotificationItemUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotificationItemUser(User NotificationItemUser, int fieldId) {
        // Only field id 0 marks the user as dirty. Other field ids return false and schedule no
        // rebind.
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
        java.lang.String stringFormatCreatedAtContextNotificationItem = null;
        java.lang.String notificationItemUserFullNameViaUser = null;
        java.lang.String notificationItemUserThumbnailSmallViaUser = null;
        // The flags are read and cleared together under the lock, so bits set by a setter during
        // this pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseNotificationTabContract.ActionListener listener = mListener;
        NotificationItem notificationItem = mNotificationItem;

        // Mask 0xc means the item changed or a full refresh is due. It drives only the time text.
        boolean notificationItemNotNull = (dirtyFlags & 0xcL) != 0;
        // Mask 0xd adds the user bit. For example, flags of 0x1 alone re-read the thumbnail and
        // name but skip the time.
        boolean notificationItemNotNull_1 = (dirtyFlags & 0xdL) != 0;

        if (notificationItemNotNull_1) {
            User notificationItemUser = null;
            if (notificationItem != null) {
                // read notificationItem.user
                notificationItemUser = notificationItem.getUser();
            }
            // Slot 0 is re-registered on each such pass, so observation follows the current item's
            // user. With a null item or user, null is registered and the name and thumbnail stay
            // null.
            updateRegistration(0, notificationItemUser);
            if (notificationItemUser != null) {
                // read notificationItem.user.thumbnailSmall
                notificationItemUserThumbnailSmallViaUser = notificationItemUser.getThumbnailSmall();
                // read notificationItem.user.fullName
                notificationItemUserFullNameViaUser = notificationItemUser.getFullName();
            }
        }
        if (notificationItemNotNull) {
            // Formatting uses the root view's context. A null item leaves the time text null.
            if (notificationItem != null) {
                // read notificationItem.formatCreatedAt(context)
                stringFormatCreatedAtContextNotificationItem = notificationItem.formatCreatedAt(getRoot().getContext());
            }
        }
        if (notificationItemNotNull_1) {
            // A thumbnail and name left null by a missing user are still passed on rather than
            // skipped.
            User.loadCircleThumbnail(this.ivAvatar, notificationItemUserThumbnailSmallViaUser);
            TextViewBindingAdapter.setText(this.mTvName, notificationItemUserFullNameViaUser);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The callback is attached only on a full refresh, because the callback object never
            // changes.
            this.mItemLayout.setOnClickListener(mCallback);
        }
        if (notificationItemNotNull) {
            TextViewBindingAdapter.setText(this.mTvTime, stringFormatCreatedAtContextNotificationItem);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // notificationItem
        NotificationItem notificationItem = mNotificationItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        BaseNotificationTabContract.ActionListener listener = mListener;
        // listener != null && notificationItem != null
        boolean listenerJavaLangObjectNotificationItemJavaLangObjectNull = false;
        // notificationItem != null
        boolean notificationItemJavaLangObjectNull = false;
        // notificationItem.user
        User notificationItemUser = null;



        // The listener and the item must both be non-null. The user is read after that check, and
        // a null user is still passed to onUserProfileClicked.
        listenerJavaLangObjectNull = (listener) != (null);
        notificationItemJavaLangObjectNull = (notificationItem) != (null);
        listenerJavaLangObjectNotificationItemJavaLangObjectNull = (listenerJavaLangObjectNull) && (notificationItemJavaLangObjectNull);
        if (listenerJavaLangObjectNotificationItemJavaLangObjectNull) {


            notificationItemUser = notificationItem.getUser();

            listener.onUserProfileClicked(notificationItemUser);
        }
    }
    @NonNull
    public static ItemNotificationMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Each overload that takes no component uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNotificationMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_notification_match and returns this binding. attachToRoot
        // decides whether the view is added to root.
        return (ItemNotificationMatchBinding)DataBindingUtil.<ItemNotificationMatchBinding>inflate(inflater, R.layout.item_notification_match, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNotificationMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNotificationMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.item_notification_match, null, false), bindingComponent);
    }
    @NonNull
    public static ItemNotificationMatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNotificationMatchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_notification_match_0". Any other view raises a
        // RuntimeException that shows the tag it found.
        if (!"layout/item_notification_match_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotificationMatchBinding(bindingComponent, view);
    }
}
