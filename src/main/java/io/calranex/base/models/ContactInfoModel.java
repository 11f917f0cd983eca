/*
 * Stores the contact quota figures (limit within 24 hours, count within 24 hours, cost per
 * contact) from a ContactParent and rebuilds one on request. addContactInfo clears the table
 * before saving, so when writes go through it there is at most one row, which getContactInfo reads
 * back.
 */
package io.calranex.base.models;

import android.support.annotation.NonNull;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import io.calranex.base.dto.chat.ContactParent;

@Table(name = "ContactInfoModel")
public class ContactInfoModel extends Model {
    @Column(name = "limitWithin24h") private int contactLimitWithin24h;
    @Column(name = "within24h") private int contactWithin24h;
    @Column(name = "costPer") private int costPerContact;

    public ContactInfoModel() {
    }

    public ContactInfoModel(@NonNull ContactParent contactParent) {
        fromContact(contactParent);
    }

    public int getContactLimitWithin24h() {
        return contactLimitWithin24h;
    }

    public int getContactWithin24h() {
        return contactWithin24h;
    }

    public int getCostPerContact() {
        return costPerContact;
    }

    public ContactInfoModel fromContact(@NonNull ContactParent contact) {
        this.contactLimitWithin24h = contact.getContactLimitWithin24h();
        this.contactWithin24h = contact.getContactWithin24h();
        this.costPerContact = contact.getCostPerContact();
        return this;
    }

    /**
     * Only the three counters are restored; the contact list is stored separately by ContactModel.
     */
    public ContactParent toContact() {
        ContactParent contact = new ContactParent();
        contact.setContactLimitWithin24h(contactLimitWithin24h);
        contact.setContactWithin24h(contactWithin24h);
        contact.setCostPerContact(costPerContact);
        return contact;
    }

    /**
     * The delete has to run before the save; without it old rows would stay and executeSingle
     * could return one of them.
     */
    public static void addContactInfo(@NonNull ContactParent contact) {
        new Delete().from(ContactInfoModel.class).execute();
        ContactInfoModel model = new ContactInfoModel(contact);
        model.save();
    }

    public static ContactParent getContactInfo() {
        ContactInfoModel model = new Select()
                .from(ContactInfoModel.class)
                .executeSingle();
        // When nothing is stored, a newly constructed ContactParent is returned instead of null,
        // so callers always get an object.
        return model != null ? model.toContact() : new ContactParent();
    }
}
