/*
 * Ties the discovery filter's gender row to a Filter and a FilterContract.ActionListener. The text
 * view shows filter.getSexRolesString(context), and a click on the inner row calls
 * listener.onSexRoleClicked(). setFilter observes the Filter and sets bit 0x1, setListener only
 * stores the listener and sets bit 0x2, and invalidateAll sets bit 0x4. executeBindings attaches
 * the click callback only on a full refresh and rewrites the text when the filter changed or on a
 * full refresh. The click path reads mListener at click time, which is why changing the listener
 * needs no view update.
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
import android.widget.LinearLayout;

import dating.R;
import dating.ui.home.discovery.filter.FilterContract;

import io.calranex.base.dto.Filter;

import vn.luongvo.appcompatviewex.AppCompatTextViewEx;

public class IncludeFilterGenderBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final LinearLayout mboundView1;

    @NonNull
    public final AppCompatTextViewEx tvSexRole;

    @Nullable
    private FilterContract.ActionListener mListener;

    @Nullable
    private Filter mFilter;

    @Nullable
    private final android.view.View.OnClickListener mSexRoleClickCallback;

    /**
     * Bit 0x1 is the filter, 0x2 the listener and 0x4 a full refresh. The constructor's
     * invalidateAll replaces the starting -1.
     */
    private long mDirtyFlags = -1L;

    public IncludeFilterGenderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot is used, and only for the filter, because the listener is never
        // registered.
        super(bindingComponent, root, 1);

        // Indexes 3 tagged views: 0 is the root, 1 is the clickable row and 2 is tvSexRole.
        final Object[] res = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) res[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) res[1];
        this.mboundView1.setTag(null);
        this.tvSexRole = (AppCompatTextViewEx) res[2];
        this.tvSexRole.setTag(null);
        setRootTag(root);
        // Made once and reused. Source id 1 comes back as sourceId in _internalCallbackOnClick,
        // where it is not checked, because this is the only callback.
        mSexRoleClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit, which is enough: it is the one bit that attaches the
            // click listener, and the text mask 0x5 includes it.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 17: binding id of "listener", 11: binding id of "filter"
        if (17 == variableId) {
            // Returns true for ids 17 and 11 and false for any other id, so a caller can tell
            // which variables this layout uses.
            setListener((FilterContract.ActionListener) variable);
        } else if (11 == variableId) {
            setFilter((Filter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable FilterContract.ActionListener Listener) {
        // No updateRegistration here: the listener is not observed, and the click callback reads
        // whatever mListener holds when the click happens.
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public FilterContract.ActionListener getListener() {
        return mListener;
    }

    public void setFilter(@Nullable Filter Filter) {
        // Drops the observer on the previous Filter and observes the new one under local id 0.
        // Passing null stops observing.
        updateRegistration(0, Filter);
        this.mFilter = Filter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the filter slot registered in setFilter.
                return onChangeFilter((Filter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFilter(Filter Filter, int fieldId) {
        // 0: any property of the observed object changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the bits under the lock, so a setter that runs during this pass
            // sets new bits and triggers another rebind.
            mDirtyFlags = 0;
        }
        FilterContract.ActionListener listener = mListener;
        Filter filter = mFilter;
        java.lang.String filterGetSexRolesStringGetRootGetContext = null;

        // The callback does not depend on the listener's value, so it is attached once on a full
        // refresh. A listener-only change (0x2) writes nothing.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mSexRoleClickCallback);
        }
        // Mask 0x5 is filter change or full refresh. Example: after setFilter(null) the bits are
        // 0x1, the text stays null and tvSexRole is cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            if (filter != null) {
                    // read filter.getSexRolesString(getRoot().getContext())
                    filterGetSexRolesStringGetRootGetContext = filter.getSexRolesString(getRoot().getContext());
            }
            TextViewBindingAdapter.setText(this.tvSexRole, filterGetSexRolesStringGetRootGetContext);
        }
    }
    // Listener Callback
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        FilterContract.ActionListener listener = mListener;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            // With no listener set, a click does nothing.
            listener.onSexRoleClicked();
        }
    }
    @NonNull
    public static IncludeFilterGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeFilterGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root through DataBindingUtil. attachToRoot decides whether the inflated
        // view is added to it.
        return (IncludeFilterGenderBinding)DataBindingUtil.<IncludeFilterGenderBinding>inflate(inflater, R.layout.include_filter_gender, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeFilterGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeFilterGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.include_filter_gender, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeFilterGenderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeFilterGenderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag is this layout's marker is accepted. A view that was already bound
        // has a cleared tag and is rejected.
        if (!"layout/include_filter_gender_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeFilterGenderBinding(bindingComponent, view);
    }
}
