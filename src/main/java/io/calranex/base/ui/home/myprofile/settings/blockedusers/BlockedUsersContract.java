/*
 * Declares how the blocked-users view, presenter and interactor talk to each other, plus the row
 * click callback. The presenter is created with the view, a context and the app, loads pages
 * through the interactor, and tells the view to redraw.
 */
package io.calranex.base.ui.home.myprofile.settings.blockedusers;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.BaseApp;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityContract;

import java.util.List;

import org.jivesoftware.smack.AbstractXMPPConnection;

public interface BlockedUsersContract {

    interface View extends BaseActivityContract.View {
        void refreshDataList();

        void initUI(@NonNull List<User> users);
    }

    interface Presenter extends BaseActivityContract.Presenter {
        void onCreate(@NonNull View view, @NonNull Context context, @NonNull BaseApp app);

        void onLoadMore();

        void onRefresh();

        void onPreLoadMore();
    }

    interface Interactor extends BaseActivityContract.Interactor {
        /**
         * Pages are fetched by the URL of the next page, and each response is a ParentDTO of
         * users.
         */
        void getUsers(@NonNull String nextPageUrl, @NonNull OnAPIListener<ParentDTO<User>> listener);

        void unblockUser(@NonNull User user, @NonNull OnAPIListener<Void> listener);

        /**
         * Unblocking has a server call with a callback and a separate call on an XMPP connection
         * without one.
         */
        void unBlockUserXmpp(@NonNull User user, @NonNull AbstractXMPPConnection connection);
    }

    /**
     * Kept apart from Presenter, so the activity casts its presenter to this type to hand it to
     * the adapter.
     */
    interface ActionListener {
        void onItemBlockClicked(User user);
    }
}
