/*
 * Declares the user profile screen's contract on top of the base one: the view updates like
 * buttons, header alpha, match and payment dialogs and the store launch, the presenter handles
 * like and super-like taps and app-bar scrolling, and the interactor sends like and super-like
 * requests with a flag for spending credit.
 */
package dating.ui.user.profile;

import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.user.userprofile.BaseUserProfileContract;

import java.util.Date;

/**
 * Define contract of user profile feature
 */
public interface UserProfileContract {
    interface View extends BaseUserProfileContract.View {
        /**
         * Request code under which the store screen's result returns.
         */
        int REQUEST_CODE_STORE = 104;

        void updateBottomActionsStatus(@NonNull User user);

        void updateUIByAppbarOffset(float alpha);

        void showMatchedDialog(@NonNull User user);

        void openPaymentRequestScreen(@NonNull User user, Date expireDate, BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose);

        void openStoreScreen();
    }

    interface Presenter extends BaseUserProfileContract.Presenter {
        void onLikeClicked();

        void onSuperLikeClicked();

        void onDetectedVisibleTitle(int scrollRange, int verticalOffset);
    }

    interface Interactor extends BaseUserProfileContract.Interactor {
        void likeUser(@NonNull String userId, boolean spendCredit, @NonNull OnAPIListener<User> listener);
        void superLikeUser(@NonNull String userId, boolean spendCredit, @NonNull OnAPIListener<User> listener);
    }
}
