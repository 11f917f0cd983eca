/*
 * Records a set of photo ids in shared preferences as an indexed list. A count is kept under
 * "_photo_count", and each slot is stored under "_photo_id" followed by its index. savePhoto
 * appends only ids not already present, and getPhotos and isSavedPhoto read the slots back in
 * index order.
 */
package io.calranex.base.data;

import android.content.Context;
import android.text.TextUtils;

import io.calranex.base.utils.SharedPreferenceUtils;
import io.calranex.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SavePhotoHelper {

    private static final String _PHOTO_COUNT = "_photo_count";
    private static final String _PHOTO_ID = "_photo_id";
    private static SavePhotoHelper mInstance;

    private SavePhotoHelper() {
    }

    public static SavePhotoHelper getInstance() {
        if (mInstance == null) {
            mInstance = new SavePhotoHelper();
        }
        return mInstance;
    }

    /*
         Saved photo ids
     */
    private int getCountPhoto(Context context) {
        return SharedPreferenceUtils.getInt(context, _PHOTO_COUNT);
    }

    private void setCountPhoto(Context context, int count) {
        SharedPreferenceUtils.saveInt(context, _PHOTO_COUNT, count);
    }

    private String getPhotoId(Context context, int pos) {
        return SharedPreferenceUtils.getString(context, _PHOTO_ID + pos);
    }

    private void setPhotoId(Context context, String photoId, int pos) {
        SharedPreferenceUtils.saveString(context, _PHOTO_ID + pos, photoId);
    }

    /**
     * Null or empty ids are ignored.
     */
    public void savePhoto(Context context, String photoId) {
        if (TextUtils.isEmpty(photoId)) {
            return;
        }

        int count = getCountPhoto(context);

        boolean isExisting = false;

        // Linear scan of the existing slots for duplicates, comparing with StringUtils.equals.
        for (int i = 0; i < count; i++) {
            if (StringUtils.equals(getPhotoId(context, i), photoId)) {
                isExisting = true;
                break;
            }
        }

        if (!isExisting) {
            // Appends at index count. With two saved ids, a new "p7" goes to "_photo_id2" and the
            // count becomes 3, and saving "p7" again finds it and changes nothing.
            setPhotoId(context, photoId, getCountPhoto(context));
            setCountPhoto(context, count + 1);
        }
    }

    public List<String> getPhotos(Context context) {
        List<String> photos = new ArrayList<>();

        // The count is re-read from preferences on every iteration.
        for (int i = 0; i < getCountPhoto(context); i++) {
            photos.add(getPhotoId(context, i));
        }

        return photos;
    }

    public boolean isSavedPhoto(Context context, String photoId) {

        List<String> photos = getPhotos(context);
        boolean check = false;

        // Builds the full list first, then scans it and stops at the first match.
        for (int i = 0; i < photos.size(); i++) {
            if (StringUtils.equals(photoId, photos.get(i))) {
                check = true;
                break;
            }
        }

        return check;
    }
}
