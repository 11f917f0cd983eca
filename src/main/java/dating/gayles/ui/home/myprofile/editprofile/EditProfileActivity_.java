/*
 * Builds the concrete edit-profile activity. It reads the needUpdateInfo extra, inflates the
 * layout through data binding and wires the profile rows and text fields to the base class's
 * handlers. It also supplies an intent builder that launches the screen from a context, a platform
 * fragment or a support fragment. Setup order matters: init_ registers this activity as a view
 * listener and injects extras before super.onCreate runs. The layout is inflated and set only
 * afterwards, and that setContentView call triggers onViewChanged. onViewChanged in turn fills the
 * view fields, assigns the binding and calls initViewBaseActivity. The binding lives from onCreate
 * until onDestroy unbinds it.
 */
package dating.gayles.ui.home.myprofile.editprofile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import dating.R;
import dating.databinding.ActivityEditProfileBinding;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditProfileActivity_
    extends EditProfileActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ goes to this activity's notifier while it is swapped in. The
        // previous notifier is restored before inflation, because notification uses the instance
        // field directly.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content frame is passed only so the inflated root gets proper layout params; it is
        // not attached here, because setContentView adds it.
        ViewGroup viewGroup = ((ViewGroup) internalFindViewById(android.R.id.content));
        viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_edit_profile, viewGroup, false);
        // This call reaches the two-argument override below, which notifies listeners. That notice
        // is what runs onViewChanged.
        setContentView(viewDataBinding_.getRoot(), viewDataBinding_.getRoot().getLayoutParams());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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

    public static EditProfileActivity_.IntentBuilder_ intent(Context context) {
        return new EditProfileActivity_.IntentBuilder_(context);
    }

    public static EditProfileActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new EditProfileActivity_.IntentBuilder_(fragment);
    }

    public static EditProfileActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EditProfileActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onDestroy() {
        // Unbinds before the base teardown so binding observers are detached while the activity is
        // still intact.
        viewDataBinding_.unbind();
        super.onDestroy();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields stay null if the layout lacks these ids. The listener wiring below likewise
        // skips any missing view.
        etUsername = ((EditText) hasViews.internalFindViewById(R.id.et_username));
        etBio = ((EditText) hasViews.internalFindViewById(R.id.et_bio));
        View view_birthday = hasViews.internalFindViewById(R.id.ll_birthday);
        View view_height = hasViews.internalFindViewById(R.id.ll_height);
        View view_weight = hasViews.internalFindViewById(R.id.ll_weight);
        View view_ethnicity = hasViews.internalFindViewById(R.id.ll_ethnicity);
        View view_relationshipStatus = hasViews.internalFindViewById(R.id.ll_relationship_status);
        View view_lookingFor = hasViews.internalFindViewById(R.id.ll_looking_for);
        View view_gender = hasViews.internalFindViewById(R.id.ll_gender);
        // Each profile row gets a click listener that calls the matching handler. For example, a
        // tap on the height row calls onHeightClicked.
        if (view_birthday!= null) {
            view_birthday.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBirthdayClicked();
                }

            });
        }
        if (view_height!= null) {
            view_height.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onHeightClicked();
                }

            });
        }
        if (view_weight!= null) {
            view_weight.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onWeightClicked();
                }

            });
        }
        if (view_ethnicity!= null) {
            view_ethnicity.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onEthnicityClicked();
                }

            });
        }
        if (view_relationshipStatus!= null) {
            view_relationshipStatus.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRelationshipStatusClicked();
                }

            });
        }
        if (view_lookingFor!= null) {
            view_lookingFor.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onLookingForClicked();
                }

            });
        }
        if (view_gender!= null) {
            view_gender.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onGenderClicked();
                }

            });
        }
        {
            // Both bio and username share one handler. It runs after every edit, including a
            // single typed character, so onTextChanged must be cheap enough to repeat often.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.et_bio));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int before, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        EditProfileActivity_.this.onTextChanged();
                    }

                });
            }
        }
        {
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.et_username));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int before, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        EditProfileActivity_.this.onTextChanged();
                    }

                });
            }
        }
        // The binding is assigned only after all listeners are set, and initViewBaseActivity runs
        // last, so the base view setup sees both the views and the binding.
        binding = ((ActivityEditProfileBinding) viewDataBinding_);
        initViewBaseActivity();
    }

    private void injectExtras_() {
        // needUpdateInfo is overwritten only when the extra is present, so an intent without it
        // leaves the current value in place.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("needUpdateInfo")) {
                needUpdateInfo = extras_.getBoolean("needUpdateInfo");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // A replacement intent re-reads the extras, so needUpdateInfo follows the newest intent.
        super.setIntent(intent);
        injectExtras_();
    }

    /**
     * Starting options carry over from the base builder, while the fragment fields record where
     * the launch came from. At most one of those fields is set, depending on the constructor used.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditProfileActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditProfileActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The activity of the fragment becomes the launch context, so the fragment must
            // already be attached.
            super(fragment.getActivity(), EditProfileActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EditProfileActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first and then the platform fragment, so the result
            // goes back to whichever one built the intent. The support-fragment path passes no
            // options bundle.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // For a non-activity context there is nothing to receive a result, so the
                    // activity is simply started and requestCode goes unused.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }


        public EditProfileActivity_.IntentBuilder_ needUpdateInfo(boolean needUpdateInfo) {
            // Stored under the key that injectExtras_ reads, which is also the value of
            // NEED_UPDATE_INFO_EXTRA.
            return ((EditProfileActivity_.IntentBuilder_) super.extra("needUpdateInfo", needUpdateInfo));
        }

    }

    public static final String NEED_UPDATE_INFO_EXTRA = "needUpdateInfo";

}
