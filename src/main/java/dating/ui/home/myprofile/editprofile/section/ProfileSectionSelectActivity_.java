/*
 * Subclass that does the runtime work behind ProfileSectionSelectActivity's annotations. It reads
 * the user, filter and sectionType extras, inflates the data-bound layout, and offers an intent
 * builder for starting the screen. onCreate injects extras first, then runs the base lifecycle,
 * then sets the content view. Setting the content view fires the view-changed notifier, whose
 * callback stores the binding and initialises the base activity's views. Each setContentView
 * overload repeats that notification.
 */
package dating.ui.home.myprofile.editprofile.section;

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
import dating.databinding.ActivityProfileSectionSelectBinding;

import io.calranex.base.dto.Filter;
import io.calranex.base.dto.User;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileSectionSelectActivity_
    extends ProfileSectionSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by injectExtras_ and the builder's setters. Changing one side alone stops
     * the fields from being filled.
     */
    public final static String FILTER_EXTRA = "filter";
    public final static String USER_EXTRA = "user";
    public final static String SECTION_TYPE_EXTRA = "sectionType";
    private ViewDataBinding viewDataBinding_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the listener registration in init_ lands on it, and
        // restores the previous one once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate so the fields hold their values before the
        // base lifecycle starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        ViewGroup content = ((ViewGroup) internalFindViewById(android.R.id.content));
        // Inflates against the content frame without attaching, so the root gets layout params
        // from that parent; those params are then passed to setContentView.
        viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_profile_section_select, content, false);
        // This call triggers onViewChanged, which is what assigns binding.
        setContentView(viewDataBinding_.getRoot(), viewDataBinding_.getRoot().getLayoutParams());
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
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
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProfileSectionSelectActivity_.IntentBuilder_ intent(Context context) {
        return new ProfileSectionSelectActivity_.IntentBuilder_(context);
    }

    public static ProfileSectionSelectActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ProfileSectionSelectActivity_.IntentBuilder_(fragment);
    }

    public static ProfileSectionSelectActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ProfileSectionSelectActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onDestroy() {
        // Releases the binding created in onCreate before the base teardown.
        viewDataBinding_.unbind();
        super.onDestroy();
    }

    /**
     * A missing bundle or key leaves the field as it was, so sectionType keeps its default 0 and
     * user or filter stay null.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(USER_EXTRA)) {
                this.user = ((User) extras_.getParcelable(USER_EXTRA));
            }
            if (extras_.containsKey(FILTER_EXTRA)) {
                this.filter = ((Filter) extras_.getParcelable(FILTER_EXTRA));
            }
            if (extras_.containsKey(SECTION_TYPE_EXTRA)) {
                this.sectionType = extras_.getInt(SECTION_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow a replaced intent.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Exposes the layout binding through the annotated field before the base activity sets up
        // its views.
        binding = ((ActivityProfileSectionSelectBinding) viewDataBinding_);
        initViewBaseActivity();
    }

    /**
     * Builds the launch intent with typed setters for the three extras.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ProfileSectionSelectActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProfileSectionSelectActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ProfileSectionSelectActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProfileSectionSelectActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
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
         * Each setter stores its extra under the key injectExtras_ reads and returns the builder
         * for chaining.
         */
        public ProfileSectionSelectActivity_.IntentBuilder_ filter(Filter filter) {
            return super.extra(FILTER_EXTRA, filter);
        }

        public ProfileSectionSelectActivity_.IntentBuilder_ user(User user) {
            return super.extra(USER_EXTRA, user);
        }

        public ProfileSectionSelectActivity_.IntentBuilder_ sectionType(int sectionType) {
            return super.extra(SECTION_TYPE_EXTRA, sectionType);
        }

    }

}
