/*
 * Keeps the local list of contacts, one row per Contact, with the creation time stored as text
 * through DateTimeHelper. setUpContacts replaces the whole state from a ContactParent: it passes
 * the quota figures to ContactInfoModel, clears this table and inserts each contact. Readers
 * convert rows back to Contact objects, and deleteContactsOver24h removes rows whose parsed
 * creation time DateTimeHelper reports as over 24 hours.
 */
package io.calranex.base.models;

import android.support.annotation.NonNull;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import io.calranex.base.dto.chat.Contact;
import io.calranex.base.dto.chat.ContactParent;
import io.calranex.base.helpers.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;

@Table(name = "ContactModel")
public class ContactModel extends Model {
    @Column(name = "contactId") private String contactId;
    @Column(name = "purchased") private boolean purchased;
    @Column(name = "contactedUuid") private String contactedUuid;
    /**
     * Text written by DateTimeHelper.format; every reader parses it with DateTimeHelper.parse, so
     * the two must use the same format.
     */
    @Column(name = "createdAt") private String createdAt;

    public ContactModel() {
    }

    public ContactModel(@NonNull Contact contact) {
        fromContact(contact);
    }

    public String getContactId() {
        return contactId;
    }

    public String getContactedUuid() {
        return contactedUuid;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public ContactModel fromContact(@NonNull Contact contact) {
        this.contactId = contact.getId();
        this.contactedUuid = contact.getContactedUuid();
        this.createdAt = DateTimeHelper.format(contact.getCreatedAt());
        this.purchased = contact.isPurchased();
        return this;
    }

    public Contact toContact() {
        Contact contact = new Contact();
        contact.setId(getContactId());
        contact.setContactedUuid(getContactedUuid());
        contact.setCreatedAt(DateTimeHelper.parse(getCreatedAt()));
        contact.setPurchased(isPurchased());
        return contact;
    }

    public static void deleteByContactId(String contactId) {
        new Delete().from(ContactModel.class).where("contactId = ?", contactId).execute();
    }

    /**
     * Order matters: the quota row is replaced first, then every contact row is deleted before
     * reinserting. A null contact list leaves this table empty instead of keeping the old rows.
     */
    public static void setUpContacts(ContactParent contactParent) {
        ContactInfoModel.addContactInfo(contactParent);

        new Delete().from(ContactModel.class).execute();
        if (contactParent.getContacts() != null) {
            addAll(contactParent.getContacts());
        }
    }

    private static void addAll(List<Contact> contacts) {
        for (Contact contact : contacts) {
            addContact(contact);
        }
    }

    /**
     * Always inserts a new row; calling it twice for the same contact stores two rows.
     */
    public static void addContact(final Contact contact) {
        new ContactModel(contact).save();
    }

    public static List<Contact> getAllContacts() {
        List<Contact> result = new ArrayList<>();
        for (ContactModel contactModel : new Select().from(ContactModel.class).<ContactModel>execute()) {
            result.add(contactModel.toContact());
        }
        return result;
    }

    /**
     * Deletion goes by contactId, so any other rows with that same ID are removed along with the
     * expired one.
     */
    public static void deleteContactsOver24h() {
        for (ContactModel contactModel : new Select().from(ContactModel.class).<ContactModel>execute()) {
            if (DateTimeHelper.isOver24h(DateTimeHelper.parse(contactModel.getCreatedAt()))) {
                ContactModel.deleteByContactId(contactModel.getContactId());
            }
        }
    }
}
