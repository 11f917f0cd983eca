/*
 * Binds a photo viewer layout to a post, an item listener and three disable switches, turning the
 * like count, comment count, like state, status text and photo-only mode into text, images and
 * visibility on fourteen looked-up views. Each setter stores its value, ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings later swaps the flags to zero under the lock
 * and recomputes only the views whose masks overlap those bits. Bit 0x1 is the post, 0x2 the
 * listener, 0x4 disablePostActions, 0x8 disableCommentPostAction, 0x10 disableActions and 0x20 a
 * full refresh. Four click callbacks route through _internalCallbackOnClick to the listener, which
 * is read at the moment of the click.
 */
package io.calranex.base.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.R;

/**
 * Implements the callback Listener so the four OnClickListener instances built in the constructor
 * can call back into _internalCallbackOnClick with their source ids.
 */
@SuppressWarnings("unchecked")
public class ActivityPhotoViewerBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9-13 of the bindings array; slots 0-8 hold the bound views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vp_photos, 9);
        sViewsWithIds.put(R.id.fl_header_bar, 10);
        sViewsWithIds.put(R.id.header_bar, 11);
        sViewsWithIds.put(R.id.indicator, 12);
        sViewsWithIds.put(R.id.ll_bottom, 13);
    }
    // views
    @NonNull
    public final io.calranex.base.widgets.headerbar.HeaderBar headerBar;
    @NonNull
    public final me.relex.circleindicator.CircleIndicator indicator;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    // variables
    @Nullable
    private io.calranex.base.ui.post.OnPostItemListener mListener;
    @Nullable
    private boolean mDisablePostActions;
    @Nullable
    private boolean mDisableCommentPostAction;
    @Nullable
    private boolean mDisableActions;
    @NonNull
    public final io.calranex.base.widgets.HackyViewPager vpPhotos;
    @Nullable
    private io.calranex.base.dto.Post mPost;

    /**
     * The 1 passed to super reserves one observable slot, slot 0, which setPost registers the post
     * in; mapBindings fills an array of 14 entries, one per view index 0-13.
     */
    public ActivityPhotoViewerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.flHeaderBar = ((android.widget.FrameLayout) bindings[10]);
        this.headerBar = ((io.calranex.base.widgets.headerbar.HeaderBar) bindings[11]);
        this.indicator = ((me.relex.circleindicator.CircleIndicator) bindings[12]);
        this.llBottom = ((android.widget.LinearLayout) bindings[13]);
        this.mboundView0 = ((android.widget.RelativeLayout) bindings[0]);
        // Each bound view's tag is cleared once the view has been mapped into its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = ((android.widget.TextView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((android.widget.LinearLayout) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((android.widget.LinearLayout) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((io.calranex.base.widgets.SquareVerticalImageView) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((android.widget.TextView) bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView6 = ((android.widget.LinearLayout) bindings[6]);
        this.mboundView6.setTag(null);
        this.mboundView7 = ((android.widget.TextView) bindings[7]);
        this.mboundView7.setTag(null);
        this.mboundView8 = ((io.calranex.base.widgets.SquareVerticalImageView) bindings[8]);
        this.mboundView8.setTag(null);
        this.vpPhotos = ((io.calranex.base.widgets.HackyViewPager) bindings[9]);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x20, so the first pass fills
        // every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 instead of ORing it is enough, because every mask that updates a
                // view in executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id leaves
        // variableSet false, so the caller learns that nothing was stored.
        boolean variableSet = true;
        if (17 == variableId) {
            setListener((io.calranex.base.ui.post.OnPostItemListener) variable);
        }
        else if (9 == variableId) {
            setDisablePostActions((boolean) variable);
        }
        else if (8 == variableId) {
            setDisableCommentPostAction((boolean) variable);
        }
        else if (7 == variableId) {
            setDisableActions((boolean) variable);
        }
        else if (25 == variableId) {
            setPost((io.calranex.base.dto.Post) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which no mask in executeBindings tests, so the rebind it requests changes no
     * view; the new listener takes effect at the next click.
     */
    public void setListener(@Nullable io.calranex.base.ui.post.OnPostItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public io.calranex.base.ui.post.OnPostItemListener getListener() {
        return mListener;
    }
    /**
     * Bit 0x4 is covered only by masks 0x35 and 0x25, which end in the visibility of mboundView3.
     */
    public void setDisablePostActions(boolean DisablePostActions) {
        this.mDisablePostActions = DisablePostActions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public boolean getDisablePostActions() {
        return mDisablePostActions;
    }
    /**
     * Bit 0x8 is covered only by mask 0x28, which sets the visibility of the comment action
     * mboundView6.
     */
    public void setDisableCommentPostAction(boolean DisableCommentPostAction) {
        this.mDisableCommentPostAction = DisableCommentPostAction;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public boolean getDisableCommentPostAction() {
        return mDisableCommentPostAction;
    }
    /**
     * Bit 0x10 feeds mask 0x30, the visibility of mboundView2, and mask 0x31, the visibility of
     * the status text mboundView1.
     */
    public void setDisableActions(boolean DisableActions) {
        this.mDisableActions = DisableActions;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public boolean getDisableActions() {
        return mDisableActions;
    }
    public void setPost(@Nullable io.calranex.base.dto.Post Post) {
        // Moves the observer in slot 0 to the new post before the field is stored, so later
        // property changes on that post reach onFieldChange.
        updateRegistration(0, Post);
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public io.calranex.base.dto.Post getPost() {
        return mPost;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePost((io.calranex.base.dto.Post) object, fieldId);
        }
        return false;
    }
    private boolean onChangePost(io.calranex.base.dto.Post Post, int fieldId) {
        switch (fieldId) {
            // Only property id 0 on the post marks bit 0x1 and returns true to ask for a rebind;
            // any other property id is ignored and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside the lock means a setter that runs during this pass sets fresh
        // bits for the next pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int disableCommentPostActionViewGONEViewVISIBLE = 0;
        int disableActionsViewGONEViewVISIBLE = 0;
        java.lang.String postTotalLikesString = null;
        java.lang.String postTotalCommentsString = null;
        android.graphics.drawable.Drawable postIsLikedDrawable = null;
        java.lang.String postStatus = null;
        int postTotalCommentsViewGONEViewVISIBLE = 0;
        int postTotalLikesViewGONEViewVISIBLE = 0;
        boolean textUtilsIsEmptyPostStatus = false;
        boolean postIsPhotoOnly = false;
        boolean statusEmptyOrPhotoOnly = false;
        int disablePostActionsViewINVISIBLEViewVISIBLE = 0;
        int disableActionsStatusViewGONEViewVISIBLE = 0;
        // Each field is copied to a local once, so the whole pass works from one consistent set of
        // values.
        io.calranex.base.ui.post.OnPostItemListener listener = mListener;
        boolean disablePostActions = mDisablePostActions;
        boolean disableCommentPostAction = mDisableCommentPostAction;
        boolean disableActions = mDisableActions;
        io.calranex.base.dto.Post post = mPost;

        // Mask 0x28 covers a change to disableCommentPostAction or a full refresh.
        if ((dirtyFlags & 0x28L) != 0) {
            if (disableCommentPostAction) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
            // read disableCommentPostAction ? View.GONE : View.VISIBLE
            disableCommentPostActionViewGONEViewVISIBLE = disableCommentPostAction ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if (disableActions) {
                dirtyFlags |= 0x800000L;
            }
            else {
                dirtyFlags |= 0x400000L;
            }
            // read disableActions ? View.GONE : View.VISIBLE
            disableActionsViewGONEViewVISIBLE = disableActions ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Mask 0x35 covers the post, disablePostActions, disableActions or a full refresh; the
        // inner blocks narrow this to the bits each derived value needs.
        if ((dirtyFlags & 0x35L) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                long postTotalLikes = 0L;
                long postTotalComments = 0L;
                boolean postIsLiked = false;
                // With a null post the counts stay 0 and liked stays false, so both count views
                // become GONE and the normal like drawable is shown.
                if (post != null) {
                    postTotalLikes = post.getTotalLikes();
                    postTotalComments = post.getTotalComments();
                    postIsLiked = post.isLiked();
                }
                if (postIsLiked) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }

                postTotalLikesString = io.calranex.base.utils.NumberUtils.numberToShortenedString(postTotalLikes);
                boolean postTotalLikesZero = postTotalLikes == 0L;
                postTotalCommentsString = io.calranex.base.utils.NumberUtils.numberToShortenedString(postTotalComments);
                boolean postTotalCommentsZero = postTotalComments == 0L;

                // read post.isLiked ? @drawable/ic_feed_like_selected : @drawable/ic_feed_like_normal
                if (postIsLiked) {
                    // The drawable is loaded from mboundView4, the like icon that receives it
                    // below.
                    postIsLikedDrawable = getDrawableFromResource(mboundView4, R.drawable.ic_feed_like_selected);
                }
                else {
                    postIsLikedDrawable = getDrawableFromResource(mboundView4, R.drawable.ic_feed_like_normal);
                }

                if (postTotalLikesZero) {
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
                postTotalCommentsViewGONEViewVISIBLE = postTotalCommentsZero ? android.view.View.GONE : android.view.View.VISIBLE;
                // Example: a post with 0 likes and 3 comments hides the like count mboundView5
                // (GONE) and shows the comment count mboundView7 (VISIBLE).
                postTotalLikesViewGONEViewVISIBLE = postTotalLikesZero ? android.view.View.GONE : android.view.View.VISIBLE;
                if (postTotalCommentsZero) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }

            // The status text is read under mask 0x31 and not just 0x21, because the visibility of
            // mboundView1 combines the status with disableActions, so a lone disableActions change
            // still needs the status.
            if ((dirtyFlags & 0x31L) != 0) {
                // read post != null ? post.status : null
                postStatus = (post != null) ? post.getStatus() : null;
                // read TextUtils.isEmpty(post != null ? post.status : null)
                textUtilsIsEmptyPostStatus = android.text.TextUtils.isEmpty(postStatus);
                if (textUtilsIsEmptyPostStatus) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }

            // Mask 0x25 reads photo-only mode for post changes and also for disablePostActions
            // changes, because the two are combined for mboundView3.
            if ((dirtyFlags & 0x25L) != 0) {
                // read post != null ? post.isPhotoOnly() : false
                postIsPhotoOnly = (post != null) ? post.isPhotoOnly() : false;
                if (postIsPhotoOnly) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }

        // When only disableActions changed (bit 0x10), the 0x25 block above is skipped and
        // postIsPhotoOnly would stay false; bit 0x1000 marks a non-empty status, so photo-only
        // mode is read here and the status visibility below sees the real value.
        if ((dirtyFlags & 0x1000L) != 0) {
            // status is not empty, so photo-only decides whether it is hidden
            if (post != null) {
                postIsPhotoOnly = post.isPhotoOnly();
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (postIsPhotoOnly) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // read TextUtils.isEmpty(post.status) ? true : postIsPhotoOnly
            statusEmptyOrPhotoOnly = textUtilsIsEmptyPostStatus ? true : postIsPhotoOnly;
            if (statusEmptyOrPhotoOnly) {
                dirtyFlags |= 0x200000L;
            }
            else {
                dirtyFlags |= 0x100000L;
            }
        }

        if ((dirtyFlags & 0x100000L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                if (disableActions) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // read postIsPhotoOnly ? true : disablePostActions
            disablePostActions = postIsPhotoOnly ? true : disablePostActions;
            if (disablePostActions) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
            // read disablePostActions ? View.INVISIBLE : View.VISIBLE
            disablePostActionsViewINVISIBLEViewVISIBLE = disablePostActions ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // read statusEmptyOrPhotoOnly ? true : disableActions
            disableActions = statusEmptyOrPhotoOnly ? true : disableActions;
            if (disableActions) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
            // read disableActions ? View.GONE : View.VISIBLE
            disableActionsStatusViewGONEViewVISIBLE = disableActions ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Only a post change or a full refresh rewrites the status text, the like icon and the two
        // counts.
        if ((dirtyFlags & 0x21L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, postStatus);
            io.calranex.base.helpers.BindingAdapterHelper.bindSrcCompat(this.mboundView4, postIsLikedDrawable);
            // Runs after bindSrcCompat, so the tint is set on the view that already holds the
            // drawable just chosen.
            io.calranex.base.dto.Post.bindColorTintLikeButton(this.mboundView4, post);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, postTotalLikesString);
            this.mboundView5.setVisibility(postTotalLikesViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, postTotalCommentsString);
            this.mboundView7.setVisibility(postTotalCommentsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView1.setVisibility(disableActionsStatusViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView2.setVisibility(disableActionsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.mboundView3.setVisibility(disablePostActionsViewINVISIBLEViewVISIBLE);
        }
        // The callbacks are final and created once, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView4.setOnClickListener(mCallback6);
            this.mboundView5.setOnClickListener(mCallback7);
            this.mboundView6.setOnClickListener(mCallback8);
            this.mboundView8.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView6.setVisibility(disableCommentPostActionViewGONEViewVISIBLE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        io.calranex.base.ui.post.OnPostItemListener listener = mListener;
        // post
        io.calranex.base.dto.Post post = mPost;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull) {


                    // Only the like click also passes the clicked view; the other three cases pass
                    // just the post.
                    listener.onLikeUnlikeClicked(callbackArg_0, post);
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull) {


                    listener.onLikedUsersClicked(post);
                }
                break;
            }
            case 3: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull) {


                    listener.onCommentClicked(post);
                }
                break;
            }
            case 4: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull) {


                    listener.onOptionMenuClicked(post);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Private bound views are named by their slot in the bindings array. From executeBindings: 1
     * the status text, 2 hidden by disableActions, 3 the post actions, 4 the like icon, 5 the like
     * count, 6 the comment action, 7 the comment count, 8 the option icon.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout flHeaderBar;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final io.calranex.base.widgets.SquareVerticalImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final io.calranex.base.widgets.SquareVerticalImageView mboundView8;
    // listeners
    @Nullable
    private final android.databinding.generated.callback.OnClickListener mCallback9;
    @Nullable
    private final android.databinding.generated.callback.OnClickListener mCallback8;
    @Nullable
    private final android.databinding.generated.callback.OnClickListener mCallback7;
    @Nullable
    private final android.databinding.generated.callback.OnClickListener mCallback6;

    /**
     * Uses the default DataBindingComponent and inflates into the given parent.
     */
    @NonNull
    public static ActivityPhotoViewerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhotoViewerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_photo_viewer, attaching it to root when attachToParent
        // is true, and returns the binding built for it.
        return android.databinding.DataBindingUtil.<ActivityPhotoViewerBinding>inflate(inflater, io.calranex.base.R.layout.activity_photo_viewer, root, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivityPhotoViewerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhotoViewerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(io.calranex.base.R.layout.activity_photo_viewer, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPhotoViewerBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhotoViewerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other view, an untagged one included,
        // throws a RuntimeException that names the tag it found.
        if (!"layout/activity_photo_viewer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhotoViewerBinding(bindingComponent, view);
    }
}
