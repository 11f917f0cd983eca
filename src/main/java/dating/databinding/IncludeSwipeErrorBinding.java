/*
 * Binds the error card: a layout with an image, a title, a message and a button, whose contents
 * follow three variables (listener, view type and title). Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock, then refreshes only the views tied to the bits that were set. A click on the
 * button goes through mCallback3 into _internalCallbackOnClick, which hands the current view type
 * to the listener. The static inflate and bind methods all end in the constructor.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dating.R;
import dating.helpers.BindingAdapterHelper;
import dating.ui.home.swipe.BaseSwipeContract;

import io.calranex.base.widgets.SwipeClickabilityButton;

public class IncludeSwipeErrorBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout errorLayout;
    @NonNull
    private final android.widget.ImageView errorImage;
    @NonNull
    private final android.widget.TextView errorTitle;
    @NonNull
    private final android.widget.TextView errorMessage;
    @NonNull
    private final io.calranex.base.widgets.SwipeClickabilityButton errorButton;
    // variables
    @Nullable
    private BaseSwipeContract.OnSwipeListener mListener;
    @Nullable
    private int mViewType;
    @Nullable
    private String mTitle;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Pending-change bits: one bit for each variable, plus bit 0x8 for a full refresh, as listed
     * in the flag mapping block below. Every read and write of this field goes through
     * synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeSwipeErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the five views of the layout into an array, indexes 0 to 4 in the order they
        // are cast below. No included layouts or id-only views are mapped, because both static
        // tables are null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.errorLayout = (LinearLayout) bindings[0];
        this.errorLayout.setTag(null);
        this.errorImage = (ImageView) bindings[1];
        this.errorImage.setTag(null);
        this.errorTitle = (TextView) bindings[2];
        this.errorTitle.setTag(null);
        this.errorMessage = (TextView) bindings[3];
        this.errorMessage.setTag(null);
        this.errorButton = (SwipeClickabilityButton) bindings[4];
        this.errorButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Leaves only the full-refresh bit set, so the first pass fills every view from the
        // starting values: null listener, null title and view type 0.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits in one step. A setter that runs during this pass
        // therefore sets fresh bits and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewType == 3
        boolean viewTypeInt3 = false;
        // listener
        BaseSwipeContract.OnSwipeListener listener = mListener;
        // viewType
        int viewType = mViewType;
        // title
        String title = mTitle;
        // TextUtils.isEmpty(title) ? @string/no_internet_title : title
        String titleAndroidStringNoInternetTitleTitle = null;
        // TextUtils.isEmpty(title)
        boolean titleIsEmpty = false;

        // 0xc means title (0x4) or full refresh (0x8). For example, a null or "" title shows the
        // no_internet_title string, while a title of "Oops" is shown as is.
        if ((dirtyFlags & 0xcL) != 0) {

                // read TextUtils.isEmpty(title)
                titleIsEmpty = TextUtils.isEmpty(title);
            if((dirtyFlags & 0xcL) != 0) {
                if(titleIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read TextUtils.isEmpty(title) ? @string/no_internet_title : title
                titleAndroidStringNoInternetTitleTitle = ((titleIsEmpty) ? (errorTitle.getResources().getString(R.string.no_internet_title)) : (title));
        }
        // 0xa means view type (0x2) or full refresh (0x8). Only the value 3 gets a different
        // button text.
        if ((dirtyFlags & 0xaL) != 0) {

                // read viewType == 3
                viewTypeInt3 = (viewType) == (3);
            if((dirtyFlags & 0xaL) != 0) {
                if(viewTypeInt3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {

            // BindingAdapterHelper picks the image and the message for the view type. The button
            // text is set here: view type 3 shows swipe_update_filter, and any other value, such
            // as 0 or 1, shows refresh.
            BindingAdapterHelper.setErrorImage(this.errorImage, viewType);
            BindingAdapterHelper.setErrorMessage(this.errorMessage, viewType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorButton, ((viewTypeInt3) ? (errorButton.getResources().getString(R.string.swipe_update_filter)) : (errorButton.getResources().getString(R.string.refresh))));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorTitle, titleAndroidStringNoInternetTitleTitle);
        }
        // Tests only the full-refresh bit. The click callback reads mListener at click time, so a
        // new listener needs no rebinding and the button keeps the same callback object.
        if ((dirtyFlags & 0x8L) != 0) {

            this.errorButton.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener callback
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        BaseSwipeContract.OnSwipeListener listener = mListener;
        // viewType
        int viewType = mViewType;



        // Uses the listener and the view type as they are at click time, not as they were in the
        // last binding pass. A click with no listener set does nothing. sourceId is not checked,
        // because the button is the only callback source.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onErrorCardAction(viewType);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits instead of ORing them in, so only 0x8 remains. Every view
                // update in executeBindings already tests for 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing.
        if (17 == variableId) {
            setListener((BaseSwipeContract.OnSwipeListener) variable);
        }
        else if (38 == variableId) {
            // Casting an Object to int unboxes an Integer, so a null or non-Integer value throws
            // here.
            setViewType((int) variable);
        }
        else if (35 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable BaseSwipeContract.OnSwipeListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so changing only the listener leaves the views
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public BaseSwipeContract.OnSwipeListener getListener() {
        return mListener;
    }
    public void setViewType(int ViewType) {
        this.mViewType = ViewType;
        synchronized(this) {
            // Bit 0x2 refreshes the image, the message and the button text on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public int getViewType() {
        return mViewType;
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x4 refreshes only the title on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * No observable variables are registered, so no field change ever calls for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): viewType
        flag 2 (0x4L): title
        flag 3 (0x8L): null
        flag 4 (0x10L): viewType == 3 ? R.string.swipe_update_filter : R.string.refresh
        flag 5 (0x20L): viewType == 3 ? R.string.swipe_update_filter : R.string.refresh
        flag 6 (0x40L): TextUtils.isEmpty(title) ? @string/no_internet_title : title
        flag 7 (0x80L): TextUtils.isEmpty(title) ? @string/no_internet_title : title
    flag mapping end*/
    @NonNull
    public static IncludeSwipeErrorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, and DataBindingUtil inflates include_swipe_error under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeErrorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeSwipeErrorBinding)DataBindingUtil.<IncludeSwipeErrorBinding>inflate(inflater, dating.R.layout.include_swipe_error, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeSwipeErrorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeErrorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the root tag is still
        // checked.
        return bind(inflater.inflate(dating.R.layout.include_swipe_error, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeSwipeErrorBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeErrorBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag the layout declares. Any other view, or a view with no tag,
        // throws before the binding is built.
        if (!"layout/include_swipe_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeSwipeErrorBinding(bindingComponent, view);
    }
}
