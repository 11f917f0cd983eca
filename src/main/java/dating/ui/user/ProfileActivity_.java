/*
 * Extends ProfileActivity by reading launch extras into inherited fields, inflating
 * activity_profile through data binding and offering IntentBuilder_ to start the screen. onCreate
 * swaps in the instance notifier while init_ reads the extras and registers the listener. It then
 * restores the previous notifier, inflates the binding and sets the binding's root as the content.
 * Each setContentView override fires the notifier, whose onViewChanged stores the binding and
 * calls initViewBaseActivity. setIntent re-reads the extras whenever a new intent is supplied, and
 * onDestroy unbinds the binding.
 */
package dating.ui.user;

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

import dating.R;

import io.calranex.base.databinding.ActivityProfileBinding;
import io.calranex.base.dto.User;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileActivity_ extends ProfileActivity implements HasViews, OnViewChangedListener {

    /**
     * These keys link IntentBuilder_ to injectExtras_. Renaming one side alone means that value is
     * never read back.
     */
    public static final String CURRENT_ITEM_EXTRA = "currentItem";
    public static final String FROM_CONVERSATION_EXTRA = "fromConversation";
    public static final String PHOTO_POSITION_EXTRA = "photoPosition";
    public static final String USERS_EXTRA = "users";
    public static final String USER_EXTRA = "user";

    /**
     * Holds only this activity's listener, so notifications do not reach other components.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this activity's notifier; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The window's content frame is passed as the parent only so the inflated root gets
        // matching layout params; attachToParent is false.
        ViewGroup contentView = (ViewGroup) this.internalFindViewById(android.R.id.content);
        this.viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_profile, contentView, false);
        // Goes through the overridden setContentView, which fires the notifier, so the binding is
        // assigned here, after super.onCreate has already returned.
        this.setContentView(this.viewDataBinding_.getRoot(), this.viewDataBinding_.getRoot().getLayoutParams());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjectBaseActivity();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onDestroy() {
        // Unbinds before the base teardown so the binding stops observing while the activity is
        // still intact.
        this.viewDataBinding_.unbind();
        super.onDestroy();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field changes only when its key is present. For example, an intent carrying
            // only currentItem = 2 leaves users, user, fromConversation and photoPosition as they
            // were.
            if (extras_.containsKey(USERS_EXTRA)) {
                users = ((ArrayList<User> ) extras_.<User>getParcelableArrayList(USERS_EXTRA));
            }
            if (extras_.containsKey(CURRENT_ITEM_EXTRA)) {
                currentItem = extras_.getInt(CURRENT_ITEM_EXTRA);
            }
            if (extras_.containsKey(USER_EXTRA)) {
                user = ((User) extras_.getParcelable(USER_EXTRA));
            }
            if (extras_.containsKey(FROM_CONVERSATION_EXTRA)) {
                fromConversation = extras_.getBoolean(FROM_CONVERSATION_EXTRA);
            }
            if (extras_.containsKey(PHOTO_POSITION_EXTRA)) {
                photoPosition = extras_.getInt(PHOTO_POSITION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // super runs first so that getIntent inside injectExtras_ returns the new intent. Only the
        // fields are updated; nothing here refreshes the views.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        binding = ((ActivityProfileBinding) viewDataBinding_);
        initViewBaseActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * At most one of these two fields is set, depending on which constructor built the
         * builder.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ProfileActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), ProfileActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ProfileActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order is support fragment, then framework fragment, then an Activity
            // context, so the result returns to whichever caller started the builder. With a plain
            // Context the fallback is startActivity, where requestCode is ignored and no result
            // comes back.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stored as a parcelable array list, matching the getParcelableArrayList read in
         * injectExtras_.
         */
        public IntentBuilder_ users(ArrayList<User> users) {
            return super.extra(USERS_EXTRA, users);
        }

        public IntentBuilder_ currentItem(int currentItem) {
            return super.extra(CURRENT_ITEM_EXTRA, currentItem);
        }

        public IntentBuilder_ user(User user) {
            return super.extra(USER_EXTRA, user);
        }

        public IntentBuilder_ fromConversation(boolean fromConversation) {
            return super.extra(FROM_CONVERSATION_EXTRA, fromConversation);
        }

        /**
         * Read back with getInt under the same key, so it must stay an int on both sides.
         */
        public IntentBuilder_ photoPosition(int photoPosition) {
            return super.extra(PHOTO_POSITION_EXTRA, photoPosition);
        }

    }
}
