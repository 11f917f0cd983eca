/*
 * Represents an emoticon by an enum value, plus a creation time, a selection flag and an optional
 * nested emoticon. It is read from JSON through Gson and passed through Parcels. When the enum is
 * absent, the uuid and drawable lookups fall back to an empty string and 0. The binding adapters
 * show a default tap icon for a null or unknown emoticon. Static helpers build the full selectable
 * list and the unknown placeholder.
 */
package io.calranex.base.dto;

import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.R;
import io.calranex.base.enums.EmoticonEnum;
import io.calranex.base.helpers.Helpers;
import io.calranex.base.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Emoticon extends BaseObservable implements Parcelable {
    public static final Creator<Emoticon> CREATOR = new Creator<Emoticon>() {
        @Override
        public Emoticon createFromParcel(Parcel in) {
            return new Emoticon(in);
        }

        @Override
        public Emoticon[] newArray(int size) {
            return new Emoticon[size];
        }
    };

    @SerializedName("uuid")
    private EmoticonEnum emoticonEnum;
    @SerializedName("created_at")
    private Date createdAt;
    private boolean selected;
    @SerializedName("emoticon")
    private Emoticon emoticon;

    /**
     * Only wraps another emoticon as the nested value. emoticonEnum stays null, so getUuid and
     * getResId return their fallbacks.
     */
    public Emoticon(Emoticon emot) {
        emoticon = emot;
    }

    public Emoticon(EmoticonEnum emoticon) {
        this.emoticonEnum = emoticon;
    }

    protected Emoticon(Parcel in) {
        // A name that matches no constant throws IllegalArgumentException and is read back as
        // null. That includes the empty string written for a null enum.
        try {
            emoticonEnum = EmoticonEnum.valueOf(in.readString());
        } catch (IllegalArgumentException ignored) {
            emoticonEnum = null;
        }
        createdAt = DateUtils.readDate(in);
        selected = in.readByte() != 0;
        // Reads the nested emoticon recursively, using this class's loader.
        emoticon = in.readParcelable(Emoticon.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes "" instead of null so the reader's valueOf gets a string and its catch maps it
        // back to null.
        dest.writeString(emoticonEnum != null ? emoticonEnum.name() : "");
        DateUtils.writeDate(dest, createdAt);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeParcelable(emoticon, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Emoticon getEmoticon() {
        return emoticon;
    }

    public String getUuid() {
        return emoticonEnum != null ? emoticonEnum.getUuid() : "";
    }

    public int getResId() {
        return emoticonEnum != null ? emoticonEnum.getResId() : 0;
    }

    public boolean isUnknownEmoticon() {
        // True when the uuid equals that of the NONE constant, which includes instances built by
        // getUnkownEmoticon.
        return EmoticonEnum.NONE.getUuid().equals(getUuid());
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public EmoticonEnum getEmoticonEnum() {
        return emoticonEnum;
    }

    public static List<Emoticon> initEmoticonDialogs() {
        List<Emoticon> emoticonList = new ArrayList<>();
        // Adds one entry per enum constant in declaration order, NONE included. Each entry is
        // unselected and has no date.
        for (EmoticonEnum emoticon : EmoticonEnum.values()) {
            Emoticon em = new Emoticon(emoticon);
            emoticonList.add(em);
        }

        return emoticonList;
    }

    public static Emoticon getUnkownEmoticon() {
        return new Emoticon(EmoticonEnum.NONE);
    }

    public void copy(@NonNull Emoticon target) {
        // The date and the nested emoticon are shared by reference with target, not duplicated.
        this.emoticonEnum = target.emoticonEnum;
        this.createdAt = target.getCreatedAt();
        this.emoticon = target.getEmoticon();
        this.selected = target.isSelected();
    }

    @BindingAdapter("bind:emoticonProfileWidth")
    public static void bindEmoticonProfileWidth(View view, int emoticonCount) {
        // Splits the screen width evenly: a 1080 px screen with 4 emoticons gives 270 px each. A
        // count of 0 or less leaves the width unchanged and avoids dividing by zero.
        if (emoticonCount > 0) {
            int screenWidth = Helpers.getScreenWidth(view.getContext());
            view.getLayoutParams().width = screenWidth / emoticonCount;
        }
    }

    @BindingAdapter("bind:emoticon")
    public static void loadEmoticon(ImageView imageView, Emoticon emoticon) {
        // A null or unknown emoticon shows ic_taps. Otherwise the enum's drawable is used, which
        // is 0 when the enum is absent.
        int resId = emoticon == null || emoticon.isUnknownEmoticon() ? R.drawable.ic_taps : emoticon.getResId();
        imageView.setImageResource(resId);
    }

    @BindingAdapter("bind:emoticonImage")
    public static void bindEmoticonImage(ImageView imageView, @DrawableRes int imageRes) {
        imageView.setImageResource(imageRes);
    }
}
