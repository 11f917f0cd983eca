/*
 * Both like actions go through likeOrSuperLike, which wraps the caller's listener in a
 * BaseCallback, registers it with the base interactor and enqueues the like request on the shared
 * APIService.
 */
package dating.ui.user.profile;

import android.support.annotation.NonNull;

import dating.services.api.APIService;

import io.calranex.base.dto.User;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.user.userprofile.BaseUserProfileInteractor;

/**
 * Sends like and super like requests for the user profile screen.
 */
public class UserProfileInteractor extends BaseUserProfileInteractor implements UserProfileContract.Interactor {

	@Override
	public void likeUser(@NonNull String userUuid, boolean spendCredit, @NonNull OnAPIListener<User> listener) {
		// Both methods send the type "likes"; only the isSuperLike flag passed on tells the two
		// requests apart.
		String type = "likes";
		likeOrSuperLike(userUuid, type, false, spendCredit, listener);
	}

	@Override
	public void superLikeUser(@NonNull String userUuid, boolean spendCredit, @NonNull OnAPIListener<User> listener) {
		String type = "likes";
		likeOrSuperLike(userUuid, type, true, spendCredit, listener);
	}

	protected void likeOrSuperLike(@NonNull String userUuid, String type, boolean isSuperLike, boolean spendCredit, @NonNull OnAPIListener<User> listener) {
		BaseCallback<User> call = new BaseCallback<>(listener);
		// The callback is passed to addCallback before enqueue, so the base interactor holds it
		// before any response can arrive.
		addCallback(call);
		// The chain adds the user token header before fetching the API; the call is asynchronous
		// and its result reaches the listener through the callback.
		APIService.getInstance().addHeaderUserToken().getApi().likeUser(userUuid, type, isSuperLike, spendCredit).enqueue(call);
	}
}
