package io.calranex.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.calranex.base.R;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationContract;

/**
 * "Become premium" header above the likes or visitors list of a non-premium user. The title follows
 * notificationType (likes or visitors), and a tap anywhere on the header asks the listener to open
 * the premium screen. Dirty bits: 0x1 is listener, 0x2 notificationType, and 0x4 is set by
 * invalidateAll.
 */
public class IncludeBecomePremiumViewBinding extends ViewDataBinding implements OnClickListener.Listener {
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
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private VisitorsNotificationContract.ActionListener mListener;
    private int mNotificationType;
    // dirty flag
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public IncludeBecomePremiumViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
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
        // The adapter also offers premium (26) and notification (19) to this header; those ids
        // fall through to false.
        if (17 == variableId) {
            setListener((VisitorsNotificationContract.ActionListener) variable);
        }
        else if (21 == variableId) {
            setNotificationType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is outside every view mask; the click reads mListener when it happens.
     */
    public void setListener(@Nullable VisitorsNotificationContract.ActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public VisitorsNotificationContract.ActionListener getListener() {
        return mListener;
    }
    public void setNotificationType(int NotificationType) {
        this.mNotificationType = NotificationType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public int getNotificationType() {
        return mNotificationType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int notificationType = mNotificationType;
        boolean notificationTypeTYPELIKE = false;
        java.lang.String notificationTypeTitle = null;

        // 0x6 is the notificationType bit plus the invalidate-all bit.
        if ((dirtyFlags & 0x6L) != 0) {

                // read notificationType == NotificationItem.TYPE_LIKE
                notificationTypeTYPELIKE = (notificationType) == (NotificationItem.TYPE_LIKE);
            if((dirtyFlags & 0x6L) != 0) {
                if(notificationTypeTYPELIKE) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Likes get the likers title; any other type, visitors included, gets the
                // visitors title.
                // read notificationType == NotificationItem.TYPE_LIKE ? @string/unlock_liker_title : @string/unlock_visitor_title
                notificationTypeTitle = ((notificationTypeTYPELIKE) ? (mboundView1.getResources().getString(R.string.unlock_liker_title)) : (mboundView1.getResources().getString(R.string.unlock_visitor_title)));
        }
        // The click listener is a single final object, so it is attached on full passes only.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, notificationTypeTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean listenerNotNull = false;
        VisitorsNotificationContract.ActionListener listener = mListener;

        // A tap with no listener does nothing.
        listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onActivatePremiumClicked();
        }
    }
}
