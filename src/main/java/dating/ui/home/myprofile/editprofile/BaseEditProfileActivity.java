/*
 * Hosts the edit-profile form as a passive view: clicks, text changes and activity results go to
 * the presenter, which calls back through the contract to draw the user, open pickers and show
 * dialogs. The presenter field is not assigned here, so a subclass must set it before afterView
 * passes this activity to it as both view and context. The done action validates the annotated
 * fields first and closes only on success, and finish itself asks the presenter whether closing is
 * allowed.
 */
package dating.ui.home.myprofile.editprofile;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import dating.R;
import dating.databinding.ActivityEditProfileBinding;
import dating.ui.home.myprofile.editprofile.section.ProfileSectionSelectActivity_;
import dating.ui.photo.viewer.PhotoViewerActivity_;
import dating.widgets.PhotoGridView;

import io.calranex.base.BR;
import io.calranex.base.annotations.Fullname;
import io.calranex.base.dto.Post;
import io.calranex.base.dto.User;
import io.calranex.base.helpers.DateTimeHelper;
import io.calranex.base.helpers.DialogHelper;
import io.calranex.base.ui.base.BaseActivity;
import io.calranex.base.ui.base.photo.PhotoPickerActivity_;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.utils.KeyboardUtils;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@DataBound
@EActivity(R.layout.activity_edit_profile)
public abstract class BaseEditProfileActivity extends BaseActivity implements BaseEditProfileContract.View {

	@BindingObject
	protected ActivityEditProfileBinding binding;

	/**
	 * The Fullname rule is checked by the Saripaar validator built in the done action, and its
	 * message is then formatted with 6.
	 */
	@ViewById(R.id.et_username)
	@Fullname(messageResId = R.string.message_username_not_valid)
	protected EditText etUsername;

	@ViewById(R.id.et_bio)
	protected EditText etBio;

	/**
	 * Passed straight to presenter.onCreate, which decides its effect.
	 */
	@Extra
	protected boolean needUpdateInfo;

	protected BaseEditProfileContract.Presenter presenter;

	@Override
	public void afterView() {
		overridePendingTransition(R.anim.slide_in_down, R.anim.no_anim);
		presenter.onCreate(this, this, needUpdateInfo);
	}

	@Override
	public void initUI(@NonNull User user) {
		KeyboardUtils.setupKeyBoard(this);
		binding.headerBar.add(this)
				.setTitle(R.string.edit_profile)
				.setActionRight(R.string.done).setActionRightColor(HeaderBarLayout.ActionColor.ACCENT)
				.setOnHeaderBarListener(new HeaderBarLayout.OnHeaderBarListener() {
					@Override
					public void onActionRightClicked(View view) {
						// A new Validator is built on each tap of the done action, and only the
						// first error is shown as a toast.
						Validator validator = new Validator(BaseEditProfileActivity.this);
						validator.setValidationListener(new Validator.ValidationListener() {
							@Override
							public void onValidationSucceeded() {
								KeyboardUtils.hideSoftKeyboard(BaseEditProfileActivity.this);
								finishScreen();
							}

							@Override
							public void onValidationFailed(List<ValidationError> errors) {
								ValidationError error = errors.get(0);
								String message = error.getCollatedErrorMessage(BaseEditProfileActivity.this);
								if (error.getView() == etUsername) {
									// Only the username message goes through String.format, which
									// fills its placeholder with 6; messages for other fields are
									// shown as given.
									message = String.format(message, 6);
								}
								showToast(message);
							}
						});
						validator.validate();
					}
				});
		binding.setVariable(BR.user, user);
		// The presenter must also implement PhotoGridView.OnPhotoActionListener, or this cast
		// throws ClassCastException.
		binding.gvPhotos.setOnPhotoActionListener((PhotoGridView.OnPhotoActionListener) presenter);
		refreshUserPhotos(user);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.onDestroy();
	}

	@Click(R.id.btn_birthday)
	protected void onBirthdayClicked() {
		presenter.confirmUpdateBirthday();
	}

	@AfterTextChange({R.id.et_username, R.id.et_bio})
	protected void onTextChanged() {
		// Both fields are sent on every change to either one, so the presenter always receives the
		// current pair.
		presenter.handleEditTextChanged(etUsername.getText().toString(), etBio.getText().toString());
	}

	@Click(R.id.btn_height)
	protected void onHeightClicked() {
		presenter.handleChangeHeightOptionsMenu();
	}

	@Click(R.id.btn_weight)
	protected void onWeightClicked() {
		presenter.handleChangeWeightOptionsMenu();
	}

