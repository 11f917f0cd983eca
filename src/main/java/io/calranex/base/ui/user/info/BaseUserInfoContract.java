/*
 * Declares the four roles of the user info screen. The Presenter is started once with a View and
 * then drives it. The Interactor runs the server calls and reports each result through an
 * OnAPIListener. The ActionListener receives clicks from the screen's list items and menu actions.
 * A report or block goes confirm dialog, then Presenter, then Interactor, then View, and a block
 * is also applied on the XMPP connection.
 */
package io.calranex.base.ui.user.info;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.BaseApp;
import io.calranex.base.dto.Gift;
import io.calranex.base.dto.Section;
import io.calranex.base.dto.User;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentContract;

import org.jivesoftware.smack.AbstractXMPPConnection;

public interface BaseUserInfoContract {
    /**
     * {@link View} Interface
     */
    interface View extends BaseFragmentContract.View {

        void showNoData();

        void showReportUserConfirmDialog(User user);

        void showBlockUserConfirmDialog(User user);

        void showDialogEmptyUser();

        void showBlockUserSuccessDialog(User user);

        void notifyUserProfileRefreshed(@NonNull User user);

        void refreshDataList();

        void initUI(@NonNull User user);
    }

    /**
     * {@link Presenter} Interface
     */
    interface Presenter extends BaseFragmentContract.Presenter {
        /**
         * Must be called before the other presenter methods, because it stores the view, context,
         * user and app they rely on.
         */
        void onCreate(@NonNull BaseUserInfoContract.View view, @NonNull Context context, @NonNull User user, @NonNull BaseApp baseApp);

        void getUserProfile();

        void reportUser(User user);

        void blockUser(User user);
    }

    /**
     * {@link Interactor} Interface
     */
    interface Interactor extends BaseFragmentContract.Interactor {
        void getUserProfile(@NonNull User user, @NonNull OnAPIListener<User> listener);

        void reportUser(@NonNull User user, @NonNull OnAPIListener<Void> listener);

        void blockUser(@NonNull User user, @NonNull OnAPIListener<Void> listener);

        /**
         * Takes no listener, so the caller gets no result or failure back from the XMPP block.
         */
        void blockUserXmpp(@NonNull User user, @NonNull AbstractXMPPConnection connection);
    }

    /**
     * {@link ActionListener} Interface
     */
    interface ActionListener {

        void onRefreshClicked();

        void onReportClick(@NonNull User user);

        void onBlockClick(@NonNull User user);

        void onItemSectionClicked(@NonNull Section section);

        void onItemGiftClicked(@NonNull Gift gift);

        void onItemLanguageClicked(@NonNull User user);
    }
}
