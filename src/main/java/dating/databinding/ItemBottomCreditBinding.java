/*
 * Wires one click target in the credit footer row to a CreditsAdapter.ActionListener. setListener
 * only stores the listener and schedules a rebind. The text view gets the single callback object
 * on passes that follow invalidateAll, and each tap goes through _internalCallbackOnClick, which
 * reads whatever listener is stored at that moment. No observable fields are tracked, so
 * onFieldChange never reports a change. The static inflate and bind methods build the binding from
 * the item_bottom_credit layout.
 */
package dating.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import dating.R;

/**
 * Binds the footer row of the credit packs list: a tap on the "how to spend credits" text goes to
 * the adapter's action listener.
 */
public class ItemBottomCreditBinding extends ViewDataBinding implements OnClickListener.Listener {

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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private io.calranex.base.ui.store.base.CreditsAdapter.ActionListener mListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemBottomCreditBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots, so nothing here is registered for change notifications.
        super(bindingComponent, root, 0);
        // Two tagged slots: 0 the root frame, 1 the "how to spend credits" text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
                // Holds only the full-refresh bit, so the first pass attaches the click callback
                // even if setListener was never called.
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
        // Any other id returns false, so the caller knows this binding has no such variable.
        if (17 == variableId) {
            setListener((io.calranex.base.ui.store.base.CreditsAdapter.ActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable io.calranex.base.ui.store.base.CreditsAdapter.ActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 triggers a pass that changes no view. The new listener still takes effect on
            // the next tap, because the callback reads mListener at that time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public io.calranex.base.ui.store.base.CreditsAdapter.ActionListener getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every notification is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps a setter call on another thread
            // from being lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits: 0x1 listener, 0x2 full refresh. The click listener reads mListener at click
        // time, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        io.calranex.base.ui.store.base.CreditsAdapter.ActionListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // The listener is read once into a local, so a listener replaced between the null check
        // and the call cannot split them. sourceId is not looked at, since this binding holds one
        // callback.
        listenerJavaLangObjectNull = (listener) != (null);
        // A tap made before the adapter has set its listener is dropped.
        if (listenerJavaLangObjectNull) {
            listener.onHowToSpendCreditsClicked();
        }
    }
    @NonNull
    public static ItemBottomCreditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBottomCreditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Hands the layout id to DataBindingUtil, which inflates the layout and returns its
        // binding. The view joins root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ItemBottomCreditBinding>inflate(inflater, R.layout.item_bottom_credit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBottomCreditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBottomCreditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.item_bottom_credit, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBottomCreditBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBottomCreditBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws before a binding is made.
        if (!"layout/item_bottom_credit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBottomCreditBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
