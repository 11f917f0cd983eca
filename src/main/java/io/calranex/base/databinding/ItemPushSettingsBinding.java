package io.calranex.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.generated.callback.OnCheckedChangeListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.calranex.base.dto.setting.PushSetting;
import io.calranex.base.ui.home.myprofile.settings.pushsettings.PushSettingsContract;

/**
 * One push toggle: the title and switch state come from the PushSetting, the divider below is
 * hidden on the last row, and toggling the switch is passed to the listener together with the
 * setting. Dirty bits: 0x1 is listener, 0x2 push, and 0x4 is set by invalidateAll.
 */
public class ItemPushSettingsBinding extends ViewDataBinding implements OnCheckedChangeListener.Listener {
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
    @NonNull
    private final android.support.v7.widget.SwitchCompat mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    // variables
    @Nullable
    private PushSettingsContract.ActionListener mListener;
    @Nullable
    private PushSetting mPush;
    // dirty flag
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;

    public ItemPushSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.SwitchCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnCheckedChangeListener(this, 1);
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
            setListener((PushSettingsContract.ActionListener) variable);
        }
        else if (27 == variableId) {
            setPush((PushSetting) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in no view mask; the switch callback reads mListener when it fires.
     */
    public void setListener(@Nullable PushSettingsContract.ActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public PushSettingsContract.ActionListener getListener() {
        return mListener;
    }
    public void setPush(@Nullable PushSetting Push) {
        this.mPush = Push;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public PushSetting getPush() {
        return mPush;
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
        java.lang.String pushTitle = null;
        boolean pushValue = false;
        boolean pushBottomItem = false;
        int pushBottomItemViewGONEViewVISIBLE = 0;
        PushSetting push = mPush;

        // 0x6 is the push bit plus the invalidate-all bit. A listener change alone rebinds
        // nothing.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null setting leaves the title null, the switch off and the divider shown.
                if (push != null) {
                    // read push.title
                    pushTitle = push.getTitle();
                    // read push.value
                    pushValue = push.isValue();
                    // read push.bottomItem
                    pushBottomItem = push.isBottomItem();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(pushBottomItem) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read push.bottomItem ? View.GONE : View.VISIBLE
                pushBottomItemViewGONEViewVISIBLE = ((pushBottomItem) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, pushTitle);
            // The adapter only calls setChecked when the state differs. A change made here still
            // reaches the callback, where the presenter ignores switches that are not pressed.
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, pushValue);
            this.mboundView3.setVisibility(pushBottomItemViewGONEViewVISIBLE);
        }
        // The callback is a single final object, attached on full passes only.
        if ((dirtyFlags & 0x4L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.mboundView2, mCallback3, (InverseBindingListener) null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        boolean listenerNotNull = false;
        PushSettingsContract.ActionListener listener = mListener;
        PushSetting push = mPush;

        // The setting is read at change time, so a recycled row reports the one bound now.
        listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onSwitchChanged(callbackArg_0, push);
        }
    }
}
