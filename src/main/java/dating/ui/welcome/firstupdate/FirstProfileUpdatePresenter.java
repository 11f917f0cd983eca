/*
 * Holds the working copy of the logged-in user for the first-profile flow. It loads the user when
 * the view is created and merges each section fragment's edits into it as the user moves forward.
 * When the last form section is done, it sends the user through the interactor. Success saves the
 * user locally and moves the view to the final page. A failure closes the loading dialog and
 * either shows an error or starts a token refresh.
 */
package dating.ui.welcome.firstupdate;

import android.content.Context;
import android.support.v4.app.Fragment;

import dating.R;
import dating.ui.welcome.firstupdate.section.ProfileBasicFragment;
import dating.ui.welcome.firstupdate.section.ProfileListSectionFragment;

import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.User;
import io.calranex.base.services.api.ApiErrorUtils;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityPresenter;
import io.calranex.base.utils.Connectivity;

public class FirstProfileUpdatePresenter extends BaseActivityPresenter implements FirstProfileUpdateContract.Presenter {

    private FirstProfileUpdateContract.View view;
    private FirstProfileUpdateContract.Interactor interactor;
    private User user;

    public FirstProfileUpdatePresenter(FirstProfileUpdateContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(FirstProfileUpdateContract.View view, Context context) {
        this.view = view;
        this.context = context;
        // This user object is edited across all sections and later uploaded; the view receives the
        // same reference to build its fragments.
        user = AppUserHelper.getInstance().getUser(context);
        view.initUI(user);
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void updateSectionData(Fragment fragment) {
        // A fragment returning a null user changes nothing.
        if (fragment instanceof  ProfileBasicFragment) {
            User userModified = ((ProfileBasicFragment) fragment).getUser();
            if (userModified != null) {
                user.setThumbnailOriginal(userModified.getThumbnailOriginal());
                user.setFullName(userModified.getFullName());
                user.setDateOfBirth(userModified.getDateOfBirth());
                user.setHeight(userModified.getHeight());
                user.setWeight(userModified.getWeight());
            }
        } else if (fragment instanceof ProfileListSectionFragment) {
            // Every list section copies all five list fields, so a section's user must hold
            // current values for the ones it does not edit, or those get replaced.
            User userModified = ((ProfileListSectionFragment) fragment).getUser();
            if (userModified != null) {
                user.setGender(userModified.getGender());
                user.setSexRole(userModified.getSexRole());
                user.setEthnicity(userModified.getEthnicity());
                user.setRelationshipStatus(userModified.getRelationshipStatus());
                user.setLookingFors(userModified.getLookingFors());
            }
        }
    }

    @Override
    public void updateProfile() {
        executeUpdateProfile();
    }

    private void executeUpdateProfile() {
        // When offline, only a toast appears: no dialog opens, and the user can press done again.
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return;
        }
        view.showLoadingDialog(R.string.updating);
        interactor.updateProfile(user, new OnAPIListener<User>() {
            @Override
            public void onSuccess(User object) {
                // Only the thumbnail comes from the server reply; every other field saved is the
                // local copy.
                user.setThumbnailOriginal(object.getThumbnailOriginal());
                AppUserHelper.getInstance().saveLoggedUser(context, user);
                AppUserHelper.getInstance().saveUserThumbnails(context, object);
                AppUserHelper.getInstance().setRequestInformation(context, false);
                view.dismissLoadingDialog();
                // The dialog is dismissed before paging to the final confirmation page.
                view.nextSection();
            }

            @Override
            public void onFailure(int statusCode, ErrorResponse errorResponse) {
                // On 401 the loading dialog is closed; the activity's REFRESH_TOKEN handler calls
                // updateProfile again, which shows it once more.
                if (statusCode == 401) {
                    //Handle HTTP 401 Unauthorized
                    view.dismissLoadingDialog();
                    executeRefreshToken();
                } else {
                    view.dismissLoadingDialog();
                    // The message is chosen from the error body's code, not from statusCode.
                    view.showFailureDialog(ApiErrorUtils.getErrorMessage(context, errorResponse.getCode()));
                }
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingDialog();
                view.showServerFailureDialog();
            }

            @Override
            public void onCallFinished() {
                OnAPIListener.super.onCallFinished();
            }
        });
    }
}
