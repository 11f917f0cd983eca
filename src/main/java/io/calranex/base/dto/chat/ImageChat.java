package io.calranex.base.dto.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * The photo of a chat message. id is the message id, which is also the storage key of the image;
 * url is the local file path. While the image is uploading or downloading it is processing, and
 * processingPercent tracks the transfer.
 */
public class ImageChat implements Parcelable {

    private String id;
    private String url;
    private int width;
    private int height;
    private boolean processing;
    private boolean uploadMode;
    private int processingPercent;

    /**
     * A photo that starts processing with a local file already set is one this user is sending,
     * so it is in upload mode and its file can be shown during the upload. One that starts
     * processing without a file is still to be downloaded.
     */
    public ImageChat(String id, String url, int width, int height, boolean processing) {
        this.id = id;
        this.url = url;
        this.width = width;
        this.height = height;
        this.processing = processing;
        this.uploadMode = processing && !TextUtils.isEmpty(url);
    }

    /**
     * Read order must match writeToParcel.
     */
    protected ImageChat(Parcel in) {
        id = in.readString();
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
        processing = in.readByte() != 0;
        uploadMode = in.readByte() != 0;
        processingPercent = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (processing ? 1 : 0));
        dest.writeByte((byte) (uploadMode ? 1 : 0));
        dest.writeInt(processingPercent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageChat> CREATOR = new Creator<ImageChat>() {
        @Override
        public ImageChat createFromParcel(Parcel in) {
            return new ImageChat(in);
        }

        @Override
        public ImageChat[] newArray(int size) {
            return new ImageChat[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isProcessing() {
        return processing;
    }

    public boolean isUploadMode() {
        return uploadMode;
    }

    public int getProcessingPercent() {
        return processingPercent;
    }

    public void setProcessingPercent(int processingPercent) {
        this.processingPercent = processingPercent;
    }

    /**
     * The transfer has finished: the photo is no longer processing and its file can be shown.
     */
    public void markEndProcessing() {
        processing = false;
        processingPercent = 100;
    }
}
