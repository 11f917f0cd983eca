/*
 * Defines how the edit-profile screen, its presenter and its interactor talk to each other. The
 * view draws the user and opens pickers and dialogs. The presenter takes the screen's events and
 * results. The interactor sends profile fields, photo order, new photos and deletions to the API,
 * each reporting back through an OnAPIListener.
 */
package dating.ui.home.myprofile.editprofile;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import io.calranex.base.dto.Post;
import io.calranex.base.dto.User;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityContract;

import java.util.Date;
import java.util.List;

public interface BaseEditProfileContract {

	interface View extends BaseActivityContract.View {

		/**
		 * Upper bound on how many photos are passed to the photo viewer.
		 */
		int MAX_PHOTO_COUNT = 6;
		/**
		 * Request code for the photo picker, matched when its result comes back.
		 */
		int REQUEST_CODE_PICK_PHOTO = 103;

		void initUI(@NonNull User user);

		void refreshUserPhotos(@NonNull User user);

		void openGalleryScreen();

		void showPhotoOptionsMenu(List<Post> posts, int position);

		void showConfirmUpdateBirthday(Date date, String message);

		void showDatePickerDialog(Date date);

		void requestFocusFullName();

		void showSectionUpdateScreen(User user, int sectionType);
	}

	interface Presenter extends BaseActivityContract.Presenter {

		void onCreate(@NonNull View view, @NonNull Context context, boolean needUpdateInfo);

		void handleActivityResult(int requestCode, int resultCode, Intent data);

		void handleEditTextChanged(String fullName, String bio);

		void handleChangeHeightOptionsMenu();

		void handleChangeWeightOptionsMenu();

		void handleChangeEthnicity();

		void handleChangeRelationshipStatus();

		void handleChangeLookingFor();

		void confirmUpdateBirthday();

		void deletePost(@NonNull Post post);

		void updateBirthday(Date date);

		/**
		 * The view's finish closes the screen only when this returns false.
		 */
		boolean canUpdateUserInfo();
	}

	interface Interactor extends BaseActivityContract.Interactor {

		void updateUserInfo(@NonNull User user, @NonNull OnAPIListener<User> listener);

		void reorderProfilePhotos(@NonNull List<Post> posts, @NonNull OnAPIListener<Void> listener);

		void addProfilePhoto(@NonNull String imagePath, @NonNull OnAPIListener<Post> listener);

		void deletePhoto(@NonNull String photoId, @NonNull OnAPIListener<Void> listener);
	}
}
