/*
 * Holds search filter settings (search type, coordinates, age range, distance in meters, gender,
 * two countries, languages, ethnicities, sex roles and location state), moves them through Android
 * Parcels, and turns them into display text and a language query string. buildDefault supplies
 * starting values. The ethnicity and sex-role getters create their lists on demand, and
 * shouldReset and writeToParcel rely on that. isFilterChanged compares this filter with the one
 * AppFilterHelper holds by way of equals. copy moves only the location fields and the two enum
 * lists from another filter, and the parcel write and read order must stay identical.
 */
package io.calranex.base.dto;

import android.content.Context;
import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.calranex.base.R;
import io.calranex.base.data.AppFilterHelper;
import io.calranex.base.enums.Ethnicity;
import io.calranex.base.enums.Gender;
import io.calranex.base.enums.LanguageLevel;
import io.calranex.base.enums.SearchType;
import io.calranex.base.enums.SexRole;
import io.calranex.base.helpers.Configure;
import io.calranex.base.utils.CollectionUtils;
import io.calranex.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Filter extends BaseObservable implements Parcelable {

    public static final Parcelable.Creator<Filter> CREATOR = new Parcelable.Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel source) {
            return new Filter(source);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
    /**
     * Distance is kept in meters; this divisor turns it into whole kilometers, e.g. 200000 becomes
     * 200.
     */
    private static final int KM_TO_M = 1000;
    private SearchType searchType;
    private double latitude;
    private double longitude;
    private int ageMax;
    private int ageMin;
    private int distance;
    private Gender gender;
    private Country countryFilter;
    private Country countryFeed;
    private List<Language> languages;
    private boolean sessionExpired;
    private String locationName;
    private boolean isCurrentLocation;
    private List<Ethnicity> ethnicities;
    private List<SexRole> sexRoles;

    public Filter() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change on one side must be
     * mirrored on the other.
     */
    protected Filter(Parcel in) {
        // writeToParcel stores a null search type as an empty string, which valueOf rejects with
        // IllegalArgumentException, so a null value comes back as null here.
        try {
            this.searchType = SearchType.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            this.searchType = null;
        }
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.ageMax = in.readInt();
        this.ageMin = in.readInt();
        this.distance = in.readInt();
        // Same empty-string convention for a null gender.
        try {
            this.gender = Gender.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            this.gender = null;
        }
        this.countryFilter = in.readParcelable(Country.class.getClassLoader());
        this.countryFeed = in.readParcelable(Country.class.getClassLoader());
        // A list written as null by writeTypedList comes back null here, and getLanguages then
        // hands out an empty list instead.
        this.languages = in.createTypedArrayList(Language.CREATOR);
        this.sessionExpired = in.readByte() != 0;
        this.locationName = in.readString();
        this.isCurrentLocation = in.readByte() != 0;
        // Ethnicities and sex roles travel as lists of enum names; a name matching no constant
        // makes valueOf throw out of this constructor, since it is not caught as above.
        List<String> stringList = new ArrayList<String>();
        in.readList(stringList, null);
        this.ethnicities = new ArrayList<>();
        for (String item : stringList) {
            this.ethnicities.add(Ethnicity.valueOf(item));
        }
        stringList = new ArrayList<String>();
        in.readList(stringList, null);
        this.sexRoles = new ArrayList<>();
        for (String item : stringList) {
            this.sexRoles.add(SexRole.valueOf(item));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Enums are written by name and null as an empty string, which the parcel constructor maps
        // back to null.
        dest.writeString(searchType != null ? searchType.name() : "");
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(ageMax);
        dest.writeInt(ageMin);
        dest.writeInt(distance);
        // gender could null
        dest.writeString(gender != null ? gender.name() : "");
        dest.writeParcelable(countryFilter, flags);
        dest.writeParcelable(countryFeed, flags);
        dest.writeTypedList(languages);
        dest.writeByte((byte) (this.sessionExpired ? 1 : 0));
        dest.writeString(this.locationName);
        dest.writeByte((byte) (this.isCurrentLocation ? 1 : 0));
        // Goes through the getters, so a null list is written as an empty one.
        List<String> ethnicitiesAsString = new ArrayList<String>();
        for (Ethnicity item : getEthnicities()) {
            ethnicitiesAsString.add(item.name());
        }
        dest.writeList(ethnicitiesAsString);
        List<String> sexRolesAsString = new ArrayList<String>();
        for (SexRole item : getSexRoles()) {
            sexRolesAsString.add(item.name());
        }
        dest.writeList(sexRolesAsString);
    }

    public SearchType getSearchType() {
        return searchType;
    }

    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getAgeMax() {
        return ageMax;
    }

    public void setAgeMax(int ageMax) {
        this.ageMax = ageMax;
    }

    public int getAgeMin() {
        return ageMin;
    }

    public void setAgeMin(int ageMin) {
        this.ageMin = ageMin;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Country getCountryFilter() {
        return countryFilter;
    }

    public void setCountryFilter(Country countryFilter) {
        this.countryFilter = countryFilter;
    }

    /**
     * When CollectionUtils.isEmpty reports the stored list empty, a new list is returned without
     * being stored, so items added to it are not kept; use setLanguages to change the list.
     */
    public List<Language> getLanguages() {
        return !CollectionUtils.isEmpty(this.languages) ? this.languages : new ArrayList<Language>();
    }

    public void setLanguages(List<Language> languages) {
        this.languages = languages;
    }

    public boolean isSessionExpired() {
        return sessionExpired;
    }

    public void setSessionExpired(boolean sessionExpired) {
        this.sessionExpired = sessionExpired;
    }

    public Country getCountryFeed() {
        return countryFeed;
    }

    public void setCountryFeed(Country countryFeed) {
        this.countryFeed = countryFeed;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public boolean isCurrentLocation() {
        return isCurrentLocation;
    }

    public void setCurrentLocation(boolean currentLocation) {
        isCurrentLocation = currentLocation;
    }

    /**
     * Creates and stores an empty list on first access, so callers can add to the returned list
     * and the change stays in this filter.
     */
    public List<Ethnicity> getEthnicities() {
        if (this.ethnicities == null) {
            this.ethnicities = new ArrayList<>();
        }
        return this.ethnicities;
    }

    public void setEthnicities(List<Ethnicity> ethnicities) {
        this.ethnicities = ethnicities;
    }

    /**
     * Same on-demand creation as getEthnicities.
     */
    public List<SexRole> getSexRoles() {
        if (this.sexRoles == null) {
            this.sexRoles = new ArrayList<>();
        }
        return this.sexRoles;
    }

    public void setSexRoles(List<SexRole> sexRoles) {
        this.sexRoles = sexRoles;
    }

    /**
     * True when a required choice is missing: a null gender or search type, or an empty ethnicity
     * or sex-role list; through the getters a null list counts as empty.
     */
    public boolean shouldReset() {
        return getGender() == null
                || getSearchType() == null
                || this.getEthnicities().isEmpty()
                || this.getSexRoles().isEmpty();
    }

    /**
     * Return min is 1 and it's km.
     */
    public int getDistanceKm() {
        // Below 1000 m the result is clamped to 1, otherwise integer division drops the remainder,
        // so 999 gives 1, 1999 gives 1 and 200000 gives 200.
        return distance < KM_TO_M ? 1 : distance / KM_TO_M;
    }

    /**
     * Fills the filter_age_ranger string with ageMin first and ageMax second.
     */
    public String getAgeRanger(Context context) {
        return context.getString(
                R.string.filter_age_ranger,
                ageMin,
                ageMax
        );
    }

    /**
     * A null gender and any constant other than MALE or FEMALE both fall through to the
     * both-genders text.
     */
    public String getGender(Context context) {
        if (this.gender == null) {
            return context.getString(R.string.filter_both_mw);
        }
        switch (this.gender) {
            case MALE:
                return context.getString(R.string.filter_men);
            case FEMALE:
                return context.getString(R.string.filter_women);
            default:
                return context.getString(R.string.filter_both_mw);
        }
    }

    /**
     * A checked any-language entry returns the any-language text at once; otherwise the country
     * names of checked entries are joined with ", ", and with nothing checked the result is an
     * empty string.
     */
    public String getLanguagesText(Context context) {
        String text = "";
        List<Language> list = new ArrayList<>();
        for (Language item : languages) {
            if (item.isAnyLanguage() && item.isChecked()) {
                return context.getString(R.string.filter_any_language);
            }
            if (item.isChecked()) {
                list.add(item);
            }
        }
        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            text += list.get(i).getCountryName() + (i == listSize - 1 ? "" : ", ");
        }
        return text;
    }

    /**
     * Picks the unit by size: 1500 gives "1" plus the km suffix with the remainder dropped, 800
     * gives "800" plus the m suffix.
     */
    private String getKmToMeter(@NonNull Context context) {
        String text = "";
        if (distance >= KM_TO_M) {
            text = distance / KM_TO_M + context.getString(R.string.discovery_km);
        } else if (distance < KM_TO_M) {
            text = distance + context.getString(R.string.discovery_m);
        }
        return text;
    }

    /**
     * Each checked entry that is not the any-language entry appends a comma and its code, then the
     * leading comma is cut, so checked codes en and fr give "en,fr"; nothing checked gives an
     * empty string.
     */
    public String getLanguagesSearch() {
        String mLanguageSearch = "";
        for (Language language : languages) {
            mLanguageSearch += (language.isChecked() && !language.isAnyLanguage()) ? ("," + language.getLanguageCode()) : "";
        }
        if (!TextUtils.isEmpty(mLanguageSearch)) {
            return mLanguageSearch.substring(1);
        }
        return mLanguageSearch;
    }

    /**
     * Empty when no language is selected; two or more codes give the multiple-languages text; a
     * single code becomes its language name in the default locale via Locale.getDisplayLanguage,
     * followed by the dot string.
     */
    private String getSpeakingLanguages(Context context) {
        if (TextUtils.isEmpty(getLanguagesSearch())) {
            return "";
        }
        String[] languages = getLanguagesSearch().split(",");
        if (languages.length > 1) {
            return context.getString(R.string.discovery_multiple_languages);
        }
        return new Locale(languages[0]).getDisplayLanguage() + context.getString(R.string.dot);
    }

    /**
     * The third format argument is the language text followed directly by the location part: the
     * distance text for NEARBY, the filter country's display name for COUNTRY, and nothing for any
     * other or a null search type.
     */
    public String getStatusSearch(@NonNull Context context) {
        String location = "";
        if (this.getSearchType() != null) {
            switch (this.getSearchType()) {
                case NEARBY:
                    location = getKmToMeter(context);
                    break;
                case COUNTRY:
                    location = this.getCountryFilter().getDisplayCountryName(context);
            }
        }
        return context.getString(R.string.filter_status_header,
                getAgeRanger(context),
                getGender(context),
                getSpeakingLanguages(context) + location
        );
    }

    /**
     * Returns the all text when CollectionUtils.equals matches the list against
     * Ethnicity.getSelectionList(), otherwise the display names joined with ", ".
     */
    public String getEthnicitiesString(Context context) {
        List<Ethnicity> ethnicities = getEthnicities();

        if (CollectionUtils.equals(ethnicities, Ethnicity.getSelectionList())) {
            return context.getString(R.string.filter_all);
        } else {
            String ethnicitiesString = "";
            for (int i = 0; i < ethnicities.size(); i++) {
                ethnicitiesString += ethnicities.get(i).getDisplayName(context);
                if (i != ethnicities.size() - 1) {
                    ethnicitiesString += ", ";
                }
            }
            return ethnicitiesString;
        }
    }

    /**
     * Same scheme as getEthnicitiesString, checked against SexRole.getSelectionList().
     */
    public String getSexRolesString(Context context) {
        List<SexRole> sexRoles = getSexRoles();

        if (CollectionUtils.equals(sexRoles, SexRole.getSelectionList())) {

            return context.getString(R.string.filter_all);
        } else {
            String sexRolesString = "";
            for (int i = 0; i < sexRoles.size(); i++) {
                sexRolesString += sexRoles.get(i).getDisplayName(context);
                if (i != sexRoles.size() - 1) {
                    sexRolesString += ", ";
                }
            }
            return sexRolesString;
        }
    }

    /**
     * Fixed values are ages 18 to 45 and a distance of 200000 meters, which getDistanceKm reports
     * as 200; gender, search type, ethnicities and sex roles come from Configure.
     */
    public static Filter buildDefault() {
        Filter mFilter = new Filter();

        mFilter.setAgeMax(45);
        mFilter.setAgeMin(18);
        mFilter.setDistance(200000);
        mFilter.setGender(Configure.DEFAULT_FILTER_GENDER);
        mFilter.setSearchType(Configure.DEFAULT_FILTER_TYPE_SEARCH);
        mFilter.setSessionExpired(false);

        mFilter.setCountryFilter(new Country("@"));
        mFilter.setCountryFeed(Country.allCountry(true));
        mFilter.setCurrentLocation(true);

        // set default ethnicity and sex roles to filter
        mFilter.setEthnicities(Configure.DEFAULT_FILTER_ETHNICITY);
        mFilter.setSexRoles(Configure.DEFAULT_FILTER_SEX_ROLE);

        // The list starts with a Language built from "@" and true, then one NOT_SPECIFIED entry
        // per configured code; the sort below reorders all of them by country name ignoring case,
        // that first entry included.
        List<Language> languages = new ArrayList<>();
        languages.add(new Language("@", true));

        for (String langCode : Configure.LANGUAGE_CODES) {
            languages.add(new Language(langCode, LanguageLevel.NOT_SPECIFIED));
        }
        //Sort by language name
        Collections.sort(languages,
                (lang1, lang2) -> lang1.getCountryName().compareToIgnoreCase(lang2.getCountryName()));
        mFilter.setLanguages(languages);
        return mFilter;
    }

    /**
     * Compares only the checked flags, matched by index, so both lists must hold the same
     * languages in the same order for the result to mean anything.
     */
    private boolean equalsLanguages(@NonNull List<Language> newLanguages) {
        boolean equals = true;
        if (!CollectionUtils.isEmpty(newLanguages) && !CollectionUtils.isEmpty(getLanguages()) && newLanguages.size() == this.languages.size()) {
            for (int i = 0; i < this.languages.size(); i++) {
                if (languages.get(i).isChecked() != newLanguages.get(i).isChecked()) {
                    return false;
                }
            }
        }
        return equals;
    }

    // check old is changed or not
    public boolean isFilterChanged(Context context) {
        // Fields that equals leaves out never count as a change here.
        return !equals(AppFilterHelper.getInstance().getFilter(context));
    }

    /**
     * Compares search type, both ages, distance, gender, the country codes of both countries,
     * language checked flags, exact double coordinates, ethnicities and sex roles; sessionExpired,
     * locationName and isCurrentLocation are not compared, and both filters need non-null
     * countries.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o.getClass() == getClass()) {
            Filter filter = (Filter) o;
            return searchType == filter.getSearchType()
                    && ageMin == filter.getAgeMin()
                    && ageMax == filter.getAgeMax()
                    && distance == filter.getDistance()
                    && gender == filter.getGender()
                    && StringUtils.equals(countryFeed.getCountryCode(), filter.getCountryFeed().getCountryCode())
                    && StringUtils.equals(countryFilter.getCountryCode(), filter.getCountryFilter().getCountryCode())
                    && equalsLanguages(filter.getLanguages())
                    && latitude == filter.getLatitude()
                    && longitude == filter.getLongitude()
                    && CollectionUtils.equals(this.ethnicities, filter.getEthnicities())
                    && CollectionUtils.equals(this.sexRoles, filter.getSexRoles());
        }
        return false;
    }

    /**
     * Takes coordinates, location name, the current-location flag and the two enum lists and
     * leaves all other fields; the lists are the very objects the source filter holds, so later
     * edits through either filter show in both.
     */
    public void copy(@NonNull Filter from) {
        this.latitude = from.getLatitude();
        this.longitude = from.getLongitude();
        this.locationName = from.getLocationName();
        // getter starts with is
        this.isCurrentLocation = from.isCurrentLocation();
        this.sexRoles = from.getSexRoles();
        this.ethnicities = from.getEthnicities();
    }
}
