/*
 * Holds a purchase result, an expiration date and a credit amount, filled by Gson from
 * expiration_date and credit_amount and carried through a Parcel.
 */
package io.calranex.base.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.utils.DateUtils;

import java.util.Date;

public class IABResponse implements Parcelable {
    public static final Parcelable.Creator<IABResponse> CREATOR = new Parcelable.Creator<IABResponse>() {
        @Override
        public IABResponse createFromParcel(Parcel source) {
            return new IABResponse(source);
        }

        @Override
        public IABResponse[] newArray(int size) {
            return new IABResponse[size];
        }
    };
    @SerializedName("expiration_date")
    private Date expirationDate;
    @SerializedName("credit_amount")
    private int creditAmount;

    /**
     * The date is read through DateUtils.readDate before the int, the same order writeToParcel
     * writes them.
     */
    protected IABResponse(Parcel in) {
        this.expirationDate = DateUtils.readDate(in);
        this.creditAmount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        DateUtils.writeDate(dest, this.expirationDate);
        dest.writeInt(this.creditAmount);
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public int getCreditAmount() {
        return creditAmount;
    }
}
