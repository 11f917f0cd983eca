/*
 * Drives the photo pager and page indicator of a swipe card from three bound values: the swipe
 * user, the swipe listener and an outside ViewPager. Each setter stores its value, raises its own
 * dirty bit and schedules a rebind. executeBindings then snapshots the bits and values and calls
 * the BindingAdapterHelper adapter only for the view whose inputs changed. The constructor marks a
 * full refresh, so the first pass feeds both adapters whatever values are set by then, null
 * included.
 */
package dating.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import dating.R;

/**
 * Binds the photo pager of a swipe card: the pager gets a photo adapter built from the swipe
 * user, and the circle indicator follows the pager handed in as viewpager.
 */
public class IncludeSwipeUserPhotoBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, every bound view is found by its binding tag alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final me.relex.circleindicator.CircleIndicator mboundView2;
    @NonNull
    public final dating.widgets.SwipeVerticalViewPager vpPhoto;
    // variables
    @Nullable
    private dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener mListener;
    @Nullable
    private dating.dto.SwipeUser mSwipeUser;
    /**
     * The indicator is attached to this pager and not to vpPhoto. The value comes from whoever
     * sets the viewpager variable.
     */
    @Nullable
    private android.support.v4.view.ViewPager mViewpager;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeSwipeUserPhotoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots, all tagged: 0 the root frame, 1 the photo pager, 2 the indicator.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (me.relex.circleindicator.CircleIndicator) bindings[2];
        this.mboundView2.setTag(null);
        this.vpPhoto = (dating.widgets.SwipeVerticalViewPager) bindings[1];
        this.vpPhoto.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 is enough for a full refresh, because both masks in
                // executeBindings include that bit.
                mDirtyFlags = 0x8L;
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
        // Each id matched here is the same one its setter passes to notifyPropertyChanged.
        if (17 == variableId) {
            setListener((dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener) variable);
        }
        else if (32 == variableId) {
            setSwipeUser((dating.dto.SwipeUser) variable);
        }
        else if (39 == variableId) {
            setViewpager((android.support.v4.view.ViewPager) variable);
        }
        else {
            // Any unmatched id returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is only in the pager mask 0xb, so a new listener rebuilds the pager adapter
            // and leaves the indicator alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // The rebind is deferred, so several setters called in a row are served by one
        // executeBindings pass.
        super.requestRebind();
    }
    @Nullable
    public dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener getListener() {
        return mListener;
    }
    public void setSwipeUser(@Nullable dating.dto.SwipeUser SwipeUser) {
        this.mSwipeUser = SwipeUser;
        synchronized(this) {
            // Bit 0x2 also feeds only the pager, so a new user rebuilds the photos without
            // touching the indicator.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Nullable
    public dating.dto.SwipeUser getSwipeUser() {
        return mSwipeUser;
    }
    public void setViewpager(@Nullable android.support.v4.view.ViewPager Viewpager) {
        this.mViewpager = Viewpager;
        synchronized(this) {
            // Bit 0x4 is only in the indicator mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Nullable
    public android.support.v4.view.ViewPager getViewpager() {
        return mViewpager;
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
            // The flags are copied and zeroed under the lock. A setter running during this pass
            // sets its bit afresh and gets a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value is read once into a local, so both adapter calls in this pass see the same
        // inputs.
        dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener listener = mListener;
        dating.dto.SwipeUser swipeUser = mSwipeUser;
        android.support.v4.view.ViewPager viewpager = mViewpager;

        // Bits: 0x1 listener, 0x2 swipeUser, 0x4 viewpager, 0x8 full refresh. The pager is bound
        // before the indicator, so in a pass where both run the indicator counts the new adapter.
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: after only setSwipeUser, dirtyFlags is 0x2. 0x2 & 0xb is 0x2, so this call
            // runs, while 0x2 & 0xc is 0 and the indicator is skipped.
            dating.helpers.BindingAdapterHelper.setViewPager(this.vpPhoto, swipeUser, listener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Example: after only setViewpager, dirtyFlags is 0x4. 0x4 & 0xb is 0 and 0x4 & 0xc is
            // 0x4, so only the indicator is rebound.
            dating.helpers.BindingAdapterHelper.setIndicator(this.mboundView2, viewpager);
        }
    }
    @NonNull
    public static IncludeSwipeUserPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeUserPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding class from the layout id, so the returned type
        // depends on that mapping.
        return android.databinding.DataBindingUtil.<IncludeSwipeUserPhotoBinding>inflate(inflater, R.layout.include_swipe_user_photo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeSwipeUserPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeUserPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.include_swipe_user_photo, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeSwipeUserPhotoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeUserPhotoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view not inflated from this layout. It also throws when an earlier bind
        // has already cleared the tag.
        if (!"layout/include_swipe_user_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeSwipeUserPhotoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): swipeUser
        flag 2 (0x4L): viewpager
        flag 3 (0x8L): null
    flag mapping end*/
}
