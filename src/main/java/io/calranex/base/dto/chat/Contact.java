/*
 * Holds one chat contact, filled from JSON through the SerializedName keys or through the setters.
 * It crosses process or screen boundaries as a Parcel: writeToParcel writes id, contactedUuid,
 * createdAt and purchased in that order, and the protected constructor reads them back in the same
 * order, so both must change together.
 */
package io.calranex.base.dto.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.utils.DateUtils;

import java.util.Date;

/**
 * A chat contact registered with the server: whom the user contacted, when, and whether the
 * contact was paid for with credits.
 */
public class Contact implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("contacted_uuid")
    private String contactedUuid;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("purchased")
    private boolean purchased;

    /**
     * Gson or a caller can start from this empty object and fill it through the fields or setters.
     */
    public Contact() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected Contact(Parcel in) {
        id = in.readString();
        contactedUuid = in.readString();
        // Dates go through DateUtils, so readDate here must stay paired with writeDate in
        // writeToParcel.
        createdAt = DateUtils.readDate(in);
        purchased = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(contactedUuid);
        DateUtils.writeDate(dest, createdAt);
        // One byte: 1 for true, 0 for false.
        dest.writeByte((byte) (purchased ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild a Contact from a parcel through the protected constructor.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContactedUuid() {
        return contactedUuid;
    }

    public void setContactedUuid(String contactedUuid) {
        this.contactedUuid = contactedUuid;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}
