/*
 * Holds one credit history entry whose fields Gson fills from the JSON names shown. It can pass
 * through a Parcel and has helpers that format the amount and the creation time. A separate
 * constructor builds an instance that carries only a loading flag.
 */
package io.calranex.base.dto;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.helpers.DateTimeHelper;
import io.calranex.base.utils.DateUtils;

import java.util.Date;

public class Credit implements Parcelable {
    public static final Creator<Credit> CREATOR = new Creator<Credit>() {
        @Override
        public Credit createFromParcel(Parcel in) {
            return new Credit(in);
        }

        @Override
        public Credit[] newArray(int size) {
            return new Credit[size];
        }
    };

    @SerializedName("name")
    private String name;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("amount")
    private int amount;
    @SerializedName("source_id")
    private String sourceId;
    @SerializedName("source")
    private String source;
    @SerializedName("credit")
    private int credit;
    private boolean loading;

    /**
     * Sets only loading. Every other field stays null or zero.
     */
    public Credit(boolean loading) {
        this.loading = loading;
    }

    /**
     * Reads in the same order writeToParcel writes. loading is not written, so a copy read from a
     * Parcel always has loading false.
     */
    protected Credit(Parcel in) {
        name = in.readString();
        createdAt = DateUtils.readDate(in);
        amount = in.readInt();
        sourceId = in.readString();
        source = in.readString();
        credit = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        DateUtils.writeDate(dest, createdAt);
        dest.writeInt(amount);
        dest.writeString(sourceId);
        dest.writeString(source);
        dest.writeInt(credit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSource() {
        return source;
    }

    public int getCredit() {
        return credit;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getGiftAmount() {
        // Adds a plus sign only for positive amounts: 5 gives "+5", -3 gives "-3" and 0 gives "0".
        return (getAmount() > 0 ? "+" : "") + getAmount();
    }

    public String formatCreatedAt(Context context) {
        // Formats createdAt with the same helper used for last-seen times.
        return DateTimeHelper.getTimeLastSeen(context, createdAt);
    }
}
