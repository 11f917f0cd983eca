/*
 * Binds one photo item view, a frame holding a swipe-aware image view and a spinner, to three
 * variables: a Post, a click listener and a list position. Each setter stores its value, raises a
 * bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits and
 * updates only the views the raised bits select. The Post is also registered as an observable, so
 * its own change notices mark it dirty. Clicks on the image go through one shared callback object,
 * which reads the listener and position when the click happens rather than when the view is bound.
 */
package io.calranex.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.github.ybq.android.spinkit.SpinKitView;

import dating.R;

import io.calranex.base.dto.Post;
import io.calranex.base.ui.user.userprofile.UserPhotoAdapter;

public class ItemUserPhotoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the spinner's view id at slot 2 of the array that mapBindings fills, which is where
        // the constructor reads it.
        sViewsWithIds.put(R.id.progress_wheel, 2);
    }
    // views
    @NonNull
    public final SpinKitView progressWheel;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final io.calranex.base.widgets.SwipeClickabilityImageView mboundView1;
    // variables
    private UserPhotoAdapter.ActionListener mListener;
    private Post mPost;
    private int mPosition;
    // listeners
    private final android.view.View.OnClickListener mCallback22;
    /**
     * The constructor's invalidateAll assigns 0x8 over this value, so the -1 start is replaced
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemUserPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 reserves one observable slot. Slot 0 is the Post that setPost registers.
        super(bindingComponent, root, 1);
        // Gathers the layout's three views into an array indexed 0 to 2: root frame, image view
        // and spinner.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags on the bound views, so only the root tag set below identifies this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (io.calranex.base.widgets.SwipeClickabilityImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressWheel = (SpinKitView) bindings[2];
        setRootTag(root);
        // listeners
        mCallback22 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x8 makes executeBindings both attach the click listener and bind the photo.
                // Assigning instead of OR-ing drops other pending bits, but 0x8 alone already
                // reaches both branches.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after any setter or invalidation until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for unknown ids so the caller can tell the variable belongs elsewhere. Id
        // 24 is unboxed to int, so passing null there throws.
        boolean variableSet = true;
        if (17 == variableId) {
            setListener((UserPhotoAdapter.ActionListener) variable);
        }
        else if (24 == variableId) {
            setPosition((Integer) variable);
        }
        else if (25 == variableId) {
            setPost((Post) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable UserPhotoAdapter.ActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // executeBindings has no branch for this bit. A new listener takes effect because the
            // click callback reads mListener at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public UserPhotoAdapter.ActionListener getListener() {
        return mListener;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // The position is also read at click time, so a reused view reports its latest value:
            // after setPosition(3), a click calls onPhotoClicked(3).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public int getPosition() {
        return mPosition;
    }
    public void setPost(@Nullable Post Post) {
        // Moves the observer from the previous Post to the new one, so changes on a replaced Post
        // no longer reach this binding.
        updateRegistration(0, Post);
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public Post getPost() {
        return mPost;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the Post, is the only registered slot. Any other id returns false and triggers
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePost((Post) object, fieldId);
        }
        return false;
    }
    private boolean onChangePost(Post Post, int fieldId) {
        // Only a change reported with field id 0 marks the post dirty. Other field ids return
        // false, so the photo is not refreshed for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // binding then sets its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final UserPhotoAdapter.ActionListener listener = mListener;
        final int position = mPosition;
        final Post post = mPost;

        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback22);
        }
        // 0x9 joins the post bit 0x1 and the invalidate bit 0x8. After only setPost the flags are
        // 0x1, so the photo rebinds but the listener is not reattached. After invalidateAll, both
        // branches run.
        if ((dirtyFlags & 0x9L) != 0) {
            io.calranex.base.dto.Post.bindUserPhoto(this.mboundView1, post);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        final int item = mPosition;
        // sourceId is ignored because only one view is clickable. With no listener set, a click
        // does nothing.
        final boolean flag1 = mListener != null;

        if (flag1) {

            mListener.onPhotoClicked((item));
        }
    }
    @NonNull
    public static ItemUserPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil with the default component, so the binding is created
        // and tied to the layout's root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUserPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemUserPhotoBinding>inflate(inflater, R.layout.item_user_photo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemUserPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUserPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes the view to bind, which checks its tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.item_user_photo, null, false), bindingComponent);
    }
    @NonNull
    public static ItemUserPhotoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUserPhotoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must match this layout's tag. A view from another layout throws here
        // instead of being bound to the wrong views.
        if (!"layout/item_user_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserPhotoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): post
        flag 1 (0x2L): listener
        flag 2 (0x4L): position
        flag 3 (0x8L): null
    flag mapping end*/
}
