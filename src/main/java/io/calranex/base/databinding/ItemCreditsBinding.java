/*
 * Binds a store offer and a click listener onto a row with a title, a description and a price
 * button. setInApp and setListener each store their value and set a dirty bit; executeBindings
 * reads the title, description, price and the inApp flag. That single flag picks three styles at
 * once: button background, button text color and description text size. A button tap goes to
 * _internalCallbackOnClick, which hands the offer current at that moment to the listener current
 * at that moment.
 */
package io.calranex.base.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.R;

public class ItemCreditsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // variables
    @Nullable
    private io.calranex.base.ui.store.base.CreditsAdapter.ActionListener mListener;
    /**
     * Source of every bound value; null leaves the texts empty and selects the non-inApp styling.
     */
    @Nullable
    private io.calranex.base.dto.InApp mInApp;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCreditsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots indexed by binding tag: 0 root, 1 title, 2 description, 3 price button.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x6 data mask and the 0x4 listener mask, so the first pass
                // binds texts, styles and the click listener.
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
        // One id goes to setListener and another to setInApp; any other returns false without
        // changing state.
        if (17 == variableId) {
            setListener((io.calranex.base.ui.store.base.CreditsAdapter.ActionListener) variable);
        }
        else if (13 == variableId) {
            setInApp((io.calranex.base.dto.InApp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in neither the 0x6 nor the 0x4 mask, so this updates no views; the new listener
     * is still used because taps read mListener.
     */
    public void setListener(@Nullable io.calranex.base.ui.store.base.CreditsAdapter.ActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public io.calranex.base.ui.store.base.CreditsAdapter.ActionListener getListener() {
        return mListener;
    }
    /**
     * Bit 0x2 is inside the 0x6 mask, so the next pass rewrites texts and all three styles.
     */
    public void setInApp(@Nullable io.calranex.base.dto.InApp InApp) {
        this.mInApp = InApp;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public io.calranex.base.dto.InApp getInApp() {
        return mInApp;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock, so a setter call during the pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.calranex.base.ui.store.base.CreditsAdapter.ActionListener listener = mListener;
        android.graphics.drawable.Drawable inAppIsInAppMboundView3AndroidDrawableBgBtnBorderGreenMboundView3AndroidDrawableBgBtnAccent = null;
        float textViewMboundView2AndroidTextSizeMboundView2AndroidDimenTextBodyMboundView2AndroidDimenTextSmall = 0f;
        android.content.res.Resources mboundView2AndroidContentResColObject = null;
        boolean inAppIsInApp = false;
        java.lang.String inAppPrice = null;
        java.lang.String inAppDescription = null;
        java.lang.String inAppTitle = null;
        io.calranex.base.dto.InApp inApp = mInApp;
        int textViewMboundView3AndroidColorR = 0;
        int isInAppIsInApp0 = 0;
        int isInAppIsInApp1 = 0;
        int isInAppIsInApp2 = 0;

        // Runs when the offer changed (0x2) or after invalidateAll (0x4).
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null offer every string stays null and inAppIsInApp false, so the button
                // gets the green border look and the description the small size.
                if (inApp != null) {
                    // read inApp.description
                    inAppDescription = inApp.getDescription();
                    // read inApp.inApp
                    inAppIsInApp = inApp.isInApp();
                    // read inApp.price
                    inAppPrice = inApp.getPrice();
                    // read inApp.title
                    inAppTitle = inApp.getTitle();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(inAppIsInApp) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

            // read inApp.isInApp() ? R.drawable.bg_btn_accent : R.drawable.bg_btn_border_green
            isInAppIsInApp0 = inAppIsInApp ? R.drawable.bg_btn_accent : R.drawable.bg_btn_border_green;
            // read getDrawableFromResource(mboundView3, isInAppIsInApp0)
            inAppIsInAppMboundView3AndroidDrawableBgBtnBorderGreenMboundView3AndroidDrawableBgBtnAccent = getDrawableFromResource(mboundView3, isInAppIsInApp0);

            // read inApp.isInApp() ? R.color.button_text : R.color.green
            isInAppIsInApp1 = inAppIsInApp ? R.color.button_text : R.color.green;
            // read getColorFromResource(mboundView3, isInAppIsInApp1)
            textViewMboundView3AndroidColorR = getColorFromResource(mboundView3, isInAppIsInApp1);

            // read inApp.isInApp() ? R.dimen.text_body : R.dimen.text_small
            isInAppIsInApp2 = inAppIsInApp ? R.dimen.text_body : R.dimen.text_small;

            // read mboundView2.getResources()
            mboundView2AndroidContentResColObject = mboundView2.getResources();

                // read mboundView2.getResources().getDimension(inApp.isInApp() ? R.dimen.text_body : R.dimen.text_small)
                textViewMboundView2AndroidTextSizeMboundView2AndroidDimenTextBodyMboundView2AndroidDimenTextSmall = mboundView2AndroidContentResColObject.getDimension(isInAppIsInApp2);
        }
        // Applies all values in one block so title, description, size and button styling come from
        // the same snapshot.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, inAppTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, inAppDescription);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView2, textViewMboundView2AndroidTextSizeMboundView2AndroidDimenTextBodyMboundView2AndroidDimenTextSmall);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, inAppIsInAppMboundView3AndroidDrawableBgBtnBorderGreenMboundView3AndroidDrawableBgBtnAccent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, inAppPrice);
            this.mboundView3.setTextColor(textViewMboundView3AndroidColorR);
        }
        // The callback object never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        io.calranex.base.ui.store.base.CreditsAdapter.ActionListener listener = mListener;
        // inApp
        io.calranex.base.dto.InApp inApp = mInApp;



        // listener != null
        boolean listenerJavaLangObjectNull = (listener) != (null);
        // A null listener drops the tap; a null offer is passed to onItemClicked as is.
        if (listenerJavaLangObjectNull) {

            listener.onItemClicked(inApp);
        }
    }
    @NonNull
    public static ItemCreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding from the tagged root.
        return (ItemCreditsBinding)android.databinding.DataBindingUtil.<ItemCreditsBinding>inflate(inflater, dating.R.layout.item_credits, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCreditsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the same tag check as bind.
        return bind(inflater.inflate(dating.R.layout.item_credits, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCreditsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCreditsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException is thrown rather
        // than casting the wrong views.
        if (!"layout/item_credits_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCreditsBinding(bindingComponent, view);
    }
}
