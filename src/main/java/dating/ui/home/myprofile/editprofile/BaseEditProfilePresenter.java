/*
 * Runs the edit-profile screen: it keeps the user being edited in `user` and a baseline list of
 * server-confirmed photos in `profilePhotos`, and applies view events (text edits, pickers,
 * section results, photo drag and delete) to `user`. When the screen is left, canUpdateUserInfo
 * sends the info update first and then the photo order, through the interactor. Each success
 * writes the result back to the stored user in AppUserHelper and marks the screen as edited. In
 * missing-info mode, flags set by requestUpdateInfo make the required fields save as soon as they
 * are picked. onCreate must run before anything else, because it sets the view, the context and
 * the user.
 */
package dating.ui.home.myprofile.editprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import dating.R;
import dating.helpers.AnalyticsHelper;
import dating.helpers.DialogHelper;
import dating.ui.welcome.firstupdate.section.ProfileListSectionFragment;
import dating.widgets.PhotoGridView;

import io.calranex.base.AppConfig;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.data.SaveSettingHelper;
import io.calranex.base.dto.Post;
import io.calranex.base.dto.ProfilePhotos;
import io.calranex.base.dto.User;
import io.calranex.base.enums.Gender;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityPresenter;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.utils.DateUtils;
import io.calranex.base.utils.StringUtils;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseEditProfilePresenter extends BaseActivityPresenter implements BaseEditProfileContract.Presenter,
        PhotoGridView.OnPhotoActionListener {

    /**
     * The user this screen edits, read from AppUserHelper in onCreate; edits build up here until
     * executeUpdateUserInfo or executeReorderProfilePhotos sends them.
     */
    protected User user;

    private BaseEditProfileContract.View view;
    private BaseEditProfileContract.Interactor interactor;

    /**
     * Baseline of photos the server has accepted. Comparing it with the user's photo list shows
     * whether a reorder is still waiting to be sent.
     */
    private ProfilePhotos profilePhotos;
    /**
     * True while the screen was opened to fill in missing info; it keeps the screen open after the
     * first successful save.
     */
    private boolean needUpdateInfo;
    /**
     * Set by requestUpdateInfo when the birthday is missing; the picked date is then saved at once
     * and does not count towards the change limit.
     */
    private boolean needUpdateBirthday;
    private boolean needUpdateGender;
    private boolean needUpdateRole;

    public BaseEditProfilePresenter(BaseEditProfileContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull BaseEditProfileContract.View view, @NonNull Context context, boolean isMissingInfo) {
        this.view = view;
        this.context = context;
        this.needUpdateInfo = isMissingInfo;
        user = AppUserHelper.getInstance().getUser(context);

        // A separate ProfilePhotos holding the same Post items, so reordering the user's list
        // leaves this baseline in its old order.
        profilePhotos = new ProfilePhotos();
        profilePhotos.getItems().addAll(user.getProfilePhotos().getItems());

        view.initUI(user);
        if (isMissingInfo) {
            requestUpdateInfo();
        }
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 103 is the result of the gallery / camera picker, anything else comes from a section screen
        if (requestCode != BaseEditProfileContract.View.REQUEST_CODE_PICK_PHOTO) {
            handleSectionUpdateResult(requestCode, resultCode, data);
        } else {
            // If the picker sent both extras, the camera path wins over the gallery path.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String thumbnail = null;
                if (data.hasExtra("parcel_image_camera")) {
                    thumbnail = data.getStringExtra("parcel_image_camera");
                } else if (data.hasExtra("parcel_image_gallery")) {
                    thumbnail = data.getStringExtra("parcel_image_gallery");
                }

                if (!TextUtils.isEmpty(thumbnail)) {
                    Post post = new Post();
                    // Optimistic add: the local file shows in the grid before upload, and
                    // executeAddUserProfilePhoto later replaces or removes this last item.
                    post.setThumbnailOriginal("file://" + thumbnail);
                    user.getProfilePhotos().getItems().add(post);
                    view.refreshUserPhotos(user);

                    executeAddUserProfilePhoto(thumbnail);
                }
            }
        }
    }

    @Override
    public void confirmUpdateBirthday() {
        int resetLimit = SaveSettingHelper.getInstance().getSettingDobChangeLimit(context);
        int dobChange = SaveSettingHelper.getInstance().getSettingDobChange(context);
        // The picker opens only while the used count differs from the limit. For example, with
        // limit 3 and 1 used, the warning shows "1" and "3"; with 3 used, only the limit toast
        // appears.
        if (dobChange != resetLimit) {
            String warningMessage = context.getString(R.string.setting_birthday_used_out_of_limitation, dobChange, resetLimit);
            view.showConfirmUpdateBirthday(user.getDateOfBirth(), warningMessage);
        } else {
            view.showToast(context.getString(R.string.settings_birthday_limit, resetLimit));
        }
    }

    @Override
    public boolean canUpdateUserInfo() {
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return false;
        }

        // An info change takes precedence; any pending photo reorder is then chained from
        // executeUpdateUserInfo's success. Returning true tells the caller that a request is
        // running and the screen will close itself; false means there is nothing to send or the
        // device is offline.
        if (!TextUtils.isEmpty(user.getFullName()) && !user.equals(AppUserHelper.getInstance().getUser(context))) {
            view.showLoadingDialog(R.string.updating);
            executeUpdateUserInfo();
        } else {
            // An empty photo list never triggers a reorder, even if the baseline differs.
            if (!user.getProfilePhotos().getItems().isEmpty() && !user.getProfilePhotos().equals(profilePhotos)) {
                view.showLoadingDialog(R.string.updating);
                executeReorderProfilePhotos(user.getProfilePhotos().getItems());
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public void updateBirthday(Date date) {
        user.setDateOfBirth(date);
        user.notifyChange();
        // In missing-info mode the chosen birthday is saved right away instead of waiting for the
        // screen to be left.
        if (needUpdateBirthday) {
            view.showLoadingDialog(R.string.updating);
            executeUpdateUserInfo();
        }
    }

    @Override
    public void onPhotoClicked(int position) {
        if (user.getProfilePhotos() != null) {
            List<Post> photos = user.getProfilePhotos().getItems();
            // Any position at or past the end of the list is the empty "add photo" slot.
            if (position >= photos.size()) {
                view.openGalleryScreen();
            } else {
                view.showPhotoOptionsMenu(photos, position);
            }
        }
    }

    @Override
    public void onPhotoExchanged(int prevPosition, int newPosition) {
        List<Post> photos = user.getProfilePhotos().getItems();
        // Remove then insert moves the item. For example, [A,B,C] moving 0 to 2 becomes [B,C] and
        // then [B,C,A]. The change stays local until canUpdateUserInfo sends it.
        photos.add(newPosition, photos.remove(prevPosition));
    }

    @Override
    public void deletePost(@NonNull final Post post) {
        executeDeletePhoto(post);
    }

    @Override
    public void handleEditTextChanged(String name, String bio) {
        // No notifyChange here, because the text fields already show these values.
        user.setFullName(name);
        user.setBio(bio);
    }

    @Override
    public void handleChangeHeightOptionsMenu() {
        // The callback runs only when the user picks a value; notifyChange then refreshes the
        // bound view.
        DialogHelper.showChangeHeightOptionsMenu(context, user.getHeight(), metric -> {
            user.setHeight(metric);
            user.notifyChange();
        });
    }

    @Override
    public void handleChangeWeightOptionsMenu() {
        DialogHelper.showChangeWeightOptionsMenu(context, user.getWeight(), metric -> {
            user.setWeight(metric);
            user.notifyChange();
        });
    }

    @Override
    public void handleChangeEthnicity() {
        view.showSectionUpdateScreen(user, ProfileListSectionFragment.ETHNICITY);
    }

    @Override
    public void handleChangeRelationshipStatus() {
        view.showSectionUpdateScreen(user, ProfileListSectionFragment.RELATIONSHIP_STATUS);
    }

    @Override
    public void handleChangeLookingFor() {
        view.showSectionUpdateScreen(user, ProfileListSectionFragment.LOOKING_FOR);
    }

    // Section codes: 0 gender, 1 sex role, 2 ethnicity, 3 relationship status, 4 looking for
    private void handleSectionUpdateResult(int requestCode, int resultCode, Intent data) {
        // A result must carry a "USER" parcel. From it, only the field belonging to the request
        // code is copied; the rest of the returned user is ignored.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("USER")) {
            User updatedUser = data.getParcelableExtra("USER");
            switch (requestCode) {
                case ProfileListSectionFragment.GENDER:
                    user.setGender(updatedUser.getGender());
                    user.notifyChange();
                    // Gender (and sex role below) is saved at once only when requestUpdateInfo
                    // marked it as required.
                    if (needUpdateGender) {
                        view.showLoadingDialog(R.string.updating);
                        executeUpdateUserInfo();
                    }
                    break;

                case ProfileListSectionFragment.SEX_ROLE:
                    user.setSexRole(updatedUser.getSexRole());
                    user.notifyChange();
                    if (needUpdateRole) {
                        view.showLoadingDialog(R.string.updating);
                        executeUpdateUserInfo();
                    }
                    break;

                case ProfileListSectionFragment.ETHNICITY:
                    user.setEthnicity(updatedUser.getEthnicity());
                    user.notifyChange();
                    break;

                case ProfileListSectionFragment.RELATIONSHIP_STATUS:
                    user.setRelationshipStatus(updatedUser.getRelationshipStatus());
                    user.notifyChange();
                    break;

                case ProfileListSectionFragment.LOOKING_FOR:
                    user.setLookingFors(updatedUser.getLookingFors());
                    user.notifyChange();
                    break;
            }
        }
    }

    private void executeDeletePhoto(final Post post) {
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return;
        }

        // The photo is removed locally only after the server confirms the delete.
        view.showLoadingDialog(R.string.deleting);
        interactor.deletePhoto(post.getPostId(), new OnAPIListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Removing the post from both lists keeps them equal, so a delete is not later
                // taken for a reorder.
                user.getProfilePhotos().getItems().remove(post);
                profilePhotos.getItems().remove(post);
                view.refreshUserPhotos(user);
                view.dismissLoadingDialog();

                // The first remaining photo becomes the stored thumbnail. The local `user` below
                // is the stored user, not the edited one.
                AppUserHelper.getInstance().saveUserThumbnails(context, profilePhotos.getItems().get(0));
                User user = AppUserHelper.getInstance().getUser(context);
                user.setProfilePhotos(profilePhotos);
                AppUserHelper.getInstance().saveLoggedUser(context, user);

                markAsEdited();
            }

            @Override
            public void onFailure(int httpCode, ErrorResponse error) {
                // On 401 a token refresh starts, but the delete is not retried here.
                if (httpCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    executeRefreshToken();
                }
                view.dismissLoadingDialog();
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingDialog();
                view.showServerFailureDialog();
            }
        });
    }

    private void executeReorderProfilePhotos(List<Post> photos) {
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return;
        }

        // No loading dialog is shown here, because both callers show one before calling.
        interactor.reorderProfilePhotos(photos, new OnAPIListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                // After success the baseline takes the new order, so the lists compare equal
                // again.
                profilePhotos.getItems().clear();
                profilePhotos.getItems().addAll(user.getProfilePhotos().getItems());
                view.dismissLoadingDialog();

                AppUserHelper.getInstance().saveUserThumbnails(context, photos.get(0));
                User user = AppUserHelper.getInstance().getUser(context);
                user.setProfilePhotos(profilePhotos);
                AppUserHelper.getInstance().saveLoggedUser(context, user);

                AnalyticsHelper.getInstance().trackUpdateProfilePhotosOrder();
                markAsEdited();
                // A successful reorder always closes the screen, including when it was chained
                // from executeUpdateUserInfo.
                view.finishScreen();
            }

            @Override
            public void onFailure(int httpCode, ErrorResponse error) {
                if (httpCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    executeRefreshToken();
                }
                view.dismissLoadingDialog();
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingDialog();
                view.showServerFailureDialog();
            }
        });
    }

    private void executeUpdateUserInfo() {
        // This method does no connectivity check of its own; canUpdateUserInfo checks first, but
        // the birthday and section paths call it directly.
        interactor.updateUserInfo(user, new OnAPIListener<User>() {
            @Override
            public void onSuccess(User editedUser) {
                User currentUser = AppUserHelper.getInstance().getUser(context);
                // Compares against the stored user before it is overwritten below; that is why the
                // analytics and counter checks must come first.
                if (!StringUtils.equals(editedUser.getBio(), currentUser.getBio())) {
                    AnalyticsHelper.getInstance().trackUpdateBio();
                }

                // Birthday and gender changes count towards their limits only in normal edits, not
                // when filling a required field. For example, a changed birthday moves the counter
                // from 1 to 2.
                if (!DateUtils.equals(editedUser.getDateOfBirth(), currentUser.getDateOfBirth()) && !needUpdateBirthday) {
                    SaveSettingHelper.getInstance().setSettingDobChange(context,
                            SaveSettingHelper.getInstance().getSettingDobChange(context) + 1);
                }

                if (!editedUser.getGender().equals(currentUser.getGender()) && !needUpdateGender) {
                    SaveSettingHelper.getInstance().setSettingGenderChange(context,
                            SaveSettingHelper.getInstance().getSettingGenderChange(context) + 1);
                }

                // Fields are copied onto the stored user rather than replacing it, so its photos
                // and other data are kept.
                currentUser.setFullName(editedUser.getFullName());
                currentUser.setBio(editedUser.getBio());
                currentUser.setDateOfBirth(editedUser.getDateOfBirth());
                currentUser.setGender(editedUser.getGender());
                currentUser.setSexRole(editedUser.getSexRole());
                currentUser.setHeight(editedUser.getHeight());
                currentUser.setWeight(editedUser.getWeight());
                currentUser.setEthnicity(editedUser.getEthnicity());
                currentUser.setRelationshipStatus(editedUser.getRelationshipStatus());
                currentUser.setLookingFors(editedUser.getLookingFors());
                AppUserHelper.getInstance().saveLoggedUser(context, currentUser);
                // The values the server may have normalised (name, bio, height and weight) are
                // copied back into the edited user, so the save on finish() sees no change left.
                user.setFullName(editedUser.getFullName());
                user.setBio(editedUser.getBio());
                user.setHeight(editedUser.getHeight());
                user.setWeight(editedUser.getWeight());

                // If the photo order also changed, the reorder follows, and its success dismisses
                // the dialog and closes the screen; the missing-info flags are not cleared on that
                // branch.
                if (!user.getProfilePhotos().equals(profilePhotos)) {
                    executeReorderProfilePhotos(user.getProfilePhotos().getItems());
                } else {
                    view.dismissLoadingDialog();
                    markAsEdited();
                    // In missing-info mode the first save leaves the screen open. needUpdateInfo
                    // is then cleared, so a later save closes it.
                    if (!needUpdateInfo) {
                        view.finishScreen();
                    }
                    needUpdateInfo = false;
                    needUpdateBirthday = false;
                    needUpdateGender = false;
                    needUpdateRole = false;
                }
            }

            @Override
            public void onFailure(int httpCode, ErrorResponse error) {
                // On 401 the loading dialog stays up while the token refreshes; the update is not
                // resent here.
                if (httpCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    executeRefreshToken();
                } else {
                    view.dismissLoadingDialog();
                }
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingDialog();
                view.showServerFailureDialog();
            }
        });
    }

    private void executeAddUserProfilePhoto(@NonNull final String thumbnail) {
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            // Offline: the placeholder added in handleActivityResult is the last item, so removing
            // the last item undoes it.
            user.getProfilePhotos().getItems().remove(user.getProfilePhotos().getItems().size() - 1);
            view.refreshUserPhotos(user);
            return;
        }

        // The placeholder's index is captured before the request. Success replaces the item at
        // this index with the server post, and failure removes it. Both assume the list has not
        // shifted in the meantime.
        final int index = user.getProfilePhotos().getItems().size() - 1;
        view.showLoadingDialog(R.string.updating);
        interactor.addProfilePhoto(thumbnail, new OnAPIListener<Post>() {
            @Override
            public void onSuccess(Post post) {
                user.getProfilePhotos().getItems().set(index, post);
                // Only the confirmed post is appended to the baseline, never the local file
                // placeholder.
                profilePhotos.getItems().add(post);

                User currentUser = AppUserHelper.getInstance().getUser(context);
                currentUser.setProfilePhotos(profilePhotos);
                AppUserHelper.getInstance().saveLoggedUser(context, currentUser);
                view.dismissLoadingDialog();

                markAsEdited();
            }

            @Override
            public void onFailure(int httpCode, ErrorResponse error) {
                if (httpCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // A 401 keeps the placeholder and the dialog while the token refreshes; other
                    // failures undo the optimistic add.
                    executeRefreshToken();
                } else {
                    view.showToast(R.string.profile_photo_update_failed);
                    user.getProfilePhotos().getItems().remove(index);
                    view.refreshUserPhotos(user);
                    view.dismissLoadingDialog();
                }
            }

            @Override
            public void onServerFailure() {
                view.showToast(R.string.profile_photo_update_failed);
                user.getProfilePhotos().getItems().remove(index);
                view.refreshUserPhotos(user);
                view.dismissLoadingDialog();
            }
        });
    }

    private void markAsEdited() {
        // Posts an Intent with action "key_update_user_city" on the default EventBus so other
        // subscribers reload. RESULT_OK tells the opening screen that the profile changed.
        EventBus.getDefault().post(new Intent("key_update_user_city"));
        view.setActivityResult(Activity.RESULT_OK);
    }

    private void requestUpdateInfo() {
        // Gender is required only outside the gay/les app configuration, and sex role only inside
        // it, so at most one of the two flags is set.
        needUpdateBirthday = user.getDateOfBirth() == null;
        needUpdateGender = !AppConfig.isDatingGayLesApps() && (user.getGender() == null || user.getGender() == Gender.NONE);
        needUpdateRole = AppConfig.isDatingGayLesApps() && user.getSexRole() == null;

        // Prompts only the first missing field in this order: name, birthday, gender or role, then
        // photo. The rest depend on later steps.
        if (TextUtils.isEmpty(user.getFullName())) {
            view.requestFocusFullName();
        } else if (needUpdateBirthday) {
            view.showDatePickerDialog(user.getDateOfBirth());
        } else if (needUpdateGender) {
            view.showSectionUpdateScreen(user, ProfileListSectionFragment.GENDER);
        } else if (needUpdateRole) {
            view.showSectionUpdateScreen(user, ProfileListSectionFragment.SEX_ROLE);
        } else if (TextUtils.isEmpty(user.getThumbnailOriginal())) {
            view.openGalleryScreen();
        }
    }
}
