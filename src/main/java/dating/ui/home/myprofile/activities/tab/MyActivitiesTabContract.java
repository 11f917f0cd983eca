/*
 * Defines the tab's MVP parts. The view shows a list and opens profiles, the interactor fetches
 * liked or visited pages, and the presenter drives first load, paging and refresh. The presenter
 * also implements ActionListener, which the fragment casts and hands to the adapter for row
 * clicks.
 */
package dating.ui.home.myprofile.activities.tab;

import android.content.Context;
import android.support.annotation.NonNull;

import dating.dto.Activity;
import dating.enums.ActivityType;

import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentContract;

import java.util.List;

public interface MyActivitiesTabContract {

    interface View extends BaseFragmentContract.View {

        void initUI(List<Activity> activities);

        void refreshDataList();

        void openUserProfileScreen(User user);
    }

    interface Interactor extends BaseFragmentContract.Interactor {

        /**
         * A null or empty nextUrl fetches the first page; otherwise it is a path appended to the
         * API host for the next page.
         */
        void getLikedUsers(String nextUrl, @NonNull OnAPIListener<ParentDTO<Activity>> onAPIListener);

        void getVisitedUsers(String nextUrl, @NonNull OnAPIListener<ParentDTO<Activity>> onAPIListener);

    }

    interface Presenter extends BaseFragmentContract.Presenter {

        void onCreate(@NonNull View view, @NonNull Context context, @NonNull ActivityType type);

        /**
         * Called when the list is scrolled to its end; onPreLoadMore is called on every scroll
         * state change.
         */
        void onLoadMore();

        void onPreLoadMore();

        void onRefresh();
    }

    interface ActionListener {

        void onItemClicked(User userDTO);

    }
}
