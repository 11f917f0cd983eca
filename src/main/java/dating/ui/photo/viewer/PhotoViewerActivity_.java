/*
 * Concrete photo viewer activity that attaches the AndroidAnnotations lifecycle to
 * PhotoViewerActivity and offers a fluent intent builder to start it. onCreate runs init_ while
 * this activity's own notifier is installed; init_ loads the animations, reads the intent extras,
 * registers the view listener and runs base injection. onCreate then calls the parent's onCreate,
 * inflates the data-bound layout and sets it as content. Each setContentView overload fires the
 * notifier, which lands in onViewChanged; there the binding is handed to the base class and its
 * view setup runs. setIntent reads the extras again.
 */
package dating.ui.photo.viewer;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import dating.R;

import io.calranex.base.databinding.ActivityPhotoViewerBinding;
import io.calranex.base.dto.Post;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoViewerActivity_ extends PhotoViewerActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private ViewDataBinding viewDataBinding_;

    /**
     * Extra keys shared by the builder's setters and injectExtras_, so both sides must use the
     * same string.
     */
    public final static String POSTS_EXTRA = "posts";
    public final static String CURRENT_PAGE_EXTRA = "currentPage";
    public final static String POST_EXTRA = "post";
    public final static String IS_OPEN_FROM_NOTIFICATION_EXTRA = "isOpenFromNotification";
    public final static String DISABLE_ACTIONS_EXTRA = "disableActions";
    public final static String DISABLE_COMMENT_POST_ACTION_EXTRA = "disableCommentPostAction";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that registerOnViewChangedListener inside init_
        // attaches this activity to onViewChangedNotifier_; the previous notifier is restored once
        // the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the animations, extras and base injection are
        // already in place when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // android.R.id.content is passed as parent only so the inflated root gets matching layout
        // params; attachToRoot is false, and setContentView does the attaching, which in turn
        // fires the view-changed notification.
        ViewGroup contentView_ = ((ViewGroup) internalFindViewById(android.R.id.content));
        viewDataBinding_  = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_photo_viewer, contentView_, false);
        setContentView(viewDataBinding_.getRoot(), viewDataBinding_.getRoot().getLayoutParams());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is used, not inside this method.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Fills the fields that PhotoViewerActivity marks with @AnimationRes; afterView later
        // copies them into the base class's animation fields.
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        injectExtras_();
        // Registers with the notifier that onCreate installed, so notifyViewChanged on
        // onViewChangedNotifier_ reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjectBaseActivity();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification comes after super so listeners see the newly set content view.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PhotoViewerActivity_.IntentBuilder_ intent(Context context) {
        return new PhotoViewerActivity_.IntentBuilder_(context);
    }

    public static PhotoViewerActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PhotoViewerActivity_.IntentBuilder_(fragment);
    }

    public static PhotoViewerActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PhotoViewerActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onDestroy() {
        // Releases the data binding before the parent's own teardown.
        viewDataBinding_.unbind();
        super.onDestroy();
    }

    /**
     * Each extra is copied only when its key is present, so a missing key keeps the field's
     * current value. For example, an intent carrying only currentPage = 3 sets currentPage and
     * leaves posts, post and the three flags untouched. A null extras bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(POSTS_EXTRA)) {
                posts = ((ArrayList<Post> ) extras_.<Post>getParcelableArrayList(POSTS_EXTRA));
            }
            if (extras_.containsKey(CURRENT_PAGE_EXTRA)) {
                currentPage = extras_.getInt(CURRENT_PAGE_EXTRA);
            }
            if (extras_.containsKey(POST_EXTRA)) {
                post = ((Post) extras_.getParcelable(POST_EXTRA));
            }
            if (extras_.containsKey(IS_OPEN_FROM_NOTIFICATION_EXTRA)) {
                isOpenFromNotification = extras_.getBoolean(IS_OPEN_FROM_NOTIFICATION_EXTRA);
            }
            if (extras_.containsKey(DISABLE_ACTIONS_EXTRA)) {
                disableActions = extras_.getBoolean(DISABLE_ACTIONS_EXTRA);
            }
            if (extras_.containsKey(DISABLE_COMMENT_POST_ACTION_EXTRA)) {
                disableCommentPostAction = extras_.getBoolean(DISABLE_COMMENT_POST_ACTION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so values in the new intent replace earlier ones; keys the new
        // intent lacks keep their old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast holds because viewDataBinding_ was inflated from activity_photo_viewer through
        // DataBindingUtil; the base view setup then runs against this binding.
        binding = ((ActivityPhotoViewerBinding) viewDataBinding_);
        initViewBaseActivity();
    }

    /**
     * Fluent launcher: each setter stores its value under the same key that injectExtras_ reads
     * back.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PhotoViewerActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PhotoViewerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PhotoViewerActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PhotoViewerActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is a support fragment first (no options are passed on this path), then
            // a platform fragment, then an Activity context. Any other context falls through to
            // plain startActivity, which drops the request code, so no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            }
            else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
                else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    }
                    else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stored under "posts"; injectExtras_ reads it back with getParcelableArrayList, so the
         * list travels as Parcelable Post objects.
         */
        public PhotoViewerActivity_.IntentBuilder_ posts(ArrayList<Post> posts) {
            return ((PhotoViewerActivity_.IntentBuilder_) super.extra(POSTS_EXTRA, posts));
        }

        public PhotoViewerActivity_.IntentBuilder_ currentPage(int currentPage) {
            return ((PhotoViewerActivity_.IntentBuilder_) super.extra(CURRENT_PAGE_EXTRA, currentPage));
        }

        public PhotoViewerActivity_.IntentBuilder_ post(Post post) {
            return ((PhotoViewerActivity_.IntentBuilder_) super.extra(POST_EXTRA, post));
        }

        public PhotoViewerActivity_.IntentBuilder_ isOpenFromNotification(boolean isOpenFromNotification) {
            return ((PhotoViewerActivity_.IntentBuilder_) super.extra(IS_OPEN_FROM_NOTIFICATION_EXTRA, isOpenFromNotification));
        }

        public PhotoViewerActivity_.IntentBuilder_ disableActions(boolean disableActions) {
            return ((PhotoViewerActivity_.IntentBuilder_) super.extra(DISABLE_ACTIONS_EXTRA, disableActions));
        }

        public PhotoViewerActivity_.IntentBuilder_ disableCommentPostAction(boolean disableCommentPostAction) {
            return ((PhotoViewerActivity_.IntentBuilder_) super.extra(DISABLE_COMMENT_POST_ACTION_EXTRA, disableCommentPostAction));
        }

    }

}
