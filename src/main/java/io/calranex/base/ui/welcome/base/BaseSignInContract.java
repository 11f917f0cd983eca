/*
 * Declares the view, presenter and interactor roles of the sign-in flow, together with the
 * constants they share. These are the confirm-email request code, the Graph fields requested for
 * the profile, the account status that triggers reactivation, and the Facebook read permissions.
 */
package io.calranex.base.ui.welcome.base;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import io.calranex.base.dto.LoginUser;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityContract;

public interface BaseSignInContract {

    interface View extends BaseActivityContract.View {
        /**
         * The presenter's handleActivityResult checks results against this code; a result with
         * this code and RESULT_OK carries the user under the extra USER.
         */
        int REQUEST_CODE_CONFIRM_EMAIL = 1;

        void showConfirmReactivateAccount(@NonNull LoginUser user);

        void openConfirmEmailScreen(@NonNull LoginUser user);
    }

    interface Presenter extends BaseActivityContract.Presenter {
        String KEY_FIELDS = "fields";
        String VALUE_FIELDS = "id,name,email";
        String DEACTIVATED_CODE = "deactivated";

        void onCreate(@NonNull Context context, @NonNull BaseSignInContract.View view);

        void handleSignInFacebook();

        void reactivatedAccount(@NonNull LoginUser user);

        void handleActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface Interactor extends BaseActivityContract.Interactor {
        String[] FACEBOOK_READ_PERMISSIONS = new String[]{"public_profile",
                "user_friends", "email", "user_birthday"};

        void setupFacebookForLogin(@NonNull Context context);

        void signInFacebook(@NonNull String facebookToken,
                            @NonNull OnAPIListener<LoginUser> listener);

        void activateAccount(@NonNull OnAPIListener<Void> listener);
    }
}
