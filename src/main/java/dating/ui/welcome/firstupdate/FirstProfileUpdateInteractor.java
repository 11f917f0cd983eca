/*
 * Uploads the first-profile edits. When the user's thumbnail points to an existing local file, it
 * builds a multipart file part. It also builds a map of text fields and a list of looking-for
 * values. Then it enqueues one of two API calls, depending on whether a file part exists, with a
 * callback registered through the base interactor.
 */
package dating.ui.welcome.firstupdate;

import android.support.annotation.NonNull;

import io.calranex.base.AppConfig;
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

public class FirstProfileUpdateInteractor extends BaseActivityInteractor implements FirstProfileUpdateContract.Interactor {

    @Override
    public void updateProfile(User user, @NonNull OnAPIListener<User> listener) {
        BaseCallback<User> callback = new BaseCallback<>(listener);
        addCallback(callback);

        Map<String, RequestBody> map = new HashMap<>();
        String imagePath = user.getThumbnailOriginal();
        File imageFile = new File(imagePath.replace("file://", ""));
        if (imageFile.exists() && imageFile.isFile()) {
            RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            // The key carries the filename: quoted into a form-data name header, it reads
            // name="file"; filename="a.jpg".
            map.put("file\"; filename=\"" + imageFile.getName(), reqFile);
        }

        //form data
        Map<String, String> formData = new HashMap<>();
        formData.put("full_name", user.getFullName());
        formData.put("date_of_birth", DateTimeHelper.formatAPI_DateOfBirth(user.getDateOfBirth()));
        formData.put("height", String.valueOf(user.getHeight()));
        formData.put("weight", String.valueOf(user.getWeight()));

        // Sex role or gender is sent to match the section the activity showed; a null value leaves
        // the key out.
        if (AppConfig.isDatingGayLesApps()) {
            if (user.getSexRole() != null) formData.put("sex_role", user.getSexRole().getValueStr());
        } else {
            if (user.getGender() != null) formData.put("gender", user.getGender().getValueStr());
        }

        if (user.getEthnicity() != null) formData.put("ethnicity", user.getEthnicity().getValueStr());
        if (user.getRelationshipStatus() != null)
            formData.put("relationship_status", user.getRelationshipStatus().getValueStr());

        List<String> lookingFors = new ArrayList<>();
        // An empty looking-for set sends an empty list, not a missing one.
        for (LookingFor lookingFor : user.getLookingFors()) {
            lookingFors.add(lookingFor.getValueStr());
        }

        (map.isEmpty()
                ? BaseAPIService.getInstance().addHeaderUserToken().getApi().updateUserInfo(formData, lookingFors)
                : BaseAPIService.getInstance().addHeaderUserToken().getApi().updateUserInfo(map, formData, lookingFors))
                .enqueue(callback);
    }
}
