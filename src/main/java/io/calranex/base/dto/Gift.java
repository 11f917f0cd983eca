/*
 * Represents a gift item that Gson fills from uuid, image_url, price and available, plus local
 * banner and selection flags, and carries all six fields through a Parcel in a fixed order. A
 * static data-binding adapter sets the horizontal margins of each gift view in a row from its
 * position.
 */
package io.calranex.base.dto;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.R;
import io.calranex.base.utils.GraphicUtils;

public class Gift extends BaseObservable implements Parcelable {

    public static final Parcelable.Creator<Gift> CREATOR =
            new Parcelable.Creator<Gift>() {
                @Override
                public Gift createFromParcel(Parcel source) {
                    return new Gift(source);
                }

                @Override
                public Gift[] newArray(int size) {
                    return new Gift[size];
                }
            };
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("price")
    private int price;
    @SerializedName("available")
    private boolean available;

    /**
     * These two flags have no SerializedName annotation, and only isSelected has a setter.
     */
    private boolean isBanner;
    private boolean isSelected;

    public Gift() {
    }

    /**
     * Read order must match writeToParcel: uuid, imageUrl, price, then the three flags as bytes.
     */
    protected Gift(Parcel in) {
        this.uuid = in.readString();
        this.imageUrl = in.readString();
        this.price = in.readInt();
        this.available = in.readByte() != 0;
        this.isBanner = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.price);
        dest.writeByte((byte) (this.available ? 1 : 0));
        dest.writeByte((byte) (this.isBanner ? 1 : 0));
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
    }

    public String getUuid() {
        return uuid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPrice() {
        return price;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isBanner() {
        return isBanner;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Copies only uuid, imageUrl and price; the availability, banner and selection flags keep this
     * object's values.
     */
    public void copy(@NonNull Gift from) {
        this.uuid = from.getUuid();
        this.imageUrl = from.getImageUrl();
        this.price = from.getPrice();
    }

    /**
     * Bound through positionGift and collectionSizeGift: the first item gets the content padding
     * on its left and 7 dp on its right, the last item the reverse, and inner items 7 dp on both
     * sides; a single item takes the first branch. The view's layout params must be
     * MarginLayoutParams or the cast throws ClassCastException.
     */
    @BindingAdapter({"bind:positionGift", "bind:collectionSizeGift"})
    public static void setMarginLeftRight(View view, int position, int collectionSize) {
        Context context = view.getContext();
        // getDimension returns pixels as a float, and the cast truncates it.
        int contentMargin = (int) context.getResources().getDimension(R.dimen.content_padding);
        int itemMargin = GraphicUtils.dp2px(context, 7f);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (position == 0) {
            layoutParams.setMargins(contentMargin, 0, itemMargin, 0);
        } else if (position == collectionSize - 1) {
            layoutParams.setMargins(itemMargin, 0, contentMargin, 0);
        } else {
            layoutParams.setMargins(itemMargin, 0, itemMargin, 0);
        }
    }
}
