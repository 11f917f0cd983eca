package io.calranex.base.ui.user.userprofile;

import android.support.annotation.NonNull;

import io.calranex.base.dto.Post;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentInteractor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each call registers its callback with the base interactor before it is enqueued.
 */
public class BaseUserProfileInteractor extends BaseFragmentInteractor implements BaseUserProfileContract.Interactor {

    /**
     * Uploads the photo as the new profile photo (set_profile=true); the server answers with its
     * Post.
     */
    @Override
    public void updateProfilePhoto(@NonNull String imagePath, OnAPIListener<Post> listener) {
        BaseCallback<Post> callback = new BaseCallback<>(listener);
        addCallback(callback);
        Map<String, RequestBody> params = new HashMap<>();
        File sourceFile = new File(imagePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), sourceFile);
        // The key puts the file name into the part header. For example, "photo.jpg" gives
        // name="file"; filename="photo.jpg".
        params.put("file\"; filename=\"" + sourceFile.getName(), fileBody);
        BaseAPIService.getInstance().addHeaderUserToken().getApi().updateUserProfilePhoto(params, true).enqueue(callback);
    }
}
