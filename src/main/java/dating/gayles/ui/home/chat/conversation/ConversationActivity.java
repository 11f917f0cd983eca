/*
 * Reuses the shared conversation screen on the activity_conversation layout and changes only the
 * color used for its header bar actions.
 */
package dating.gayles.ui.home.chat.conversation;

import android.support.annotation.NonNull;

import dating.R;

import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;

@DataBound
@EActivity(R.layout.activity_conversation)
public class ConversationActivity extends dating.ui.home.chat.conversation.ConversationActivity {

    @Override
    @NonNull
    protected HeaderBarLayout.ActionColor getHeaderBarActionColor() {
        // The NonNull contract means the parent may use this value directly.
        return HeaderBarLayout.ActionColor.DEFAULT;
    }
}
