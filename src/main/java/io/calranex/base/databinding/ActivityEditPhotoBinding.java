/*
 * Wires the crop screen's four action views to one ActionListener through click callbacks numbered
 * 1 to 4. The callbacks are created once in the constructor and attached on a full rebind. Each
 * click reads the listener at that moment, so setListener only has to store it and never
 * re-attaches anything. The crop view is only exposed as a field; this binding writes nothing to
 * it.
 */
package io.calranex.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

import io.calranex.base.R;
import io.calranex.base.ui.base.photo.edit.EditPhotoContract;

/**
 * Binding for the photo crop screen: the crop view above a bar of four actions (rotate left,
 * rotate right, cancel, done), each forwarded to the listener. Dirty bits: 0x1 is listener, and
 * 0x2 is set by invalidateAll.
 */
public class ActivityEditPhotoBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The four action views are bound at 1 to 4; the crop view is found by id after them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo, 5);
    }
    // views
    @NonNull
    public final CropImageView ivPhoto;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private EditPhotoContract.ActionListener mListener;
    // dirty flag
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ActivityEditPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are six slots: 0 is the root LinearLayout, 1 to 4 are the action views in bar
        // order, and 5 is the crop view taken from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivPhoto = (CropImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // The number given to each callback is the sourceId that _internalCallbackOnClick switches
        // on, so 1 to 4 here must stay in step with its cases.
        mCallback6 = new OnClickListener(this, 2);
        mCallback7 = new OnClickListener(this, 3);
        mCallback8 = new OnClickListener(this, 4);
        // This sets the full-rebind bit 0x2, so the first executeBindings attaches all four click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so a pending 0x1 is dropped; executeBindings
                // reads only 0x2 anyway.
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (17 == variableId) {
            setListener((EditPhotoContract.ActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in no view mask; the clicks read mListener when they happen.
     */
    public void setListener(@Nullable EditPhotoContract.ActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged lets callbacks registered on this binding hear of the new
        // listener. The rebind scheduled next attaches nothing when only 0x1 is set.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public EditPhotoContract.ActionListener getListener() {
        return mListener;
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
        // The callbacks are final and never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            // For example, after setListener alone dirtyFlags is 0x1, so 0x1 & 0x2 is 0 and these
            // calls are skipped. After invalidateAll it is 0x2 and all four run.
            this.mboundView1.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback7);
            this.mboundView4.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The field is read once into a local, so each case tests and calls the same reference
        // even if setListener runs during the click.
        EditPhotoContract.ActionListener listener = mListener;
        boolean listenerNotNull = false;

        // sourceId 1 rotates left, 2 rotates right, 3 cancels and 4 is done. Without a listener
        // every tap is ignored.
        switch(sourceId) {
            // A sourceId outside 1 to 4 matches no case and the click does nothing.
            case 1: {
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onRotateLeftClicked();
                }
                break;
            }
            case 2: {
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onRotateRightClicked();
                }
                break;
            }
            case 3: {
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onCancelClicked();
                }
                break;
            }
            case 4: {
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onDoneClicked();
                }
                break;
            }
        }
    }
}
