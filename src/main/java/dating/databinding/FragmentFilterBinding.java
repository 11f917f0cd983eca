/*
 * Binds the fragment_filter layout to a Filter and a FilterContract.ActionListener, and passes
 * both on to an included gender-filter binding. Setters, and change events from the observed
 * Filter, set bits in mDirtyFlags: 1 is the filter, 2 the listener and 4 a full refresh.
 * executeBindings claims those bits, writes the location, ethnicity and age texts, and feeds the
 * filter and listener into the include. On a full refresh it also attaches two click listeners and
 * sets the age seekbar range. invalidateAll, hasPendingBindings and setLifecycleOwner each also
 * act on the include, so parent and child stay in step.
 */
package dating.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.ScrollView;
import android.widget.TextView;

import dating.R;
import dating.helpers.BindingAdapterHelper;
import dating.ui.home.discovery.filter.FilterContract;
import dating.widgets.ShadowRangeSeekbar;

import io.calranex.base.dto.Filter;
import io.calranex.base.widgets.EllipsisBugAvoidTextView;

import vn.luongvo.appcompatviewex.AppCompatTextViewEx;

public class FragmentFilterBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final IncludeFilterGenderBinding mboundView11;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final EllipsisBugAvoidTextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final AppCompatTextViewEx mboundView5;
    @NonNull
    private final TextView mboundView6;
    public final ShadowRangeSeekbar sbAge;
    @Nullable
    private Filter mFilter;
    @Nullable
    private FilterContract.ActionListener mListener;
    @Nullable
    private final View.OnClickListener mCallback30;
    @Nullable
    private final View.OnClickListener mCallback31;
    private long mDirtyFlags = -1;

    static {
        // The table has 9 slots. The include_filter_gender layout sits inside the view at index 1,
        // and its binding is stored at slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"include_filter_gender"}, new int[]{8}, new int[]{R.layout.include_filter_gender});
        sViewsWithIds = null;
    }

    public FragmentFilterBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 1);
        // Slots 0 to 7 hold views and slot 8 holds the included binding, which is why it is cast
        // to IncludeFilterGenderBinding rather than a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (IncludeFilterGenderBinding) bindings[8];
        // The include is recorded as contained in this binding, which ties its rebinds to this
        // one.
        this.setContainedBinding(this.mboundView11);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EllipsisBugAvoidTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextViewEx) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.sbAge = (ShadowRangeSeekbar) bindings[7];
        this.sbAge.setTag(null);
        this.setRootTag(root);
        // Id 1 belongs to the callback placed on mboundView2 (current location) and id 2 to the
        // one on mboundView4 (ethnicity).
        this.mCallback30 = new OnClickListener(this, 1);
        this.mCallback31 = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // The include is invalidated too. Otherwise its own flags could stay clear and
        // executeBindingsOn would leave its views unwritten.
        this.mboundView11.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // When this binding has work it answers true without asking the include; only when its
            // own flags are zero does the include decide.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.mboundView11.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            this.setListener((FilterContract.ActionListener) variable);
        } else if (11 == variableId) {
            // Variable id 11 is the filter and 17 the listener; any other id returns false.
            this.setFilter((Filter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable final FilterContract.ActionListener listener) {
        this.mListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public FilterContract.ActionListener getListener() {
        return this.mListener;
    }

    public void setFilter(@Nullable final Filter filter) {
        // Slot 0 now observes the new filter. Its whole-object change events mark bit 1 through
        // onChangeFilter.
        this.updateRegistration(0, filter);
        this.mFilter = filter;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public Filter getFilter() {
        return this.mFilter;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed down so the include observes with the lifecycle of this
        // binding.
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeFilter((Filter) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeFilter(final Filter filter, final int fieldId) {
        // Only field id 0 (the whole object changed) counts. Single-property changes return false
        // and cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FilterContract.ActionListener listener = this.mListener;
        final Filter filter = this.mFilter;
        // Mask 0x6 means listener or full refresh, and 0x5 means filter or full refresh. Example:
        // setListener alone gives 2, so 2 & 6 passes the listener to the include while 2 & 5 = 0
        // leaves the texts alone.
        final long dirtyFlags2 = dirtyFlags & 0x6L;
        final long dirtyFlags3 = dirtyFlags & 0x5L;
        String ageRange = null;
        String currentLocation = null;
        String selectedEthnicity = null;
        boolean isCurrentPlaced = false;
        // Both string builders need a Context, taken from the root view. With a null filter the
        // strings stay null and isCurrentPlaced stays false.
        if (dirtyFlags3 != 0L && filter != null) {
            ageRange = filter.getAgeRanger(this.getRoot().getContext());
            currentLocation = filter.getLocationName();
            selectedEthnicity = filter.getEthnicitiesString(this.getRoot().getContext());
            isCurrentPlaced = filter.isCurrentLocation();
        }
        if (dirtyFlags3 != 0x0L) {
            // The include gets the filter in the same branch as the text views, so it follows
            // every filter change, including a change to null.
            this.mboundView11.setFilter(filter);
            BindingAdapterHelper.setUserLocation(this.mboundView3, currentLocation, isCurrentPlaced);
            TextViewBindingAdapter.setText(this.mboundView5, selectedEthnicity);
            TextViewBindingAdapter.setText(this.mboundView6, ageRange);
        }
        if (dirtyFlags2 != 0x0L) {
            this.mboundView11.setListener(listener);
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.mboundView2.setOnClickListener(this.mCallback30);
            this.mboundView4.setOnClickListener(this.mCallback31);
            // The 18 to 100 range is applied only on a full refresh, so it is set once after
            // invalidateAll and not on every filter change.
            io.calranex.base.helpers.BindingAdapterHelper.bindSeekbarMinMaxValue(this.sbAge, 18, 100);
        }
        // The include's bindings run after its setters above, so it writes the values just handed
        // to it in this pass.
        this.executeBindingsOn(this.mboundView11);
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        switch (sourceId) {
            // The listener is read at click time, and a click with no listener set does nothing.
            case 1: {
                final FilterContract.ActionListener listener = this.mListener;
                if (listener != null) {
                    listener.onCurrentLocationClicked();
                    break;
                }
                break;
            }
            case 2: {
                final FilterContract.ActionListener listener2 = this.mListener;
                if (listener2 != null) {
                    listener2.onEthnicityClicked();
                    break;
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (FragmentFilterBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_filter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_filter, null, false), component);
    }

    @NonNull
    public static FragmentFilterBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFilterBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag. Any other tag, or none, makes bind throw.
        if ("layout/fragment_filter_0".equals(view.getTag())) {
            return new FragmentFilterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
