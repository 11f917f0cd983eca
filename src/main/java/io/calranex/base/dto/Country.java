/*
 * Models a country choice as a lowercase country code, where "@" is a sentinel meaning all
 * countries, together with a checked flag for selection lists. It can be written to and read from
 * a Parcel. Its binding adapters show its name or its flag. A real country gets an untinted flag
 * bitmap from assets, while the all-countries entry shows a world icon whose tint depends on where
 * it is shown.
 */
package io.calranex.base.dto;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.calranex.base.R;
import io.calranex.base.utils.AssetUtils;

import java.util.Locale;

public class Country extends BaseObservable implements Parcelable {
    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
    /**
     * Builds the all-countries entry. "@" is unchanged by lowercasing, so isWorldWide still
     * matches it.
     */
    public static Country allCountry(boolean checked) {
        Country country = new Country("@");
        country.setChecked(checked);
        return country;
    }

    private String countryCode;
    private boolean isChecked;

    public Country(@NonNull String countryCode) {
        // Lowercasing lets flag lookup and the "@" check work for input such as "DE", which is
        // stored as "de".
        this.countryCode = countryCode.toLowerCase();
    }

    protected Country(Parcel in) {
        // Reads the fields in the same order writeToParcel writes them. The code is not lowercased
        // again because it was stored that way.
        this.countryCode = in.readString();
        this.isChecked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countryCode);
        dest.writeByte((byte) (this.isChecked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public boolean isWorldWide() {
        return "@".equals(countryCode);
    }

    public String getCountryName() {
        // Uses the Locale display name in the default language; "de" gives "Germany" under an
        // English locale. The sentinel returns "@" itself.
        return isWorldWide() ? "@" : new Locale("", countryCode).getDisplayCountry();
    }

    public String getDisplayCountryName(@NonNull Context context) {
        return isWorldWide() ? context.getString(R.string.all_countries) : getCountryName();
    }

    /**
     * Overwrites this instance's fields from target, so any holder of this reference sees the new
     * selection.
     */
    public void copy(@NonNull Country target) {
        this.countryCode = target.countryCode;
        this.isChecked = target.isChecked;
    }

    @BindingAdapter({"bind:countryName", "bind:allCountry"})
    public static void setCountryFlag(TextView textView, Country country, boolean showAllCountry) {
        Context context = textView.getContext();
        // The all-countries entry shows the search_no_country text when showAllCountry is false,
        // and the all_countries text otherwise.
        String display = country.isWorldWide() && !showAllCountry ? context.getString(R.string.search_no_country)
                : country.getDisplayCountryName(textView.getContext());
        textView.setText(display);
    }

    @BindingAdapter({"bind:country", "bind:allCountry"})
    public static void setCountryFlag(ImageView imageView, Country country, boolean showAllCountry) {
        // The image is hidden only for the all-countries entry with showAllCountry false. Every
        // other case makes it visible.
        if (country.isWorldWide()) {
            int visibility = showAllCountry ? View.VISIBLE : View.GONE;
            imageView.setVisibility(visibility);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        if (!country.isWorldWide()) {
            imageView.setImageBitmap(AssetUtils.getCountryImageRes(imageView.getContext(), country.countryCode));
            // Clears any tint left from the world icon, since a reused view may have shown it
            // before.
            imageView.setColorFilter(null);
        } else {
            imageView.setImageResource(R.drawable.ic_world_wide);
            // The tint shows the checked state: accent when checked, the normal button color
            // otherwise.
            imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), country.isChecked() ? R.color.accent
                    : R.color.actionbar_bottom_button_normal));
        }
    }

    @BindingAdapter("bind:countryFeed")
    public static void setCountryFlagWorldWide(ImageView view, Country country) {
        if (country.isWorldWide()) {
            view.setImageResource(R.drawable.ic_world_wide);
            // In the feed the world icon always uses the main text color, whatever the checked
            // state.
            view.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.text_main));
        } else {
            view.setImageBitmap(AssetUtils.getCountryImageRes(view.getContext(), country.countryCode));
            view.setColorFilter(null);
        }
    }
}