	@Click(R.id.btn_ethnicity)
	protected void onEthnicityClicked() {
		presenter.handleChangeEthnicity();
	}

	@Click(R.id.btn_relationship_status)
	protected void onRelationshipStatusClicked() {
		presenter.handleChangeRelationshipStatus();
	}

	@Click(R.id.btn_looking_for)
	protected void onLookingForClicked() {
		presenter.handleChangeLookingFor();
	}

	@Override
	public void refreshUserPhotos(@NonNull User user) {
		if (user.getProfilePhotos() != null && user.getProfilePhotos().getItems() != null) {
			binding.gvPhotos.setPhotos(user.getProfilePhotos().getItems());
		}
	}

	@Override
	public void openGalleryScreen() {
		// The picked photo comes back through onActivityResult under REQUEST_CODE_PICK_PHOTO
		// (103), and the presenter handles it there.
		PhotoPickerActivity_.intent(this).startForResult(REQUEST_CODE_PICK_PHOTO);
	}

	@Override
	public void showPhotoOptionsMenu(List<Post> posts, int position) {
		// The first option opens the viewer only when posts is not null, and the second goes to
		// the delete confirmation.
		DialogHelper.showUserProfileGridPhotoOptionsMenu(this, item -> {
			if (posts != null) {
				openPhotoViewer(posts, position);
			}
		}, item -> showProfilePhotoDeleteConfirmation(posts, position));
	}

	@Override
	public void showConfirmUpdateBirthday(Date date, String message) {
		DialogUtils.buildConfirm(this, getString(R.string.setting_attention), message,
				getString(R.string.setting_proceed), getString(R.string.cancel), (dialog, which) -> showDatePickerDialog(date),
				null, false).show();
	}

	@Override
	public void showDatePickerDialog(Date date) {
		// A null date means no birth date has been set yet; in that case an invalid pick reopens
		// the picker, while with an existing date it only shows the toast.
		boolean missingBirthDate = date == null;
		DialogHelper.showDatePickerDialog(this, DateTimeHelper.toCalendar(date), (view, year, monthOfYear, dayOfMonth) -> {
			Date selectedDate = DateTimeHelper.getSelectedBirthdate(year, monthOfYear, dayOfMonth);
			// When validateBirthDate returns true, the date is rejected and
			// presenter.updateBirthday is not called.
			if (DateTimeHelper.validateBirthDate(selectedDate)) {
				showToast(R.string.info_birthday_invalid);
				if (missingBirthDate) {
					showDatePickerDialog(date);
				}
				return;
			}
			presenter.updateBirthday(selectedDate);
		}, !missingBirthDate);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		presenter.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void finish() {
		// When canUpdateUserInfo returns true, this call does nothing and the screen stays open;
		// the slide-out animation runs only after a real finish.
		if (!presenter.canUpdateUserInfo()) {
			super.finish();
			overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down);
		}
	}

	@Override
	public void requestFocusFullName() {
		binding.etUsername.requestFocus();
		KeyboardUtils.showSoftKeyboard(binding.etUsername);
	}

	@Override
	public void showSectionUpdateScreen(User user, int sectionType) {
		// The section type doubles as the request code, so the result reaches handleActivityResult
		// with requestCode equal to sectionType.
		ProfileSectionSelectActivity_.intent(this)
				.user(user).sectionType(sectionType)
				.startForResult(sectionType);
	}

	private void openPhotoViewer(@NonNull List<Post> posts, int position) {
		// With 8 posts, only the first 6 go to the viewer, and that slice is copied into a new
		// ArrayList for the extra; position is passed unchanged.
		List<Post> newPosts = posts.size() > MAX_PHOTO_COUNT ? posts.subList(0, MAX_PHOTO_COUNT) : posts;
		PhotoViewerActivity_.intent(this)
				.posts(new ArrayList<>(newPosts)).currentPage(position)
				.disableActions(true)
				.start();
	}

	private void showProfilePhotoDeleteConfirmation(@NonNull List<Post> posts, int position) {
		// Deletion is offered only while more than one photo remains; with a single photo, an
		// alert is shown instead.
		if (posts.size() > 1) {
			DialogUtils.buildConfirm(this, R.string.title_delete_profile_photo, R.string.message_delete_profile_photo,
					R.string.delete, R.string.cancel, (dialog, which) -> presenter.deletePost(posts.get(position)), null, false)
					.positiveColorRes(R.color.dialog_button_primary)
					.show();
		} else {
			DialogUtils.showAlert(this, R.string.oops, R.string.post_photo_one, null);
		}
	}
}
