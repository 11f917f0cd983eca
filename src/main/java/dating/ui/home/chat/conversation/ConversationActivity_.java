/*
 * Concrete activity that connects ConversationActivity to the Android lifecycle: it resolves
 * colors, intent extras and the event bus, inflates the data-bound layout, looks up views,
 * attaches listeners and offers an intent builder for starting the screen. During onCreate a
 * private OnViewChangedNotifier is installed so that init_ can register this activity as its
 * listener. When the layout is set through setContentView, onViewChanged runs. It binds the view
 * fields, hooks clicks and text watchers to the parent's handlers, stores the binding and calls
 * initViewBaseActivity. onDestroy unbinds the layout and unregisters from the event bus.
 */
package dating.ui.home.chat.conversation;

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
     * Extra keys: IntentBuilder_ writes them and injectExtras_ reads them back, so both sides must
     * use the same strings.
     */
    public final static String PARTICIPANT_USER_EXTRA = "participantUser";
    public final static String HOST_USER_EXTRA = "hostUser";
    /**
     * Collects the listeners registered in init_ and notifies them each time a content view is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Inflated in onCreate, cast to ActivityConversationBinding in onViewChanged and unbound in
     * onDestroy.
     */
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so registerOnViewChangedListener in init_
        // adds to it. The previous notifier is restored right after super.onCreate, leaving the
        // global notifier as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so colors, extras, baseApp and eventBus are already
        // set when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        ViewGroup contentView = ((ViewGroup) internalFindViewById(android.R.id.content));
        // The content frame is passed only to obtain layout params, with attachToParent false.
        // setContentView then attaches the root and triggers onViewChanged.
        this.viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_conversation, contentView, false);
        setContentView(viewDataBinding_.getRoot(), viewDataBinding_.getRoot().getLayoutParams());
    }

    /**
     * Lets the notifier look views up by id. The unchecked cast means a wrong pairing of id and
     * type fails only at the caller's own cast.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Resolves the color fields here from the same resources named in the parent's @ColorRes
        // annotations.
        accentStart = ContextCompat.getColor(this, R.color.accent_start);
        accentEnd = ContextCompat.getColor(this, R.color.accent_end);
        iconDisabled = ContextCompat.getColor(this, R.color.tab_unselected);
        baseApp = BaseApp_.getInstance();
        injectExtras_();
        // Replaces the field with the process-wide default bus; afterView later hands it to the
        // base class.
        eventBus = EventBus.getDefault();
        initInjectBaseActivity();
        // Undone by unregister in onDestroy; an instance that never reaches onDestroy stays
        // subscribed.
        eventBus.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload notifies after the view is set, so onViewChanged always
        // sees the finished hierarchy.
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
     * Entry points for starting the screen; chain hostUser and participantUser on the builder to
     * set the extras.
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
        // The binding is released before the parent tears down, and the event bus is unregistered
        // last.
        viewDataBinding_ .unbind();
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up, and a listener is attached only where the view exists; a layout
        // lacking an id skips that handler. Base view setup runs at the end, after all fields and
        // listeners are in place.
        ivAvatar = ((ImageView) hasViews.internalFindViewById(R.id.iv_avatar));
        tvEmpty = ((TextView) hasViews.internalFindViewById(R.id.tv_empty));
        btnSayHello = ((Button) hasViews.internalFindViewById(R.id.btn_say_hello));
        ivStatus = ((ImageView) hasViews.internalFindViewById(R.id.iv_status));
        View view_btSendMessage = hasViews.internalFindViewById(R.id.bt_send_message);
        View view_ivSendImage = hasViews.internalFindViewById(R.id.iv_send_image);
        if (btnSayHello!= null) {
            btnSayHello.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConversationActivity_.this.onSayHelloClicked();
                }
            });
        }
        if (view_btSendMessage!= null) {
            view_btSendMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConversationActivity_.this.onSendMessageClick();
                }
            });
        }
        if (view_ivSendImage!= null) {
            view_ivSendImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConversationActivity_.this.onPhotoClick();
                }
            });
        }
        if (ivAvatar!= null) {
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConversationActivity_.this.onAvatarClicked();
                }
            });
        }
        // Both text callbacks go to the parent: onTextChanged passes the current text, and
        // afterTextChanged takes no argument. beforeTextChanged does nothing.
        TextView view_etMessage = ((TextView) hasViews.internalFindViewById(R.id.et_message));
        if (view_etMessage!= null) {
            view_etMessage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ConversationActivity_.this.onTypingTextChanged(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ConversationActivity_.this.onTypingAfterTextChange();
                }
            });
        }
        // Assigned during the setContentView call at the end of onCreate, not earlier, so code
        // that runs before that point sees no binding.
        binding = ((ActivityConversationBinding) viewDataBinding_);
        initViewBaseActivity();
    }

    /**
     * A missing bundle or key leaves hostUser and participantUser unchanged, so an intent without
     * them keeps the earlier values.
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds intents for ConversationActivity_ and keeps an optional fragment so that results are
     * delivered to it.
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
         * Stored under HOST_USER_EXTRA; injectExtras_ reads it back with getParcelable.
         */
        public ConversationActivity_.IntentBuilder_ hostUser(User hostUser) {
            return super.extra(HOST_USER_EXTRA, hostUser);
        }

        public ConversationActivity_.IntentBuilder_ participantUser(User participantUser) {
            return super.extra(PARTICIPANT_USER_EXTRA, participantUser);
        }

    }

}
