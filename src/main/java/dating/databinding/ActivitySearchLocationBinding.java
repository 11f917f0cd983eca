/*
 * Links the search-location layout to a SearchLocationContract.ActionListener and a location name.
 * Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then copies and clears those bits and updates only the views whose mask matches. A tap on the
 * current-location row goes through a click callback with source id 1 to the listener's
 * onCurrentLocationClicked. The static inflate and bind methods all end in the constructor, which
 * maps the views and schedules the first pass.
 */
package dating.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;
import dating.ui.home.discovery.filter.location.SearchLocationContract;

public class ActivitySearchLocationBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that only have an id go into slots 4 to 7 of the array mapBindings returns, while
        // slots 0 to 3 hold the bound views the constructor reads from the front of the same
        // array.
        sViewsWithIds.put(R.id.header_bar, 4);
        sViewsWithIds.put(R.id.tv_recent_search, 5);
        sViewsWithIds.put(R.id.rv_search, 6);
        sViewsWithIds.put(R.id.tv_no_result, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final io.calranex.base.widgets.EllipsisBugAvoidTextView userLocationText;
    @NonNull
    private final android.widget.FrameLayout containerFrame;
    @Nullable
    private final android.view.View.OnClickListener currentLocationClickListener;
    // variables
    @Nullable
    private SearchLocationContract.ActionListener mListener;
    @Nullable
    private java.lang.String mLocationName;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySearchLocationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 8 is the slot count, one per view read below; an index that does not match the
        // layout gives the wrong view or a ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.headerBar = (io.calranex.base.widgets.headerbar.HeaderBar) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userLocationText = (io.calranex.base.widgets.EllipsisBugAvoidTextView) bindings[2];
        this.userLocationText.setTag(null);
        this.containerFrame = (android.widget.FrameLayout) bindings[3];
        this.containerFrame.setTag(null);
        this.rlCurrentLocation = (android.widget.LinearLayout) bindings[1];
        this.rlCurrentLocation.setTag(null);
        this.rvSearch = (android.support.v7.widget.RecyclerView) bindings[6];
        this.tvNoResult = (android.widget.TextView) bindings[7];
        this.tvRecentSearch = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // listeners
        currentLocationClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, and it matches both masks in executeBindings: 0x4 & 0x6 and
                // 0x4 & 0x4 are non-zero, so the next pass rewrites the location text and attaches
                // the click listener even if no variable was ever assigned.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids compared here are the same ones each setter passes to notifyPropertyChanged; any
        // other id returns false and changes nothing.
        if (17 == variableId) {
            setListener((SearchLocationContract.ActionListener) variable);
        }
        else if (18 == variableId) {
            setLocationName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable SearchLocationContract.ActionListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 0x1 is in neither mask that executeBindings tests, so this rebind changes no
            // view; the new listener takes effect on the next tap, because the click callback
            // reads mListener at that moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public SearchLocationContract.ActionListener getListener() {
        return mListener;
    }
    public void setLocationName(@Nullable java.lang.String locationName) {
        this.mLocationName = locationName;
        synchronized(this) {
            // Bit 0x2 matches only the 0x6 mask: flags 0x2 give 0x2 & 0x6 = 0x2, so the text is
            // rewritten, and 0x2 & 0x4 = 0, so the click listener is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getLocationName() {
        return mLocationName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed objects are registered (the superclass was given 0 slots), so a field change
        // never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter running during this
            // pass sets its bit for the next pass instead of having it wiped after the views were
            // written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchLocationContract.ActionListener listener = mListener;
        java.lang.String locationName = mLocationName;

        if ((dirtyFlags & 0x6L) != 0) {

                dating.helpers.BindingAdapterHelper.setUserLocation(this.userLocationText, locationName, true);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rlCurrentLocation.setOnClickListener(currentLocationClickListener);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // listener
        SearchLocationContract.ActionListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // mListener is read at tap time, and a null listener makes the tap do nothing; sourceId is
        // not checked because this binding has only one click source.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onCurrentLocationClicked();
        }
    }
    @NonNull
    public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySearchLocationBinding>inflate(inflater, dating.R.layout.activity_search_location, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(dating.R.layout.activity_search_location, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchLocationBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchLocationBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, fails here with a RuntimeException
        // naming the tag found, before any view is cast.
        if (!"layout/activity_search_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchLocationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): locationName
        flag 2 (0x4L): static bindings
    flag mapping end*/
    @NonNull
    public final io.calranex.base.widgets.headerbar.HeaderBar headerBar;
    @NonNull
    public final android.widget.LinearLayout rlCurrentLocation;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvSearch;
    @NonNull
    public final android.widget.TextView tvNoResult;
    @NonNull
    public final android.widget.TextView tvRecentSearch;

}
