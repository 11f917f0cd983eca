/*
 * Models one push-notification toggle that is read from JSON and parceled between components, plus
 * a data-binding adapter that indents list rows. Gson fills title, type and value from their JSON
 * keys. isBottomItem has no @SerializedName, so Gson maps it by its field name. Setters let
 * callers change any field after parsing.
 */
package io.calranex.base.dto.setting;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.utils.GraphicUtils;

public class PushSetting implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private boolean value;

    private boolean isBottomItem;

    /**
     * Each boolean travels as one byte: writeToParcel stores 1 or 0, and any non-zero byte reads
     * back as true. The read order must mirror the write order.
     */
    protected PushSetting(Parcel in) {
        title = in.readString();
        type = in.readString();
        value = in.readByte() != 0;
        isBottomItem = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(type);
        parcel.writeByte((byte) (value ? 1 : 0));
        parcel.writeByte((byte) (isBottomItem ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushSetting> CREATOR = new Creator<PushSetting>() {
        @Override
        public PushSetting createFromParcel(Parcel in) {
            return new PushSetting(in);
        }

        @Override
        public PushSetting[] newArray(int size) {
            return new PushSetting[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public boolean isBottomItem() {
        return isBottomItem;
    }

    public void setBottomItem(boolean bottomItem) {
        isBottomItem = bottomItem;
    }

    /**
     * Bound to the bind:marginLeft layout attribute. A parent item gets a left margin of 0, and
     * any other item gets 10dp converted to pixels by GraphicUtils.dp2px. The view's layout params
     * must already be MarginLayoutParams, or the cast throws. The params object is changed in
     * place.
     */
    @BindingAdapter("bind:marginLeft")
    public static void setMarginItem(View view, boolean isParentItem) {
        Context context = view.getContext();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = isParentItem ? 0 : GraphicUtils.dp2px(context, 10.0F);
    }
}
