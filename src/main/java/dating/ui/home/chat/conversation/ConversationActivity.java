/*
 * Conversation screen that builds participant-specific UI on top of BaseConversationActivity and
 * passes user gestures to the injected presenter. After injection, afterView hands the presenter
 * and event bus to the base class and then lets the base setup run. initUI then sets the avatar,
 * the empty-state texts, the match badge, the header colors and a send icon with two states. Click
 * handlers cover the say-hello button, the send button, the photo picker and the avatar.
 * Text-change callbacks pass the trimmed message text to the base class's typing handlers.
 */
package dating.ui.home.chat.conversation;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tmtron.greenannotations.EventBusGreenRobot;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.extra.Scale;

import dating.DatingApp;
import dating.R;

import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.helpers.BindingAdapterHelper;
import io.calranex.base.ui.home.chat.conversation.BaseConversationActivity;
import io.calranex.base.utils.GraphicUtils;
import io.calranex.base.utils.KeyboardUtils;
import io.calranex.base.utils.StateDrawableBuilder;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_conversation)
@DataBound
public class ConversationActivity extends BaseConversationActivity implements ConversationContract.View {
    /**
     * Filled in by afterInject from the application component; afterView copies it into the base
     * class's presenter field.
     */
    @Inject
    ConversationContract.Presenter conversationPresenter;

    /**
     * End color of the gradient on the enabled send icon; initUI pairs it with accentStart.
     */
    @ColorRes(R.color.accent_end)
    protected int accentEnd;
    @ColorRes(R.color.accent_start)
    protected int accentStart;
    /**
     * initUI uses it as both gradient colors for the disabled send icon, which gives a flat tint.
     */
    @ColorRes(R.color.tab_unselected)
    protected int iconDisabled;

    @ViewById(R.id.iv_avatar)
    protected ImageView ivAvatar;
    @ViewById(R.id.tv_empty)
    protected TextView tvEmpty;
    @ViewById(R.id.btn_say_hello)
    protected Button btnSayHello;
    @ViewById(R.id.iv_status)
    protected ImageView ivStatus;
    /**
     * afterView hands this bus to the base class; ConversationActivity_ registers and unregisters
     * this instance on it.
     */
    @EventBusGreenRobot
    protected EventBus eventBus;

    /**
     * Sets conversationPresenter through the application component. It must run before afterView,
     * which reads that field.
     */
    @Override
    public void afterInject() {
        ((DatingApp) getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        // Assigned before super.afterView, so the base setup that follows works with this screen's
        // presenter.
        presenter = conversationPresenter;
        // EventBus is injected in the subclass; hand it to the base class.
        super.eventBus = eventBus;
        super.afterView();
    }

    @Override
    public void initUI(@NonNull List<ChatItem> items, @NonNull User participant) {
        // Base setup runs first; the lines after it only restyle views for the given participant.
        super.initUI(items, participant);

        User.loadCircleThumbnail(ivAvatar, participant.getThumbnailLarge());
        tvEmpty.setText(getString(R.string.conversation_empty, participant.getFullName()));
        btnSayHello.setText(getString(R.string.conversation_say_hello, participant.getFullName()));
        BindingAdapterHelper.bindUserLikedStatusBadge(ivStatus, participant.getMatchStatus());
        binding.headerBar.setBackground(0);
        binding.headerBar.get()
                .setElevationColor(ContextCompat.getColor(this, R.color.actionbar_elevation_conversation))
                .setTitleColor(getHeaderBarActionColor())
                .setActionLeftColor(getHeaderBarActionColor())
                .setBackgroundColor(ContextCompat.getColor(this, R.color.actionbar_conversation));


        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_send_message);
        // Builds a state list: the normal state shows the icon tinted from accentStart to
        // accentEnd, and the disabled state shows it in iconDisabled, so enabling or disabling the
        // send button swaps its look without further code.
        StateListDrawable stateListDrawable = new StateDrawableBuilder()
                .setNormalDrawable(GraphicUtils.buildDrawableStateChecked(this, icon, accentStart, accentEnd))
                .setDisabledDrawable(GraphicUtils.buildDrawableStateNormal(this, icon, iconDisabled, iconDisabled))
                .build();
        binding.includeBottomAction.btSendMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(
                stateListDrawable, null, null, null);
    }

    /**
     * Overridable hook; the one color drives both the header title and the left action.
     */
    @NonNull
    protected HeaderBarLayout.ActionColor getHeaderBarActionColor() {
        return HeaderBarLayout.ActionColor.WHITE;
    }

    @Click(R.id.btn_say_hello)
    protected void onSayHelloClicked() {
        // Shrinks the empty-state panel to DISAPPEARED_SCALE while it fades, then focuses the
        // message field and opens the keyboard so the user can type at once.
        TransitionSet transitionSet = new TransitionSet()
                .addTransition(new Scale(ConversationContract.View.DISAPPEARED_SCALE))
                .addTransition(new Fade());
        // Called before the visibility change so the transition captures the starting state and
        // animates the switch to GONE.
        TransitionManager.beginDelayedTransition(binding.empty.flEmpty, transitionSet);
        binding.empty.flEmpty.setVisibility(android.view.View.GONE);
        binding.includeBottomAction.etMessage.requestFocus();
        KeyboardUtils.showSoftKeyboard(binding.includeBottomAction.etMessage);
    }

    @Click(R.id.bt_send_message)
    protected void onSendMessageClick() {
        // Whitespace-only input reaches the presenter as an empty string.
        conversationPresenter.sendTextMessage(binding.includeBottomAction.etMessage.getText().toString().trim());
    }

    @Click(R.id.iv_send_image)
    protected void onPhotoClick() {
        conversationPresenter.handleOpenPhotoPicker();
    }

    @TextChange(R.id.et_message)
    protected void onTypingTextChanged(CharSequence text) {
        // Trimmed before it is passed on, so text made only of spaces is handled as empty.
        handleTypingTextChanged(text.toString().trim());
    }

    @AfterTextChange(R.id.et_message)
    protected void onTypingAfterTextChange() {
        handleTypingAfterTextChange();
    }

    @Click(R.id.iv_avatar)
    protected void onAvatarClicked() {
        // participantUser is a base-class field that ConversationActivity_ fills from the intent
        // extras.
        openUserProfile(participantUser);
    }
}
