/*
 * Talks to the blocked-users REST endpoints and to the XMPP privacy list for the blocked-users
 * screen. getUsers and unblockUser each wrap the caller's listener in a BaseCallback, register it
 * through addCallback, and enqueue a call built with the user-token header, so results reach the
 * caller only through that listener. unBlockUserXmpp runs the static blockOrUnblockXmppUser on a
 * background task, and that method rewrites the privacy list named "block_list" on the given
 * connection.
 */
package io.calranex.base.ui.home.myprofile.settings.blockedusers;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.calranex.base.AppConfig;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.services.api.BaseAPI;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseAsyncTask;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityInteractor;
import io.calranex.base.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.privacy.PrivacyListManager;
import org.jivesoftware.smackx.privacy.packet.PrivacyItem;

public class BlockedUsersInteractor extends BaseActivityInteractor implements BlockedUsersContract.Interactor {

	@Override
	public void getUsers(@NonNull String nextLink, @NonNull OnAPIListener<ParentDTO<User>> onAPIListener) {
		BaseCallback<ParentDTO<User>> baseCallback = new BaseCallback<>(onAPIListener);
		addCallback(baseCallback);
		// A null or empty nextLink asks for the first page. Any other value is a path joined to
		// AppConfig.HOST_API and fetched as the next page.
		BaseAPI api = BaseAPIService.getInstance()
			.addHeaderUserToken()
			.getApi();
		(TextUtils.isEmpty(nextLink) ? api.getBlockedUsers() : api.getBlockedUsers_Next(AppConfig.HOST_API + nextLink))
			.enqueue(baseCallback);
	}

	@Override
	public void unblockUser(@NonNull User user, final @NonNull OnAPIListener<Void> onAPIListener) {
		BaseCallback<Void> baseCallback = new BaseCallback<>(onAPIListener);
		addCallback(baseCallback);
		BaseAPI api = BaseAPIService.getInstance()
			.addHeaderUserToken()
			.getApi();
		// Only the user's id goes to the server. The XMPP privacy list is not touched here and is
		// changed separately through unBlockUserXmpp.
		api.unBlockUser(user.getId()).enqueue(baseCallback);
	}

	@Override
	public void unBlockUserXmpp(@NonNull User user, @NonNull AbstractXMPPConnection connection) {
		// The XMPP exchange blocks, so it runs in doInBackground on a task started by execute and
		// handed to addAsyncTask. Nothing is reported back, and errors end in the log inside
		// blockOrUnblockXmppUser.
		addAsyncTask((BaseAsyncTask) new BaseAsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				blockOrUnblockXmppUser(user, connection, false);
				return null;
			}
		}.execute());
	}

	public static void blockOrUnblockXmppUser(@NonNull User user, @NonNull AbstractXMPPConnection connection, boolean isBlock) {
		List<PrivacyItem> privacyItems = new ArrayList<>();
		// The new item goes first in the list. It denies the user's Jabber ID when isBlock is true
		// and allows it when isBlock is false, and the user's id is its order value.
		privacyItems.add(new PrivacyItem(PrivacyItem.Type.jid, user.getJabberId(), !isBlock, Long.valueOf(user.getId())));
		try {
			// The list "block_list" keeps its stored items for other users and takes this item for
			// this user. Failures are only logged, so callers never learn of them.
			PrivacyListManager manager = PrivacyListManager.getInstanceFor(connection);
			try {
				for (PrivacyItem item : manager.getPrivacyList("block_list").getItems()) {
					if (!TextUtils.equals(item.getValue(), user.getJabberId())) {
						privacyItems.add(item);
					}
				}
			} catch (XMPPException.XMPPErrorException e) {
				// No stored list yet.
			}
			// The merged list is sent under the same name. When the stored list could not be read,
			// the list holds only the new item.
			manager.createPrivacyList("block_list", privacyItems);
		} catch (Exception e) {
			LogUtil.e(BlockedUsersInteractor.class.getSimpleName(), e.getMessage());
		}
	}

}
