package io.calranex.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.calranex.base.R;
import io.calranex.base.dto.User;
import io.calranex.base.ui.store.DialogData;
import io.calranex.base.ui.store.payment.PaymentRequestContract;

/**
 * Binding for the payment request dialog. The title and message come from the DialogData; the
 * countdown shows only when it has an expiration date, and the spend-credit button only when it
 * has a credit price. With a limited user the user's avatar replaces the dialog icon. The spend,
 * activate and close buttons go to the listener. Dirty bits: 0x1 limitedUser, 0x2 listener, 0x4
 * dialogData, and 0x8 is set by invalidateAll.
 */
public class DialogPaymentRequestBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The status badge has no expression; it is found by id after the eight bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_status, 9);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.ImageView ivStatus;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    public final android.widget.TextView tvCountDown;
    // variables
    @Nullable
    private User mLimitedUser;
    @Nullable
    private PaymentRequestContract.ActionListener mListener;
    @Nullable
    private DialogData mDialogData;
    // dirty flag
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public DialogPaymentRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field, slot 0, which setLimitedUser fills with the user.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivIcon = (android.widget.ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.ivStatus = (android.widget.ImageView) bindings[9];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCountDown = (android.widget.TextView) bindings[5];
        this.tvCountDown.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 2);
        mCallback11 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (16 == variableId) {
            setLimitedUser((User) variable);
        }
        else if (17 == variableId) {
            setListener((PaymentRequestContract.ActionListener) variable);
        }
        else if (6 == variableId) {
            setDialogData((DialogData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLimitedUser(@Nullable User LimitedUser) {
        // Moves the observation in slot 0 to the new user; null observes nothing.
        updateRegistration(0, LimitedUser);
        this.mLimitedUser = LimitedUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public User getLimitedUser() {
        return mLimitedUser;
    }
    /**
     * Bit 0x2 is in no view mask; the buttons read mListener when they are clicked.
     */
    public void setListener(@Nullable PaymentRequestContract.ActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public PaymentRequestContract.ActionListener getListener() {
        return mListener;
    }
    public void setDialogData(@Nullable DialogData DialogData) {
        this.mDialogData = DialogData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public DialogData getDialogData() {
        return mDialogData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLimitedUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLimitedUser(User LimitedUser, int fieldId) {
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
        User limitedUser = mLimitedUser;
        DialogData dialogData = mDialogData;
        boolean limitedUserJavaLangObjectNull = false;
        java.lang.String limitedUserThumbnailLarge = null;
        int limitedUserNullViewVISIBLEViewGONE = 0;
        int limitedUserNullViewGONEViewVISIBLE = 0;
        java.lang.String dialogDataTitleString = null;
        java.lang.String dialogDataFormatMessageContext = null;
        java.util.Date dialogDataExpirationDate = null;
        int dialogDataCredit = 0;
        int dialogDataExpirationDateNullViewGONEViewVISIBLE = 0;
        int dialogDataCreditIntInt0ViewGONEViewVISIBLE = 0;

        // 0x9 is the limitedUser bit plus the invalidate-all bit.
        if ((dirtyFlags & 0x9L) != 0) {

                // read limitedUser == null
                limitedUserJavaLangObjectNull = (limitedUser) == (null);
            if((dirtyFlags & 0x9L) != 0) {
                if(limitedUserJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                if (limitedUser != null) {
                    // read limitedUser.thumbnailLarge
                    limitedUserThumbnailLarge = limitedUser.getThumbnailLarge();
                }

                // Without a limited user the dialog icon shows; with one, the user's avatar
                // takes its place.
                // read limitedUser == null ? View.VISIBLE : View.GONE
                limitedUserNullViewVISIBLEViewGONE = ((limitedUserJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read limitedUser == null ? View.GONE : View.VISIBLE
                limitedUserNullViewGONEViewVISIBLE = ((limitedUserJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xc is the dialogData bit plus the invalidate-all bit.
        if ((dirtyFlags & 0xcL) != 0) {

                // A null DialogData leaves the texts null, the countdown hidden and the spend
                // button hidden.
                if (dialogData != null) {
                    // read context.getString(dialogData.title)
                    dialogDataTitleString = getRoot().getContext().getString(dialogData.getTitle());
                    // read dialogData.formatMessage(context)
                    dialogDataFormatMessageContext = dialogData.formatMessage(getRoot().getContext());
                    // read dialogData.expirationDate
                    dialogDataExpirationDate = dialogData.getExpirationDate();
                    // read dialogData.credit
                    dialogDataCredit = dialogData.getCredit();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if((dialogDataExpirationDate) == (null)) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if((dialogDataCredit) == (0)) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read dialogData.expirationDate == null ? View.GONE : View.VISIBLE
                dialogDataExpirationDateNullViewGONEViewVISIBLE = (((dialogDataExpirationDate) == (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // Features that only premium unlocks come with credit 0, so there is nothing to
                // spend and the button is hidden.
                // read dialogData.credit == 0 ? View.GONE : View.VISIBLE
                dialogDataCreditIntInt0ViewGONEViewVISIBLE = (((dialogDataCredit) == (0)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.ivIcon.setVisibility(limitedUserNullViewVISIBLEViewGONE);
            User.loadCircleThumbnail(this.mboundView2, limitedUserThumbnailLarge);
            this.mboundView2.setVisibility(limitedUserNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dialogDataTitleString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dialogDataFormatMessageContext);
            this.tvCountDown.setVisibility(dialogDataExpirationDateNullViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(dialogDataCreditIntInt0ViewGONEViewVISIBLE);
        }
        // The callbacks are final and never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView6.setOnClickListener(mCallback9);
            this.mboundView7.setOnClickListener(mCallback10);
            this.mboundView8.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        PaymentRequestContract.ActionListener listener = mListener;
        boolean listenerNotNull = false;

        // sourceId 1 is the spend-credit button, 2 the activate-premium button and 3 the close
        // icon. Without a listener every tap is ignored.
        switch(sourceId) {
            case 1: {
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onSpendCredit();
                }
                break;
            }
            case 2: {
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onActivePremium();
                }
                break;
            }
            case 3: {
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onCloseClicked();
                }
                break;
            }
        }
    }
}
