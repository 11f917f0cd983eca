/*
 * Home presenter that checks the loaded user's profile for missing details and asks the view to
 * prompt the user to complete it. onCreate must run before handleGetUserInfoResult, because it
 * stores the view that the check reports to.
 */
package dating.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import dating.R;

import io.calranex.base.AppConfig;
import io.calranex.base.BaseApp;
import io.calranex.base.dto.User;
import io.calranex.base.enums.Gender;
import io.calranex.base.ui.home.BaseHomeContract;
import io.calranex.base.ui.home.BaseHomePresenter;

public class BaseDatingHomePresenter extends BaseHomePresenter implements BaseDatingHomeContract.Presenter {

    @NonNull
    private BaseDatingHomeContract.View view;

    public BaseDatingHomePresenter(@NonNull BaseHomeContract.Interactor interactor) {
        super(interactor);
    }

    @Override
    public void onCreate(@NonNull BaseHomeContract.View view, @NonNull Context context, @NonNull BaseApp app) {
        super.onCreate(view, context, app);
        // The cast throws ClassCastException if the view does not implement
        // BaseDatingHomeContract.View.
        this.view = (BaseDatingHomeContract.View) view;
    }

    @Override
    public void handleGetUserInfoResult(@NonNull User user) {
        // Checks run in order and only the first missing item is reported: name, then birth date,
        // then gender (or sex role when AppConfig.isDatingGayLesApps() is true), then avatar. For
        // example, a user with a name but no birth date and no avatar gets only the birth-date
        // prompt. A complete profile shows no dialog.
        if (TextUtils.isEmpty(user.getFullName())) {
            view.showUpdateUserInfoDialog(R.string.complete_profile_fullname);
        } else if (user.getDateOfBirth() == null)
            view.showUpdateUserInfoDialog(R.string.complete_profile_birthdate);
        else if (!AppConfig.isDatingGayLesApps() && (user.getGender() == null || user.getGender() == Gender.NONE))
            view.showUpdateUserInfoDialog(R.string.complete_profile_gender);
        else if (AppConfig.isDatingGayLesApps() && user.getSexRole() == null)
            view.showUpdateUserInfoDialog(R.string.complete_profile_role);
        else if (TextUtils.isEmpty(user.getThumbnailOriginal()))
            view.showUpdateUserInfoDialog(R.string.complete_profile_avatar);
    }
}
