/*
 * Concrete runtime subclass of the conversation screen that fills the parent's fields and wires
 * its views before they are used. onCreate makes its own view-change notifier current and runs
 * init_, which loads colors, the app instance, intent extras and the event bus. It then lets the
 * parent create itself and restores the previous notifier. Next it inflates activity_conversation
 * through data binding and sets it as content, which fires onViewChanged to look up views, attach
 * click and text listeners, and store the binding. The nested IntentBuilder_ writes the host and
 * participant users into the launch intent under the two extra keys that injectExtras_ reads back.
 */
package dating.gayles.ui.home.chat.conversation;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dating.R;

import io.calranex.base.BaseApp_;
import io.calranex.base.databinding.ActivityConversationBinding;
import io.calranex.base.dto.User;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.EventBus;

public final class ConversationActivity_
    extends ConversationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key for the host User, stored as a Parcelable in the launch intent; IntentBuilder_.hostUser
     * writes it and injectExtras_ reads it.
     */
    public final static String HOST_USER_EXTRA = "hostUser";

    /**
     * Key for the participant User, written by IntentBuilder_.participantUser and read by
     * injectExtras_.
     */
    public final static String PARTICIPANT_USER_EXTRA = "participantUser";

    /**
     * Notifier owned by this instance; it is current during init_ so the registration there lands
     * on it, and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Binding of the inflated layout; created in onCreate, cast to ActivityConversationBinding in
     * onViewChanged and unbound in onDestroy.
     */
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one must be
        // installed first, and the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs after init_, so the parent's onCreate already has colors, the users from the extras
        // and a registered event bus.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        ViewGroup contentView_ = ((ViewGroup)internalFindViewById(android.R.id.content));
        // attachToRoot is false, so the root gets layout params from the content container but is
        // added only by the setContentView call below, which also triggers onViewChanged.
        viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_conversation, contentView_, false);
        setContentView(viewDataBinding_.getRoot(), viewDataBinding_.getRoot().getLayoutParams());
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong expected type surfaces as a ClassCastException where
        // the result is used.
        return ((T) findViewById(id));
    }

    /**
     * Extras are read and base injection runs before eventBus.register, so the activity's fields
     * are filled before it can receive any event.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        accentStart = ContextCompat.getColor(this, R.color.accent_start);
        accentEnd = ContextCompat.getColor(this, R.color.accent_end);
        iconDisabled = ContextCompat.getColor(this, R.color.tab_unselected);
        baseApp = BaseApp_.getInstance();
        injectExtras_();
        eventBus = EventBus.getDefault();
        initInjectBaseActivity();
        // Paired with the unregister call in onDestroy.
        eventBus.register(this);
    }

    /**
     * Each overload notifies after the content is set, so the view lookups in onViewChanged always
     * see the new layout.
     */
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

    /**
     * Entry point for launching this screen; chain hostUser and participantUser on the returned
     * builder before starting it.
     */
    public static ConversationActivity_.IntentBuilder_ intent(Context context) {
        return new ConversationActivity_.IntentBuilder_(context);
    }

    public static ConversationActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ConversationActivity_.IntentBuilder_(fragment);
    }

    public static ConversationActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ConversationActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onDestroy() {
        // The binding is released before the parent's teardown, while unregistering comes after
        // super.onDestroy, so events can still arrive during that teardown.
        viewDataBinding_.unbind();
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup may return null if the layout lacks the id, and listeners below are attached
        // only to views that were found.
        ivAvatar = ((ImageView) hasViews.internalFindViewById(R.id.iv_avatar));
        tvEmpty = ((TextView) hasViews.internalFindViewById(R.id.tv_empty));
        btnSayHello = ((Button) hasViews.internalFindViewById(R.id.btn_say_hello));
        ivStatus = ((ImageView) hasViews.internalFindViewById(R.id.iv_status));
        // These two views are not kept in fields; they only receive click listeners.
        View view_bt_send_message = hasViews.internalFindViewById(R.id.bt_send_message);
        View view_iv_send_image = hasViews.internalFindViewById(R.id.iv_send_image);
        if (btnSayHello != null) {
            btnSayHello.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConversationActivity_.this.onSayHelloClicked();
                }

            });
        }
        if (view_bt_send_message != null) {
            view_bt_send_message.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConversationActivity_.this.onSendMessageClick();
                }

            });
        }
        if (view_iv_send_image != null) {
            view_iv_send_image.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConversationActivity_.this.onPhotoClick();
                }

            });
        }
        if (ivAvatar != null) {
            ivAvatar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConversationActivity_.this.onAvatarClicked();
                }

            });
        }
        // Every text change passes the current text to onTypingTextChanged, and afterTextChanged
        // calls onTypingAfterTextChange; beforeTextChanged does nothing.
        TextView mEtMessage = (TextView) hasViews.internalFindViewById(R.id.et_message);
        if (mEtMessage!= null) {
            mEtMessage.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    ConversationActivity_.this.onTypingTextChanged(charSequence);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    ConversationActivity_.this.onTypingAfterTextChange();
                }

            });
        }
        // Done last, so all view fields above are set when initViewBaseActivity runs.
        binding = ((ActivityConversationBinding) viewDataBinding_);
        initViewBaseActivity();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Only keys present in the bundle overwrite fields: a new intent without a user extra keeps
     * the earlier value, and an intent with no extras changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(HOST_USER_EXTRA)) {
                hostUser = ((User) extras_.getParcelable(HOST_USER_EXTRA));
            }
            if (extras_.containsKey(PARTICIPANT_USER_EXTRA)) {
                participantUser = ((User) extras_.getParcelable(PARTICIPANT_USER_EXTRA));
            }
        }
    }

    /**
     * Builds the launch intent and remembers whether a context, a platform fragment or a support
     * fragment started it, so a result returns to that caller.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ConversationActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConversationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, otherwise getActivity returns null and the builder
            // has no context.
            super(fragment.getActivity(), ConversationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ConversationActivity_.class);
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
         * Stores the user as a Parcelable extra under HOST_USER_EXTRA and returns the builder for
         * chaining.
         */
        public ConversationActivity_.IntentBuilder_ hostUser(User hostUser) {
            return super.extra(HOST_USER_EXTRA, hostUser);
        }

        public ConversationActivity_.IntentBuilder_ participantUser(User participantUser) {
            return super.extra(PARTICIPANT_USER_EXTRA, participantUser);
        }

    }

}
