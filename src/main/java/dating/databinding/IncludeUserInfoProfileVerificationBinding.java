/*
 * Turns clicks on two rows of a profile verification block into calls on the action listener. The
 * constructor creates two fixed click callbacks numbered 1 and 2, and the first full refresh
 * attaches them to their rows. A click then reaches _internalCallbackOnClick with that number and
 * is routed by a switch. The listener is read from its field at click time, so replacing it
 * changes the next click without any view being rebound.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dating.R;
import dating.ui.user.info.UserInfoContract;

import io.calranex.base.dto.User;

/**
 * Binds the profile verification rows of the user info tab: the Facebook and Instagram rows pass
 * their clicks to the action listener. The user is only stored; no view reads it.
 */
public class IncludeUserInfoProfileVerificationBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both rows are found by their binding tags, since there is no id map.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    // variables
    @Nullable
    private UserInfoContract.ActionListener mActionListener;
    @Nullable
    private User mUser;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both callbacks point back to this binding. The int each one was built with becomes the
     * sourceId that selects a case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeUserInfoProfileVerificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three tagged slots: 0 the root, 1 the Facebook row, 2 the Instagram row.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Number 2 goes to the second row in executeBindings and ends in onInstagramClicked;
        // number 1 ends in onFacebookClicked. Both exist before invalidateAll, so the first pass
        // never attaches a null.
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full refresh bit 0x2 makes executeBindings attach the click listeners.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the one setActionListener passes to notifyPropertyChanged. Id 36 is accepted for
        // the user.
        if (1 == variableId) {
            setActionListener((UserInfoContract.ActionListener) variable);
        }
        else if (36 == variableId) {
            setUser((User) variable);
        }
        else {
            // Any other id returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setActionListener(@Nullable UserInfoContract.ActionListener ActionListener) {
        this.mActionListener = ActionListener;
        synchronized(this) {
            // Bit 0x1 schedules a pass, but that pass finds 0x2 clear and updates no view. The
            // field write above is what changes click handling.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public UserInfoContract.ActionListener getActionListener() {
        return mActionListener;
    }
    /**
     * Only stores the value. No view depends on it, so it sets no dirty bit and requests no
     * rebind.
     */
    public void setUser(@Nullable User User) {
        this.mUser = User;
    }
    @Nullable
    public User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock, so a bit set during the pass survives
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits: 0x1 actionListener, 0x2 full refresh. The click listeners are fixed objects that
        // read mActionListener at click time, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: the first pass after the constructor sees 0x2 and attaches both callbacks.
            // A later pass started only by setActionListener sees 0x1 and skips this block.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // actionListener
        UserInfoContract.ActionListener actionListener = mActionListener;
        // actionListener != null
        boolean actionListenerJavaLangObjectNull = false;

        // A click made while no listener is set is dropped.
        switch(sourceId) {
            // Source 1 is mCallback1, attached to the first row.
            case 1: {
                actionListenerJavaLangObjectNull = (actionListener) != (null);
                if (actionListenerJavaLangObjectNull) {
                    actionListener.onFacebookClicked();
                }
                break;
            }
            // Source 2 is mCallback2, attached to the second row. Any other sourceId matches no
            // case and does nothing.
            case 2: {
                actionListenerJavaLangObjectNull = (actionListener) != (null);
                if (actionListenerJavaLangObjectNull) {
                    actionListener.onInstagramClicked();
                }
                break;
            }
        }
    }

    @NonNull
    public static IncludeUserInfoProfileVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeUserInfoProfileVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the class from the layout id, and the explicit type argument
        // fixes the return type.
        return DataBindingUtil.<IncludeUserInfoProfileVerificationBinding>inflate(inflater, R.layout.include_user_info_profile_verification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeUserInfoProfileVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeUserInfoProfileVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, so the result must still pass the tag check in bind.
        return bind(inflater.inflate(R.layout.include_user_info_profile_verification, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeUserInfoProfileVerificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeUserInfoProfileVerificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view from another layout, or for a root whose tag an earlier bind already
        // cleared.
        if (!"layout/include_user_info_profile_verification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeUserInfoProfileVerificationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): actionListener
        flag 1 (0x2L): null
    flag mapping end*/
}
