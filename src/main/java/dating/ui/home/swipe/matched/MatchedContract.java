/*
 * Declares the matched dialog's contract: the view builds its UI and opens a conversation, the
 * presenter starts from a view and context, and the action listener takes the dialog's two button
 * actions.
 */
package dating.ui.home.swipe.matched;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseDialogFragmentContract;

public interface MatchedContract {
    interface View extends BaseDialogFragmentContract.View {
        void initUI();

        void openConversationScreen(@NonNull User user);
    }

    interface Presenter extends BaseDialogFragmentContract.Presenter {
        void onCreate(@NonNull View view, @NonNull Context context);
    }

    interface ActionListener {
        void onSendMessageClicked(@NonNull User user);

        void onKeepPlayingClicked();
    }
}
