/*
 * Collects the basic profile fields (full name, photo, birth date, height and weight) into the
 * shared user object and enables the next action only when all five are set. Each input handler
 * returns early when user is null, writes one field, refreshes the bound views and recomputes the
 * button state. The photo flow starts a picker activity and reads the chosen file path back in
 * onActivityResult, matched by request code.
 */
package dating.ui.welcome.firstupdate.section;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;

import dating.R;
import dating.databinding.FragmentProfileBasicBinding;
import dating.helpers.DialogHelper;

import io.calranex.base.BR;
import io.calranex.base.helpers.DateTimeHelper;
import io.calranex.base.ui.base.photo.PhotoPickerActivity_;
import io.calranex.base.utils.KeyboardUtils;

import java.util.Date;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;

@DataBound
@EFragment(R.layout.fragment_profile_basic)
public class ProfileBasicFragment extends BaseProfileSectionFragment {
    @BindingObject
    FragmentProfileBasicBinding binding;
    /**
     * Identifies the photo picker's result in onActivityResult; results with any other request
     * code are ignored there.
     */
    private final int REQUEST_CODE_PICK_PHOTO = 103;


    @Override
    public void afterView() {
        KeyboardUtils.setupKeyBoard(binding.getRoot());
        // bind the user to the layout
        binding.setVariable(BR.user, user);

        super.afterView();
    }

    @Override
    public void updateActionRightButtonEnable() {
        // A null user, an empty name or an empty thumbnail keeps the button off, and height and
        // weight count as missing while they are zero. For example, a user with everything set but
        // a height of 0 yields false.
        rightButtonEnable = false;
        if (user != null
                && !TextUtils.isEmpty(user.getFullName())
                && !TextUtils.isEmpty(user.getThumbnailOriginal())
                && user.getDateOfBirth() != null
                && user.getHeight() != 0
                && user.getWeight() != 0
                ) {
            rightButtonEnable = true;
        }
        super.updateActionRightButtonEnable();
    }

    @Click(R.id.iv_avatar)
    void pickPhoto() {
        PhotoPickerActivity_.intent(this)
                .startForResult(REQUEST_CODE_PICK_PHOTO);
    }

    @AfterTextChange(R.id.et_full_name)
    void onFullNameChanged(Editable editable) {
        if(user == null) return;

        // The name is written on each text change, so the user holds the field's current text.
        user.setFullName(editable.toString());
        updateActionRightButtonEnable();
    }

    @Click(R.id.tv_birthdate)
    void pickBirthdate() {
        if(user == null) return;

        DialogHelper.showDatePickerDialog(context, DateTimeHelper.toCalendar(user.getDateOfBirth()), (view, year, monthOfYear, dayOfMonth) -> {
            Date selectedBirthdate = DateTimeHelper.getSelectedBirthdate(year, monthOfYear, dayOfMonth);

            // When validateBirthDate returns true, the date is rejected with a toast and the user
            // is left unchanged; otherwise the date is stored.
            if(DateTimeHelper.validateBirthDate(selectedBirthdate)) {
                showToast(R.string.info_birthday_invalid);
            } else {
                user.setDateOfBirth(selectedBirthdate);
                // notifyChange on user lets the views bound to it through BR.user redraw with the
                // new value.
                user.notifyChange();
                updateActionRightButtonEnable();
            }
        });
    }

    @Click(R.id.tv_height)
    void pickHeight() {
        if(user == null) return;

        DialogHelper.showChangeHeightOptionsMenu(context, user.getHeight(), height -> {
            user.setHeight(height);
            user.notifyChange();
            updateActionRightButtonEnable();
        });
    }

    @Click(R.id.tv_weight)
    void pickWeight() {
        if(user == null) return;

        DialogHelper.showChangeWeightOptionsMenu(context, user.getWeight(), weight -> {
            user.setWeight(weight);
            user.notifyChange();
            updateActionRightButtonEnable();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PICK_PHOTO) {
            // With a null user, the result is dropped even on success.
            if(user == null) return;

            if(resultCode == Activity.RESULT_OK && data != null) {
                String fileName = "";
                if(data.hasExtra("parcel_image_camera")) {
                    fileName = data.getStringExtra("parcel_image_camera");
                } else if(data.hasExtra("parcel_image_gallery")) {
                    fileName = data.getStringExtra("parcel_image_gallery");
                }
                user.setThumbnailOriginal("file://" + fileName);
                user.notifyChange();
                updateActionRightButtonEnable();
            }
        }
    }
}
