package io.calranex.base.dto.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Media attached to a chat message from the REST API. type is "photo", "location" or "sticker";
 * for a photo, key is the storage key of the image, which is also the message id.
 */
public class Media implements Parcelable {

    @SerializedName("type")
    private String type;
    @SerializedName("key")
    private String key;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    /**
     * Read order must match writeToParcel.
     */
    protected Media(Parcel in) {
        type = in.readString();
        key = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(key);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
