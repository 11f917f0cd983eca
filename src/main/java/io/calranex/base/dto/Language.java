/*
 * Holds one spoken language, which Gson fills from JSON and which is passed between Android
 * components as a Parcel. The parcel constructor reads the fields in the same order writeToParcel
 * writes them: code, level name, type, checked flag. The getters normalize the raw fields: the
 * code is lowercased and a null level becomes NOT_SPECIFIED. getTypeHeader and copy build on those
 * normalized values. The static setTypeface is a data-binding adapter for the "bind:font"
 * attribute.
 */
package io.calranex.base.dto;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.R;
import io.calranex.base.enums.LanguageLevel;

import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class Language implements Parcelable {

    public static final int TYPE_ADDED = 0;
    public static final int TYPE_OTHER = 1;

    @SerializedName("language_code")
    private String languageCode;

    @SerializedName("language_level")
    private LanguageLevel languageLevel;

    private String type;

    private boolean isChecked;

    public Language() {
    }

    public Language(String languageCode, LanguageLevel languageLevel) {
        this.languageCode = languageCode;
        this.languageLevel = languageLevel;
    }

    public Language(String language, boolean isChecked) {
        this.languageCode = language;
        this.isChecked = isChecked;
    }

    protected Language(Parcel in) {
        languageCode = in.readString();
        try {
            // writeToParcel writes a null level as an empty string, and valueOf("") throws
            // IllegalArgumentException, so the catch turns that case back into null.
            languageLevel = LanguageLevel.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            languageLevel = null;
        }

        type = in.readString();
        isChecked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(languageCode);
        // An enum cannot be written directly, so its name is stored and mapped back with valueOf
        // on read.
        dest.writeString(languageLevel != null ? languageLevel.name() : "");
        dest.writeString(type);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getLanguageCode() {
        // Lowercasing uses Locale.ROOT so the result does not depend on the device locale, for
        // example "EN" becomes "en".
        return languageCode.toLowerCase(Locale.ROOT);
    }

    public LanguageLevel getLanguageLevel() {
        return languageLevel == null ? LanguageLevel.NOT_SPECIFIED : languageLevel;
    }

    public void setLanguageLevel(LanguageLevel languageLevel) {
        this.languageLevel = languageLevel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The code "@" marks the "any language" entry, which getCountryNameSpeaking shows as a string
     * resource instead of a locale name.
     */
    public boolean isAnyLanguage() {
        return "@".equals(languageCode);
    }

    public String getCountryName() {
        // The display name is in the device's default locale, for example "de" gives "German" on
        // an English device.
        return new Locale(languageCode).getDisplayLanguage();
    }

    public String getCountryNameSpeaking(Context context) {
        return isAnyLanguage() ? context.getString(R.string.filter_any_language) : getCountryName();
    }

    /**
     * The result is TYPE_OTHER only when no level is set and the code is non-empty. For example
     * ("fr", null) gives TYPE_OTHER, ("fr", a real level) gives TYPE_ADDED, and an empty code
     * gives TYPE_ADDED.
     */
    public int getTypeHeader() {
        return (getLanguageLevel() == LanguageLevel.NOT_SPECIFIED && !TextUtils.isEmpty(languageCode)) ?
                TYPE_OTHER : TYPE_ADDED;
    }

    public String getTypeHeaderText(Context context) {
        return context.getString(getTypeHeader() == TYPE_ADDED ? R.string.settings_languages_speak :
                R.string.settings_languages_another);
    }

    public static final Creator<Language> CREATOR = new Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel in) {
            return new Language(in);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };

    /**
     * Overwrites this instance and returns it for chaining. Because it reads through the getters,
     * the copied code is lowercased and a null level arrives as NOT_SPECIFIED.
     */
    public Language copy(@NonNull Language object) {
        languageCode = object.getLanguageCode();
        languageLevel = object.getLanguageLevel();
        type = object.getType();
        isChecked = object.isChecked();
        return this;
    }

    /**
     * When isBold is true the medium font path resource is applied, and when false the regular
     * one.
     */
    @BindingAdapter(value = "bind:font")
    public static void setTypeface(TextView textView, boolean isBold) {
        Context context = textView.getContext();
        CalligraphyUtils.applyFontToTextView(context, textView, context.getString(isBold ?
                R.string.font_path_medium : R.string.font_path_regular));
    }

}
