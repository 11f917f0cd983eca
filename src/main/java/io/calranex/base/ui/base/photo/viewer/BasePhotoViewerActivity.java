/*
 * Base full-screen pager over a list of posts, whose header and bottom bars fade on tap, with
 * like, save, delete and report actions and a result returning the posts and final page.
 * Subclasses supply the presenter and animations. afterView builds the post list for the
 * presenter, and initUI builds the pager, starts the fade-in and binds flags. Each page loads its
 * thumbnail with Glide; bitmaps of photo-only posts are kept by position so savePhoto, behind a
 * storage-permission check, can pass the current one to the presenter. Post updates arrive as
 * Intents on EventBus and go to the presenter.
 */
package io.calranex.base.ui.base.photo.viewer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.github.ybq.android.spinkit.SpinKitView;
import com.transitionseverywhere.TransitionManager;

import io.calranex.base.BR;
import io.calranex.base.R;
import io.calranex.base.databinding.ActivityPhotoViewerBinding;
import io.calranex.base.dto.Post;
import io.calranex.base.helpers.DialogHelper;
import io.calranex.base.ui.base.BaseActivity;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.widgets.photoview.PhotoView2ScaleLevelsSupportListener;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@EActivity(R.layout.activity_photo_viewer)
@RuntimePermissions
@DataBound
public abstract class BasePhotoViewerActivity extends BaseActivity implements Animation.AnimationListener
        , BasePhotoViewerContract.View {

    @Extra
    protected boolean disableActions;
    @Extra
    protected boolean disableCommentPostAction;
    @Extra
    protected Post post;
    @Extra
    protected ArrayList<Post> posts;
    @Extra
    protected int currentPage;
    @Extra
    protected boolean isOpenFromNotification;

    @BindingObject
    protected ActivityPhotoViewerBinding binding;
    /**
     * Not injected here; a subclass must assign it before afterView, which calls it.
     */
    protected BasePhotoViewerContract.Presenter presenter;
    private Bitmap photoBitmap;
    /**
     * Loaded bitmaps keyed by page position; only photo-only posts add entries.
     */
    private final SparseArray<Bitmap> photoBitmaps = new SparseArray<>();
    /**
     * fadeInAnim and fadeOutAnim must be set before initUI, since initAnimView uses them directly;
     * likePopIn and likePopOut may stay null, which turns the like animation off.
     */
    protected Animation fadeInAnim;

    protected Animation fadeOutAnim;
    protected Animation likePopIn;
    protected Animation likePopOut;

    @Override
    public void afterView() {
        // A single post extra is wrapped into a one-item list, so posts is non-null from here on
        // and only page 0 is valid for it.
        if (posts == null) {
            posts = new ArrayList<>();
            posts.add(post);
        }

        presenter.onCreate(this, this, posts, currentPage, isOpenFromNotification);

        // Registered after presenter.onCreate and unregistered in finish or onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finish already unregisters, so this check avoids a second unregister after a normal
        // finish.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter.onDestroy();
    }

    @Override
    public void finish() {
        EventBus.getDefault().unregister(this);

        Intent data = new Intent();
        // Returns a copy of the list and the page on screen under the keys posts and arg_position.
        data.putExtra("posts", new ArrayList<>(posts));
        data.putExtra("arg_position", getCurrentPage());
        setResult(RESULT_OK, data);

        super.finish();
    }

    @Override
    public void initUI(@NonNull List<Post> posts, int currentPage, boolean disablePostActions) {
        binding.headerBar
                .add(this)
                .setActionLeftIcon(R.drawable.ic_header_close)
                .setElevationEnable(false);


        setupPhotoPager(posts, currentPage);
        initAnimView();

        // The layout reads these variables; disablePostActions comes from the presenter's call,
        // the other two flags from extras.
        binding.setVariable(BR.listener, presenter);
        binding.setVariable(BR.disableActions, disableActions);
        binding.setVariable(BR.disablePostActions, disablePostActions);
        binding.setVariable(BR.disableCommentPostAction, disableCommentPostAction);
    }

    @Override
    public void setupPhotoPager(@NonNull List<Post> posts, int currentPage) {
        // Cached bitmaps are cleared first because positions in the new adapter may belong to
        // other posts.
        photoBitmaps.clear();
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(posts);
        binding.vpPhotos.setAdapter(adapter);
        // The limit equals the post count, so every page is created and loaded at once and kept
        // alive; e.g. 5 posts keep all 5 pages.
        binding.vpPhotos.setOffscreenPageLimit(posts.size());
        binding.vpPhotos.setCurrentItem(currentPage);
        // The listener is attached after setCurrentItem, so that jump does not reach it;
        // setCurrentPage below binds the starting post directly.
        binding.vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPage(position, posts);
            }
        });

        // The indicator shows only for two or more posts.
        binding.indicator.setVisibility(posts.size() > 1 ? View.VISIBLE : View.GONE);
        binding.indicator.setViewPager(binding.vpPhotos);

        setCurrentPage(currentPage, posts);
    }

    @Override
    public int getCurrentPage() {
        return binding.vpPhotos.getCurrentItem();
    }

    private void setCurrentPage(int currentPage, @NonNull List<Post> posts) {
        // currentPage must be a valid index into posts, or get throws IndexOutOfBoundsException.
        Post post = posts.get(currentPage);
        binding.setVariable(BR.post, post);
    }

    private void initAnimView() {
        // These listeners drive onAnimationEnd, which sets the bars' final visibility.
        fadeInAnim.setAnimationListener(this);
        fadeOutAnim.setAnimationListener(this);

        binding.flHeaderBar.startAnimation(fadeInAnim);
        binding.llBottom.startAnimation(fadeInAnim);
    }

    @Override
    public void animationLikeClick(View view) {
        // Like Anim
        if (likePopIn != null && likePopOut != null) {
            // Pop-in and pop-out run in one set with a shared interpolator; both must be set or
            // nothing plays.
            AnimationSet animSet = new AnimationSet(true);
            animSet.addAnimation(likePopIn);
            animSet.addAnimation(likePopOut);
            view.startAnimation(animSet);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Fade-out ends with the bars INVISIBLE and fade-in with them VISIBLE; this method acts
        // only on the two fade animations.
        if (animation == fadeOutAnim) {
            showHeaderAndBottom(false);
        } else if (animation == fadeInAnim) {
            showHeaderAndBottom(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void showDialogSavePhoto() {
        // Saving goes through the permissions dispatcher, which runs savePhoto now if storage
        // write is granted, or after the user grants it.
        DialogHelper.showPhotoPreviewOptionsMenu(this, new DialogUtils.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(int menuId) {
                // The helper calls this only for the save item, so menuId is not checked.
                BasePhotoViewerActivityPermissionsDispatcher.savePhotoWithPermissionCheck(BasePhotoViewerActivity.this);
            }
        });
    }

    @Override
    public void showDialogOptionsMenu(@NonNull Post post) {
        // The three callbacks set the post as profile photo, ask to delete it, or report it, each
        // for the post passed in.
        DialogHelper.showPostImageOptionsMenu(this, post
                , menuId -> presenter.setProfilePhoto(post)
                , menuId -> showPostDeleteConfirmation(post)
                , menuId -> presenter.reportPost(post));
    }

    @Override
    public void showEmptyPost() {
        // The dialog's button closes the screen.
        showFailureDialog(R.string.post_not_ext_title, R.string.post_not_ext_des,
                (dialog, which) -> finishScreen());
    }

    /**
     * Passes the loaded bitmap of the page on screen, which is null unless that page is a
     * photo-only post whose image has loaded.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void savePhoto() {
        presenter.savePhotoToGallery(photoBitmaps.get(getCurrentPage()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to the dispatcher, which runs savePhoto when the reply carries its request code
        // and the permission is granted.
        BasePhotoViewerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Subscribe
    public void onUpdatePostEvent(Intent intent) {
        String action = intent.getAction();
        if ("POST_UPDATE".equals(action)) {
            presenter.refreshData(intent);
        }
    }

    private void showPostDeleteConfirmation(@NonNull Post post) {
        // Deleting is offered only when more than one post is shown; with one, the user gets an
        // alert and nothing is deleted.
        if (posts.size() > 1) {
            DialogUtils.buildConfirm(this, R.string.message_delete_post, R.string.post_delete, R.string.delete, R.string.cancel,
                    (dialog, which) -> presenter.deletePost(post), null, false).positiveColorRes(R.color.dialog_button_primary).show();
        } else {
            DialogUtils.showAlert(this, R.string.oops, R.string.post_photo_one, null);
        }
    }

    private void showHeaderAndBottom(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the bars' space, so the layout does not shift.
        binding.flHeaderBar.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        binding.llBottom.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Pages are plain Views; instantiateItem returns the view itself as the page key, which
     * isViewFromObject compares by identity.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        private List<Post> posts;

        PhotoPagerAdapter(List<Post> posts) {
            this.posts = posts;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public int getCount() {
            return posts.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, then added to the container below.
            final View itemView = inflater.inflate(R.layout.item_photo, null);

            final PhotoView imageView = itemView.findViewById(R.id.iv_photo);
            final SpinKitView progressWheel = itemView.findViewById(R.id.progress_wheel);

            final Post post = posts.get(position);
            String thumbnail = post.getThumbnailOriginal();

            // A post with no thumbnail gets a page with no image load and no tap handling.
            if (!TextUtils.isEmpty(thumbnail)) {
                final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
                // Loads asynchronously; the callback runs later and uses the captured position,
                // post and views.
                Glide.with(BasePhotoViewerActivity.this)
                        .asBitmap()
                        .load(thumbnail)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Only photo-only posts feed the bitmaps that savePhoto passes
                                // on.
                                if (post.isPhotoOnly()) {
                                    photoBitmap = resource;
                                    photoBitmaps.put(position, resource);
                                }

                                imageView.setImageBitmap(resource);
                                // Lets the attacher recompute its zoom state for the new bitmap.
                                attacher.update();

                                progressWheel.setVisibility(View.GONE);

                                // Animates the image becoming visible within the page's rl_photo
                                // container.
                                TransitionManager.beginDelayedTransition((ViewGroup) itemView.findViewById(R.id.rl_photo));
                                imageView.setVisibility(View.VISIBLE);
                            }
                        });

                // A single tap toggles the bars according to the header's visibility and returns
                // true to mark the tap handled; double-tap handling comes from
                // PhotoView2ScaleLevelsSupportListener.
                attacher.setOnDoubleTapListener(new PhotoView2ScaleLevelsSupportListener(attacher){
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (binding.flHeaderBar.getVisibility() == View.VISIBLE) {
                            binding.flHeaderBar.startAnimation(fadeOutAnim);
                            binding.llBottom.startAnimation(fadeOutAnim);
                        } else {
                            binding.flHeaderBar.startAnimation(fadeInAnim);
                            binding.llBottom.startAnimation(fadeInAnim);
                        }

                        return true;
                    }
                });
            }

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view; its cached bitmap stays in photoBitmaps.
            View view = (View) object;
            container.removeView(view);
        }
    }


}
