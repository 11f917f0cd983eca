/*
 * Defines how the first-profile screen's view, presenter and interactor talk. The presenter drives
 * the view through initUI and section paging, collects data from section fragments, and uploads
 * the user through the interactor.
 */
package dating.ui.welcome.firstupdate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import io.calranex.base.dto.User;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityContract;

public interface FirstProfileUpdateContract {

    interface View extends BaseActivityContract.View {
        void initUI(User user);

        void backSection();

        void nextSection();
    }

    /**
     * Implemented by section fragments that can re-evaluate whether the header's right action is
     * enabled.
     */
    interface ActionListener {
        void updateActionRightButtonEnable();
    }

    interface Presenter extends BaseActivityContract.Presenter{
        void onCreate(dating.ui.welcome.firstupdate.FirstProfileUpdateContract.View view, Context context);

        void updateSectionData(Fragment fragment);

        void updateProfile();
    }

    interface Interactor extends BaseActivityContract.Interactor {
        void updateProfile(User user, @NonNull OnAPIListener<User> listener);
    }
}
