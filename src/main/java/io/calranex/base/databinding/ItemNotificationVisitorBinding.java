package io.calranex.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.calranex.base.dto.User;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationContract;

/**
 * Row for one visitor or liker: avatar, name and time, with a tap on the row passed to the
 * listener. For a non-premium viewer an item that is not unlocked shows a blurred avatar and
 * keeps the name hidden. Dirty bits: 0x1 the item's user changed, 0x2 listener, 0x4 notification,
 * 0x8 premium, and 0x10 is set by invalidateAll.
 */
public class ItemNotificationVisitorBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private VisitorsNotificationContract.ActionListener mListener;
    @Nullable
    private NotificationItem mNotification;
    private boolean mPremium;
    // dirty flag
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemNotificationVisitorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The single observed slot 0 holds the item's user, registered in executeBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // notificationType (21) is also offered by the adapter; this row does not use it.
        if (17 == variableId) {
            setListener((VisitorsNotificationContract.ActionListener) variable);
        }
        else if (19 == variableId) {
            setNotification((NotificationItem) variable);
        }
        else if (26 == variableId) {
            setPremium((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable VisitorsNotificationContract.ActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public VisitorsNotificationContract.ActionListener getListener() {
        return mListener;
    }
    public void setNotification(@Nullable NotificationItem Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public NotificationItem getNotification() {
        return mNotification;
    }
    public void setPremium(boolean Premium) {
        this.mPremium = Premium;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public boolean getPremium() {
        return mPremium;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNotificationUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotificationUser(User NotificationUser, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User notificationUser = null;
        java.lang.String notificationUserFullName = null;
        java.lang.String notificationFormatCreatedAtContext = null;
        boolean notificationUnlocked = false;
        boolean premiumNotificationUnlocked = false;
        int premiumNotificationUnlockedViewVISIBLEViewINVISIBLE = 0;
        NotificationItem notification = mNotification;
        boolean premium = mPremium;

        // 0x1d is the user, notification, premium or full bit: every input of the avatar.
        if ((dirtyFlags & 0x1dL) != 0) {

            // 0x15: user, notification or full. The name follows the current item's user.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (notification != null) {
                        // read notification.user
                        notificationUser = notification.getUser();
                    }
                    // Observation moves to the current item's user; a null user removes it.
                    updateRegistration(0, notificationUser);
                    if (notificationUser != null) {
                        // read notification.user.fullName
                        notificationUserFullName = notificationUser.getFullName();
                    }
            }
            // 0x14: notification or full. The time does not depend on the user.
            if ((dirtyFlags & 0x14L) != 0) {
                    if (notification != null) {
                        // read notification.formatCreatedAt(context)
                        notificationFormatCreatedAtContext = notification.formatCreatedAt(getRoot().getContext());
                    }
            }
            // 0x1c: notification, premium or full. The name is shown only when the viewer is
            // premium or the item is unlocked, the same rule that leaves the avatar sharp.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (notification != null) {
                        // read notification.unlocked
                        notificationUnlocked = notification.isUnlocked();
                    }
                    // read premium ? true : notification.unlocked
                    premiumNotificationUnlocked = ((premium) ? (true) : (notificationUnlocked));
                if((dirtyFlags & 0x1cL) != 0) {
                    if(premiumNotificationUnlocked) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read premium || notification.unlocked ? View.VISIBLE : View.INVISIBLE
                    premiumNotificationUnlockedViewVISIBLEViewINVISIBLE = ((premiumNotificationUnlocked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // The row click is a single final object, attached on full passes only.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            NotificationItem.loadThumbnail(this.mboundView1, notification, premium);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, notificationUserFullName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView2.setVisibility(premiumNotificationUnlockedViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, notificationFormatCreatedAtContext);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean listenerNotNull = false;
        VisitorsNotificationContract.ActionListener listener = mListener;
        NotificationItem notification = mNotification;

        // The item is read at click time. Without a listener the tap does nothing.
        listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onItemVisitorClicked(notification);
        }
    }
}
