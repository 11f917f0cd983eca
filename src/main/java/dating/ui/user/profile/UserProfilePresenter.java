/*
 * Presenter for the user profile screen that adds like and super like on top of the base profile
 * presenter. A click stores the kind in superLike and calls executeLikeOrSuperLike, which checks
 * connectivity, sends the request through the interactor and, on success, copies the match status
 * into the shown user and refreshes the bottom actions. Failures lead to a token refresh, a not
 * enough credits alert or a payment request screen. After the store or premium screen returns OK,
 * or when onSpendCredit is called, the same kind of request is sent again with credit spending on.
 */
package dating.ui.user.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import dating.R;
import dating.helpers.AnalyticsHelper;

import io.calranex.base.dto.User;
import io.calranex.base.enums.MatchStatus;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.services.api.ApiErrorUtils;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.store.payment.PaymentRequestContract;
import io.calranex.base.ui.user.userprofile.BaseUserProfileContract;
import io.calranex.base.ui.user.userprofile.BaseUserProfilePresenter;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.utils.DialogUtils;

public class UserProfilePresenter extends BaseUserProfilePresenter implements UserProfileContract.Presenter, PaymentRequestContract.ActionDialog {

	/**
	 * Narrowed view kept from onCreate; every method that uses it needs onCreate to have run
	 * first.
	 */
	private UserProfileContract.View view;
	protected UserProfileContract.Interactor interactor;
	/**
	 * Kind of the last clicked action; retries after payment or credit spending reuse it, so it is
	 * not reset after a request.
	 */
	private boolean superLike;

	public UserProfilePresenter(UserProfileContract.Interactor interactor) {
		super(interactor);
		this.interactor = interactor;
	}

	@Override
	public void onCreate(@NonNull BaseUserProfileContract.View baseView, @NonNull Context context, @NonNull User user, int position) {
		super.onCreate(baseView, context, user, position);
		// The cast throws ClassCastException if the base view does not implement
		// UserProfileContract.View.
		this.view = (UserProfileContract.View) baseView;
	}

	@Override
	public void onRefreshUserProfile(User user) {
		super.onRefreshUserProfile(user);
		view.updateBottomActionsStatus(user);
	}

	@Override
	public void onRefreshUserActivities() {

	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		super.handleActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Retry the like once the payment request screen has completed
			if (requestCode == UserProfileContract.View.REQUEST_CODE_STORE || requestCode == PaymentRequestContract.View.REQUEST_CODE_PREMIUM) {
				// Passing true resends with credit spending for the kind still stored in
				// superLike.
				executeLikeOrSuperLike(true);
			}
		}
	}

	/**
	 * Updates the header transparency from how much of the app bar is still visible.
	 */
	@Override
	public void onDetectedVisibleTitle(int scrollRange, int verticalOffset) {
		// Example: scrollRange 200 and verticalOffset -50 give 150 * 100 / 200 = 75 percent, so
		// alpha is 0.25; offset 0 gives 100 and alpha 0, and offset -200 gives 0 and alpha 0
		// through the branch below. A zero scrollRange gives a non-finite percent, which fails the
		// range check.
		float percent = (float) (Math.abs((verticalOffset + scrollRange)) * 100) / scrollRange;
		// The endpoints 0 and 100 are included, so the bar is also updated when fully shown
		// or fully collapsed.
		if (percent <= 100 && percent >= 0) {
			float alpha = 0;
			// Values under 0.01 are treated as fully collapsed and give alpha 0 rather than nearly
			// 1.
			if (percent < 0.01f)
				alpha = 0;
			else
				alpha = (100 - percent) / 100;
			view.updateUIByAppbarOffset(alpha);
		}
	}

	@Override
	public void onLikeClicked() {
		// The flag is set before the request so this call and later retries pick the right kind; a
		// first attempt never spends credit.
		superLike = false;
		executeLikeOrSuperLike(false);
	}

	@Override
	public void onSuperLikeClicked() {
		superLike = true;
		executeLikeOrSuperLike(false);
	}

	@Override
	public void onPhotoClicked(int position) {
		handleOpenPhotoViewerScreen(position);
	}

	@Override
	public void onSpendCredit() {
		executeLikeOrSuperLike(true);
	}

	private void executeLikeOrSuperLike(boolean useCredit) {
		// Without a connection the request is dropped and the listener is never called.
		if(!Connectivity.isConnected(context)){
			return;
		}
		final boolean isSuperLike = superLike;
		OnAPIListener<User> listener = new OnAPIListener<User>() {
			@Override
			public void onSuccess(User result) {
				// Only the match status is copied from the response into the shown user, and
				// notifyChange refreshes anything bound to it.
				user.setMatchStatus(result.getMatchStatus());
				user.notifyChange();
				view.updateBottomActionsStatus(user);

				if (result.getMatchStatus() == MatchStatus.MATCHED) {
					view.showMatchedDialog(user);
					AnalyticsHelper.getInstance().trackGetMatch();
				}
				// The kind is captured when the request is sent, so a click of the other kind in
				// between does not change which event is tracked.
				if (isSuperLike) {
					AnalyticsHelper.getInstance().trackSuperLikeUser(AnalyticsHelper.LikeUserLocation.PROFILE_VIEW);
				} else {
					AnalyticsHelper.getInstance().trackLikeUser(AnalyticsHelper.LikeUserLocation.PROFILE_VIEW);
				}
			}

			@Override
			public void onFailure(int statusCode, ErrorResponse errorResponse) {
				// 17: not enough credits, 28: likes quota reached, 29: super likes quota reached
				if (statusCode == 401) {
					// A 401 only triggers executeRefreshToken; the like itself is not resent here.
					executeRefreshToken();
				} else if (errorResponse.getCode() == ApiErrorUtils.NOT_ENOUGH_CREDITS){
					showNotEnoughCredits(isSuperLike);
				} else if (errorResponse.getCode() == ApiErrorUtils.LIMIT_LIKE){
					view.openPaymentRequestScreen(user, errorResponse.getExpirationDate(), BaseAnalyticsHelper_.SubscriptionPurpose.UNLIMITED_LIKE);
				} else if (errorResponse.getCode() == ApiErrorUtils.LIMIT_SUPER_LIKE){
					view.openPaymentRequestScreen(user, errorResponse.getExpirationDate(), BaseAnalyticsHelper_.SubscriptionPurpose.MORE_SUPERLIKES);
				}
			}
		};
		// Branches on the field rather than the captured isSuperLike; both hold the same value at
		// this point.
		if (!superLike) {
			interactor.likeUser(user.getUuid(), useCredit, listener);
		} else {
			interactor.superLikeUser(user.getUuid(), useCredit, listener);
		}
	}

	private void showNotEnoughCredits(boolean isSuperLike) {
		// The message depends on the kind, and the button opens the store and tracks which
		// shortage led there.
		DialogUtils.showAlert(context, R.string.message_api_error_enough_credit,
				isSuperLike ? R.string.not_enough_credit_super_like : R.string.not_enough_credit_like,
				(dialog, which) -> {
					view.openStoreScreen();
					BaseAnalyticsHelper.getInstance().trackOpenCreditsScreen(isSuperLike ? BaseAnalyticsHelper_.OpenCreditsLocation.INSUFFICIENT_CREDITS_FOR_SUPER_LIKE :
							BaseAnalyticsHelper_.OpenCreditsLocation.INSUFFICIENT_CREDITS_FOR_LIKE);
				}, false);
	}
}
