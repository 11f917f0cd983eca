/*
 * Holds one titled section with an id, a description, an order number and a creation date, which
 * Gson fills from JSON. Parcelling writes and reads the fields in one fixed order. The Date goes
 * through the DateUtils readDate/writeDate pair, so both sides must keep using that pair. copy
 * overwrites an existing instance in place through the source's getters.
 */
package io.calranex.base.dto;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.utils.DateUtils;

import java.util.Date;

public class Section extends BaseObservable implements Parcelable {

    @SerializedName("section_id")
    private String sectionId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("section_order")
    private int sectionOrder;

    @SerializedName("created_at")
    private Date createdAt;


    /**
     * The read order matches writeToParcel: id, title, description, order, date.
     */
    protected Section(Parcel in) {
        sectionId = in.readString();
        title = in.readString();
        description = in.readString();
        sectionOrder = in.readInt();
        // The date encoding lives in DateUtils. Reading must use readDate to mirror writeDate
        // exactly, or later data in the parcel is misread.
        createdAt = DateUtils.readDate(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sectionId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(sectionOrder);
        DateUtils.writeDate(dest, createdAt);
    }

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };

    public String getSectionId() {
        return sectionId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        // A null description becomes an empty string, so bound views get text instead of null.
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSectionOrder() {
        return sectionOrder;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Because this reads through getDescription, a null description in the source is stored here
     * as "". Unlike Language.copy, this returns nothing.
     */
    public void copy(@NonNull Section section) {
        this.sectionId = section.getSectionId();
        this.title = section.getTitle();
        this.description = section.getDescription();
        this.sectionOrder = section.getSectionOrder();
        this.createdAt = section.getCreatedAt();
    }
}
