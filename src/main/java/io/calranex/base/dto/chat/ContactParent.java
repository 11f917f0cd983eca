/*
 * Holds a contact list from the server together with its 24-hour contact quota and per-contact
 * cost, and is passed between components as a Parcelable. The setters do not call any
 * BaseObservable notify method, so bound views are not told when values change.
 */
package io.calranex.base.dto.chat;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactParent extends BaseObservable implements Parcelable {

    @SerializedName("contact_limit_within_24h")
    private int contactLimitWithin24h;
    @SerializedName("contact_within_24h")
    private int contactWithin24h;
    @SerializedName("cost_per_contact")
    private int costPerContact;
    @SerializedName("contacts")
    private List<Contact> contacts;

    public ContactParent() {
    }

    /**
     * Reads in the order writeToParcel writes: the three ints, then the typed Contact list.
     */
    protected ContactParent(Parcel in) {
        contactLimitWithin24h = in.readInt();
        contactWithin24h = in.readInt();
        costPerContact = in.readInt();
        contacts = in.createTypedArrayList(Contact.CREATOR);
    }

    public static final Creator<ContactParent> CREATOR = new Creator<ContactParent>() {
        @Override
        public ContactParent createFromParcel(Parcel in) {
            return new ContactParent(in);
        }

        @Override
        public ContactParent[] newArray(int size) {
            return new ContactParent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(contactLimitWithin24h);
        dest.writeInt(contactWithin24h);
        dest.writeInt(costPerContact);
        dest.writeTypedList(contacts);
    }

    public int getContactLimitWithin24h() {
        return contactLimitWithin24h;
    }

    public void setContactLimitWithin24h(int contactLimitWithin24h) {
        this.contactLimitWithin24h = contactLimitWithin24h;
    }

    public int getContactWithin24h() {
        return contactWithin24h;
    }

    public void setContactWithin24h(int contactWithin24h) {
        this.contactWithin24h = contactWithin24h;
    }

    public int getCostPerContact() {
        return costPerContact;
    }

    public void setCostPerContact(int costPerContact) {
        this.costPerContact = costPerContact;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<Contact> getContacts() {
        return contacts;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
