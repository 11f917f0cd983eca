/*
 * Binds one location result row: a text holding the address formatted by
 * LocationHelper.getAddress, and a root frame whose click hands the bound address to an action
 * listener. Setting the listener or the address stores it, sets a dirty bit and requests a rebind.
 * executeBindings then reformats the text only when the address changed or a full rebind is
 * pending, and attaches the click callback only on a full rebind. The callback reads the listener
 * and the address at click time, so it always uses the latest values.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public class ItemSearchLocationBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 listener, 0x2 address, 0x4 full rebind. The constructor's invalidateAll
     * replaces this all-ones start value with 0x4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.FrameLayout flRoot;
    @NonNull
    public final TextView tvLocation;
    @Nullable
    private dating.ui.home.discovery.filter.location.SearchLocationContract.ActionListener mListener;
    @Nullable
    private android.location.Address mAddress;
    @Nullable
    private final android.view.View.OnClickListener onClickCallback;

    public ItemSearchLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two views are found from the root: the root frame at index 0 and the location text at 1;
        // their lookup tags are cleared after assignment.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.flRoot = (android.widget.FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.tvLocation = (TextView) bindings[1];
        this.tvLocation.setTag(null);
        setRootTag(root);
        // listeners
        onClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone selects both the text update and the click listener, so the flags are
            // replaced rather than OR-ed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 17 and 3 match the ids the setters pass to notifyPropertyChanged; an unknown id leaves
        // all state unchanged and returns false.
        if (17 == variableId) {
            setListener((dating.ui.home.discovery.filter.location.SearchLocationContract.ActionListener) variable);
        } else if (3 == variableId) {
            setAddress((android.location.Address) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable dating.ui.home.discovery.filter.location.SearchLocationContract.ActionListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 0x1 selects no view update in executeBindings, since the click callback reads
            // mListener when the row is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public dating.ui.home.discovery.filter.location.SearchLocationContract.ActionListener getListener() {
        return mListener;
    }

    public void setAddress(@Nullable android.location.Address Address) {
        this.mAddress = Address;
        synchronized (this) {
            // Bit 0x2 lies inside the 0x6 mask, so the next pass reformats and sets the text while
            // leaving the click listener alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public android.location.Address getAddress() {
        return mAddress;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock keeps a setter call made during this
            // pass from being lost; its bit survives and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dating.ui.home.discovery.filter.location.SearchLocationContract.ActionListener listener = mListener;
        android.location.Address address = mAddress;
        java.lang.String addressStringsUtilsGetAddress = null;

        // 0x6 means the address changed or a full rebind is pending. Example: after setAddress
        // alone the flags are 0x2; 0x2 & 0x6 is nonzero while 0x2 & 0x4 is zero, so only the text
        // changes. In the first pass the address may still be null and is passed to the helper
        // unchanged.
        if ((dirtyFlags & 0x6L) != 0) {


            // read dating.helpers.LocationHelper.getAddress(address)
            addressStringsUtilsGetAddress = dating.helpers.LocationHelper.getAddress(address);
        }
        // Only a full rebind attaches the click listener, which covers the constructor and any
        // later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.flRoot.setOnClickListener(onClickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, addressStringsUtilsGetAddress);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // listener
        dating.ui.home.discovery.filter.location.SearchLocationContract.ActionListener listener = mListener;
        // address
        android.location.Address address = mAddress;
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        listenerJavaLangObjectNull = (listener) != (null);
        // Without a listener the click is ignored; otherwise the listener receives the address
        // held at click time, null if none was set.
        if (listenerJavaLangObjectNull) {


            listener.onItemClicked(address);
        }
    }

    @NonNull
    public static ItemSearchLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads with a parent go through DataBindingUtil, which may attach the view to that
        // parent; the ones without a parent inflate detached and go through bind.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemSearchLocationBinding>inflate(inflater, dating.R.layout.item_search_location, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchLocationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(dating.R.layout.item_search_location, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchLocationBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchLocationBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; any other tag, including null, throws with
        // the tag shown in the message.
        if (!"layout/item_search_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchLocationBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was told of zero observable fields, so no field change is ever
        // tracked.
        return false;
    }
}
