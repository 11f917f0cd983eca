package io.calranex.base.dto.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The link of a LINK part of a notification message. The app reads no field of it; it is only
 * carried along when the message is parcelled.
 */
public class Link implements Parcelable {

    protected Link(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };
}
