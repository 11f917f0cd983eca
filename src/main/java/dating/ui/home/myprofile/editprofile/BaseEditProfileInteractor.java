/*
 * Turns edit-profile changes into API calls, each with a BaseCallback that wraps the caller's
 * listener and is registered through addCallback before the request is queued. updateUserInfo
 * flattens the User into string form fields, and reorderProfilePhotos sends photo ids in list
 * order. addProfilePhoto uploads a file as a multipart part, and deletePhoto removes a post by its
 * id.
 */
package dating.ui.home.myprofile.editprofile;

import android.support.annotation.NonNull;

import dating.services.api.APIService;

import io.calranex.base.AppConfig;
import io.calranex.base.dto.Post;
import io.calranex.base.dto.User;
import io.calranex.base.enums.LookingFor;
import io.calranex.base.helpers.DateTimeHelper;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityInteractor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseEditProfileInteractor extends BaseActivityInteractor implements BaseEditProfileContract.Interactor {

	@Override
	public void updateUserInfo(@NonNull User user, @NonNull OnAPIListener<User> listener) {
		BaseCallback<User> callback = new BaseCallback<>(listener);
		addCallback(callback);
		Map<String, String> params = new HashMap<>();
		params.put("full_name", user.getFullName());
		params.put("bio", user.getBio());
		params.put("date_of_birth", DateTimeHelper.formatAPI_DateOfBirth(user.getDateOfBirth()));
		params.put("height", String.valueOf(user.getHeight()));
		params.put("weight", String.valueOf(user.getWeight()));
		// The app configuration decides whether sex_role or gender is sent; optional fields that
		// are null are left out of the map.
		if (AppConfig.isDatingGayLesApps()) {
			if (user.getSexRole() != null) {
				params.put("sex_role", user.getSexRole().getValueStr());
			}
		} else {
			if (user.getGender() != null) {
				params.put("gender", user.getGender().getValueStr());
			}
		}
		if (user.getEthnicity() != null) {
			params.put("ethnicity", user.getEthnicity().getValueStr());
		}
		if (user.getRelationshipStatus() != null) {
			params.put("relationship_status", user.getRelationshipStatus().getValueStr());
		}
		// Looking-for values are collected as strings; when there are none, the updateUserInfo
		// overload without a list is called.
		List<String> lookingFors = new ArrayList<>();
		for (LookingFor lookingFor : user.getLookingFors()) {
			lookingFors.add(lookingFor.getValueStr());
		}
		(lookingFors.isEmpty() ? BaseAPIService.getInstance().addHeaderUserToken().getApi().updateUserInfo(params)
				: BaseAPIService.getInstance().addHeaderUserToken().getApi().updateUserInfo(params, lookingFors))
				.enqueue(callback);
	}

	@Override
	public void reorderProfilePhotos(@NonNull List<Post> posts, @NonNull OnAPIListener<Void> listener) {
		BaseCallback<Void> callback = new BaseCallback<>(listener);
		addCallback(callback);
		List<String> parent = new ArrayList<>();
		for (Post post: posts) {
			// Uuids are sent in the same order as posts, so posts [A, B, C] send A's, B's and C's
			// uuids in that order.
			parent.add(post.getUuid());
		}
		APIService.getInstance().addHeaderUserToken().getApi().reorderProfilePhotos(parent).enqueue(callback);
	}

	@Override
	public void addProfilePhoto(@NonNull String imagePath, @NonNull OnAPIListener<Post> listener) {
		BaseCallback<Post> callback = new BaseCallback<>(listener);
		addCallback(callback);
		Map<String, RequestBody> params = new HashMap<>();
		// An empty path adds no file part, and the request is still sent with an empty map.
		if (!imagePath.isEmpty()) {
			File sourceFile = new File(imagePath);
			RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), sourceFile);
			// Retrofit places the map key into the part's Content-Disposition header, giving
			// name="file"; filename="<name>", so /sdcard/a.jpg uploads with filename a.jpg.
			params.put("file\"; filename=\"" + sourceFile.getName(), fileBody);
		}
		BaseAPIService.getInstance().addHeaderUserToken().getApi().updateUserProfilePhoto(params, false).enqueue(callback);
	}

	@Override
	public void deletePhoto(@NonNull String photoId, @NonNull OnAPIListener<Void> listener) {
		BaseCallback<Void> callback = new BaseCallback<>(listener);
		addCallback(callback);
		BaseAPIService.getInstance().addHeaderUserToken().getApi().deletePost(photoId).enqueue(callback);
	}
}
