/*
 * Holds one user profile that Gson fills from server JSON through the SerializedName keys, that
 * moves between Android components as a Parcelable, and that turns raw fields into display text.
 * The Parcel constructor must read every field in exactly the order writeToParcel writes them,
 * after the Thumbnail state both hand to the superclass. Each enum travels as its name, or "" when
 * null, and a failed valueOf on read restores null. copy merges another user's profile into this
 * instance, and equals and hashCode compare only profile attributes. The static BindingAdapter
 * methods serve layouts that bind images, margins, sizes and fonts.
 */
package io.calranex.base.dto;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.annotations.SerializedName;

import io.calranex.base.AppConfig;
import io.calranex.base.R;
import io.calranex.base.enums.Ethnicity;
import io.calranex.base.enums.FriendStatus;
import io.calranex.base.enums.Gender;
import io.calranex.base.enums.LookingFor;
import io.calranex.base.enums.MatchStatus;
import io.calranex.base.enums.RelationshipStatus;
import io.calranex.base.enums.SexRole;
import io.calranex.base.enums.UserType;
import io.calranex.base.helpers.AppConfigureHelper;
import io.calranex.base.helpers.DateTimeHelper;
import io.calranex.base.services.api.types.BirthdayDate;
import io.calranex.base.services.api.types.SubscriptionExpirationDate;
import io.calranex.base.utils.AssetUtils;
import io.calranex.base.utils.CollectionUtils;
import io.calranex.base.utils.DateUtils;
import io.calranex.base.utils.GraphicUtils;
import io.calranex.base.utils.StringUtils;
import io.calranex.base.utils.UnitLocale;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class User extends Thumbnail implements Parcelable {

    public static final String TYPE_COLLECTION = "user_collection";
    public static final String TYPE_ADVERT = "advert";
    /**
     * NOT_SET (0) marks an absent age, height or weight. The Context overloads of getHeight and
     * getWeight return "" for it and render any negative value, such as NON_DISCLOSURE, as the
     * non-disclosure text.
     */
    public static final int NOT_SET = 0;
    public static final int NON_DISCLOSURE = -1;

    @SerializedName("user_id")
    private String id;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("jabber_id")
    private String jabberId;
    @SerializedName("jabber_password")
    private String jabberPassword;
    @SerializedName("city")
    private String city;
    @SerializedName("gender")
    private Gender gender;
    @SerializedName("email")
    private String email;
    @SerializedName("email_not_given")
    private boolean emailNotGiven;
    @SerializedName("username")
    private String username;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("bio")
    private String bio;
    @SerializedName("language")
    private String language;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("location")
    private String location;
    @SerializedName("is_premium_user")
    private boolean isPremiumUser;
    @SerializedName("date_of_birth")
    private BirthdayDate dateOfBirth;
    @SerializedName("languages")
    private List<Language> languages;
    @SerializedName("sections")
    private List<Section> sections;
    @SerializedName("discoverable")
    private boolean discoverable;
    @SerializedName("password_changeable")
    private boolean passwordChangeable;
    @SerializedName("distance_away")
    private float distanceAway;
    @SerializedName("friend_status")
    private FriendStatus friendStatus;
    /**
     * Nested users under the "items" key, parceled recursively through this class's own CREATOR.
     */
    @SerializedName("items")
    private List<User> users;
    @SerializedName("emoticons")
    private List<EmoticonParent> emoticons;
    @SerializedName("account_status")
    private String accountStatus;
    @SerializedName("profile_photos")
    private ProfilePhotos profilePhotos;
    @SerializedName("emoticon")
    private Emoticon emoticon;
    @SerializedName("gifts")
    private List<Gift> gifts;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("registration_date")
    private Date registrationDate;
    @SerializedName("usertype")
    private UserType userType;
    @SerializedName("incognito_mode")
    private boolean incognitoMode;
    @SerializedName("match_status")
    private MatchStatus matchStatus;
    @SerializedName("subscription_expired_date")
    private SubscriptionExpirationDate subscriptionExpiredDate;
    @SerializedName("height")
    private float height;
    @SerializedName("weight")
    private float weight;
    @SerializedName("sex_role")
    private SexRole sexRole;
    @SerializedName("ethnicity")
    private Ethnicity ethnicity;
    @SerializedName("relationship_status")
    private RelationshipStatus relationshipStatus;
    @SerializedName("looking_for")
    private List<LookingFor> lookingFors;

    /**
     * These two flags have no SerializedName key; they are set locally and carried only through
     * the Parcel round trip.
     */
    private boolean isLoading;
    private boolean loggedIn;

    public User() {
    }

    public User(boolean isLoading) {
        setLoading(isLoading);
    }

    public User(String userId) {
        this.id = userId;
    }

    /**
     * The read order here must match writeToParcel step for step, or every later field is misread.
     * Each enum is read as a name. The writer puts "" for null, valueOf("") throws
     * IllegalArgumentException, and the catch turns that back into null.
     */
    protected User(Parcel in) {
        super(in);
        id = in.readString();
        uuid = in.readString();
        jabberId = in.readString();
        jabberPassword = in.readString();
        city = in.readString();
        try {
            gender = Gender.valueOf(in.readString());
        } catch (IllegalArgumentException e){
            gender = null;
        }
        email = in.readString();
        emailNotGiven = in.readByte() != 0;
        username = in.readString();
        fullName = in.readString();
        bio = in.readString();
        language = in.readString();
        countryCode = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        location = in.readString();
        isPremiumUser = in.readByte() != 0;
        // Goes through the setter so the plain Date from DateUtils is converted to BirthdayDate,
        // the type the field holds.
        setDateOfBirth(DateUtils.readDate(in));
        languages = in.createTypedArrayList(Language.CREATOR);
        sections = in.createTypedArrayList(Section.CREATOR);
        discoverable = in.readByte() != 0;
        passwordChangeable = in.readByte() != 0;
        distanceAway = in.readFloat();
        try {
            friendStatus = FriendStatus.valueOf(in.readString());
        } catch (IllegalArgumentException e){
            friendStatus = null;
        }
        // Uses this class's CREATOR, so nested users are rebuilt with this same constructor.
        users = in.createTypedArrayList(CREATOR);
        emoticons = in.createTypedArrayList(EmoticonParent.CREATOR);
        accountStatus = in.readString();
        profilePhotos = in.readParcelable(ProfilePhotos.class.getClassLoader());
        emoticon = in.readParcelable(Emoticon.class.getClassLoader());
        gifts = in.createTypedArrayList(Gift.CREATOR);
        type = in.readString();
        title = in.readString();
        registrationDate = DateUtils.readDate(in);
        try {
            userType = UserType.valueOf(in.readString());
        } catch (IllegalArgumentException e){
            userType = null;
        }
        incognitoMode = in.readByte() != 0;
        isLoading = in.readByte() != 0;
        loggedIn = in.readByte() != 0;
        try {
            matchStatus = MatchStatus.valueOf(in.readString());
        } catch (IllegalArgumentException e){
            matchStatus = null;
        }
        setSubscriptionExpiredDate(DateUtils.readDate(in));
        height = in.readFloat();
        weight = in.readFloat();
        try {
            sexRole = SexRole.valueOf(in.readString());
        } catch (IllegalArgumentException e){
            sexRole = null;
        }
        try {
            ethnicity = Ethnicity.valueOf(in.readString());
        } catch (IllegalArgumentException e){
            ethnicity = null;
        }
        try {
            relationshipStatus = RelationshipStatus.valueOf(in.readString());
        } catch (IllegalArgumentException e){
            relationshipStatus = null;
        }
        // lookingFors arrives as a list of constant names written by writeToParcel, and each name
        // is mapped back with LookingFor.valueOf.
        List<String> ps = new ArrayList<>();
        in.readList(ps, null);
        lookingFors = new ArrayList<>();
        for(String p : ps){
            lookingFors.add(LookingFor.valueOf(p));
        }
    }

    /**
     * When getAge returns NOT_SET only the trimmed full name is shown. Otherwise name and age are
     * formatted together, e.g. age 25 fills the profile_detail_full_name pattern with the name and
     * 25.
     */
    public String getUsernameDetail(Context context) {
        int age = getAge();
        return age == NOT_SET ? getFullName()
                : context.getString(R.string.profile_detail_full_name, getFullName(), age);
    }

    /**
     * The second slot is the sex role when AppConfig.isDatingGayLesApps() is true, and the gender
     * otherwise. Age, sex role and distance collapse to "" when absent (a user known only from the
     * chat list has none of them). A present distance is prefixed by
     * the dot separator.
     */
    public String getFullDetailShow(Context context){
        int age = getAge();
        // getGender never returns null because it falls back to Gender.NONE, so only the sex role
        // needs a null guard. getDistances is called twice, once to test for empty and once to
        // append.
        return context.getString(
                R.string.profile_detail_full,
                age == NOT_SET ? "" : age,
                AppConfig.isDatingGayLesApps() ? (getSexRole() == null ? "" : getSexRole().getDisplayName(context)) : getGender().getDisplayName(context),
                TextUtils.isEmpty(getDistances(context)) ? "" : context.getString(R.string.dot) + getDistances(context)
        );
    }

    /**
     * LIKED or SUPERLIKED yields the "you liked someone" sentence, with the matching liked or
     * super-liked word and the full name. MATCHED yields the mutual-like text, and null or any
     * other status yields "".
     */
    public String getLikeStatus(Context context){
        if(matchStatus == MatchStatus.LIKED || matchStatus == MatchStatus.SUPERLIKED){
            String currentLikeStatus = context.getString(matchStatus == MatchStatus.SUPERLIKED
                    ? R.string.super_liked
                    : R.string.liked);
            return context.getString(R.string.you_liked_someone, currentLikeStatus, getFullName());
        } else {
            return matchStatus == MatchStatus.MATCHED
                    ? context.getString(R.string.both_liked_together)
                    : "";
        }
    }

    /**
     * Treats distanceAway as metres. From 10 000 up it shows whole kilometres: 15 400 casts to 15
     * 400 and divides as an int to 15, so the fraction is dropped. Between 0 and 10 000 it shows
     * the fixed under-10 km text with no number, and 0 or a negative distance gives "".
     */
    private String getDistances(Context context){
        float distance = getDistanceAway();
        if(distance >= 10 * 1000){ // km
            return context.getString(R.string.profile_distance_km, (int) distance / 1000);
        } else if (distance > 0 && distance < 10 * 1000){
            return context.getString(R.string.profile_distance_km_unless10);
        } else {
            return "";
        }
    }

    public String getJoiningDate() {
        return DateTimeHelper.format(registrationDate, "MMM dd, yyyy hh:mm a");
    }

    /**
     * Builds one line per language, such as "VI : Beginner", from the display name of a Locale
     * made from the code and the level's display name. "\n" is passed only for lines before the
     * last, and trim removes stray edge whitespace. It reads the field directly, so duplicates
     * that getLanguages would drop are still shown.
     */
    public String getLanguagesText(Context context) {
        String str = "";
        if (!CollectionUtils.isEmpty(languages)) {
            int size = languages.size();
            for (int i = 0; i < size; i++) {
                Language language = languages.get(i);
                // ex: VI : Beginner
                //     EN : Mastery
                Locale locale = new Locale(language.getLanguageCode());
                str += context.getString(R.string.profile_language_details, locale.getDisplayLanguage(),
                        language.getLanguageLevel().getDisplayName(context),
                        i < size - 1 ? "\n" : "");

            }
        }
        return str.trim();
    }

    /**
     * With gifts present it shows the plural label and the count, e.g. 3 gifts gives the gifts
     * string plus " (3)". A null or empty list gives the singular label.
     */
    public String getGiftsCountText(Context context) {
        if (!CollectionUtils.isEmpty(getGifts())) {
            return context.getString(R.string.gifts) + " (" + getGifts().size() + ")";
        } else {
            return context.getString(R.string.gift);
        }
    }

    public String getCountryName() {
        return TextUtils.isEmpty(countryCode) ? "" : new Country(countryCode).getCountryName();
    }

    /**
     * Null ids read as "", so copy, which goes through this getter, stores "" rather than null.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getJabberId() {
        return jabberId;
    }

    public void setJabberId(String jabberId) {
        this.jabberId = jabberId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Gender getGender() {
        return gender == null ? Gender.NONE : gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public boolean isEmailNotGiven() {
        return emailNotGiven;
    }

    public String getDateOfBirthDay() {
        return DateTimeHelper.format(dateOfBirth, "dd");
    }

    public String getDateOfBirthMonth() {
        return DateTimeHelper.format(dateOfBirth, "MMM");
    }

    public String getDateOfBirthYear() {
        return DateTimeHelper.format(dateOfBirth, "yyyy");
    }

    public String formatDateOfBirth() {
        return DateTimeHelper.formatUI_DateOfBirth(dateOfBirth);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Trims on every read, so copy stores the trimmed name.
     */
    public String getFullName() {
        return fullName == null ? "" : fullName.trim();
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Raw server flag only. isPremium also requires an unexpired subscription.
     */
    private boolean isPremiumUser() {
        return isPremiumUser;
    }

    public void setPremiumUser(boolean premiumUser) {
        this.isPremiumUser = premiumUser;
    }

    @Nullable
    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        // BirthdayDate.cast converts the plain Date, which lets copy and the Parcel constructor
        // pass ordinary Dates.
        this.dateOfBirth = BirthdayDate.cast(dateOfBirth);
    }

    public List<Language> getLanguages() {
        // Removes later entries whose language code matches an earlier one, ignoring case, in
        // place on the stored list, keeping the first occurrence. k is stepped back after remove
        // because the next element has shifted into slot k. For example, [en, EN, vi] at i=0, k=1
        // drops EN, then k returns to 1 and checks vi, leaving [en, vi]. The list must therefore
        // support remove.
        if (!CollectionUtils.isEmpty(languages)) {
            for (int i = 0; i < languages.size(); i++) {
                for (int k = i + 1; k < languages.size(); k++) {
                    if (languages.get(i).getLanguageCode().equalsIgnoreCase(languages.get(k).getLanguageCode())) {
                        languages.remove(k);
                        k--;
                    }
                }
            }
        }
        return languages;
    }

    public void setLanguages(List<Language> languages) {
        this.languages = languages;
    }

    public List<Section> getSections() {
        return sections;
    }

    public float getDistanceAway() {
        return distanceAway;
    }

    public FriendStatus getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(FriendStatus friendStatus) {
        this.friendStatus = friendStatus;
    }

    public List<User> getUsers() {
        return users;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Returns this so the one-argument boolean constructor and callers can chain it.
     */
    public User setLoading(boolean loading) {
        isLoading = loading;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJabberPassword() {
        return jabberPassword;
    }

    public boolean isDiscoverable() {
        return discoverable;
    }

    public void setDiscoverable(boolean discoverable) {
        this.discoverable = discoverable;
    }

    public boolean isPasswordChangeable() {
        return passwordChangeable;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public ProfilePhotos getProfilePhotos() {
        return profilePhotos;
    }

    public void setProfilePhotos(ProfilePhotos profilePhotos) {
        this.profilePhotos = profilePhotos;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getRegistrationDate() {
        return registrationDate;
    }

    public List<EmoticonParent> getEmoticons() {
        return emoticons;
    }

    public void setEmoticons(List<EmoticonParent> emoticons) {
        this.emoticons = emoticons;
    }

    public Emoticon getEmoticon() {
        return emoticon;
    }

    public void setEmoticon(Emoticon emoticon) {
        this.emoticon = emoticon;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public boolean isIncognitoMode() {
        return incognitoMode;
    }

    public void setIncognitoMode(boolean incognitoMode) {
        this.incognitoMode = incognitoMode;
    }

    @Nullable
    public MatchStatus getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(MatchStatus matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String formatSubscriptionExpirationDate() {
        return DateTimeHelper.format(subscriptionExpiredDate, "MMM dd, yyyy");
    }

    public Date getSubscriptionExpiredDate() {
        return subscriptionExpiredDate;
    }

    public void setSubscriptionExpiredDate(Date subscriptionExpiredDate) {
        this.subscriptionExpiredDate = SubscriptionExpirationDate.cast(subscriptionExpiredDate);
    }

    public boolean isPremium() {
        // True only when the premium flag is set and the expiry date is strictly after
        // DateTimeHelper's current date. A null expiry date gives false.
        return isPremiumUser && (null != subscriptionExpiredDate
                && subscriptionExpiredDate.after(DateTimeHelper.getCurrentDate()));
    }

    public void setEmailNotGiven(boolean emailNotGiven) {
        this.emailNotGiven = emailNotGiven;
    }

    public float getHeight() {
        return height;
    }

    public String getHeight(Context context) {
        // A negative height such as NON_DISCLOSURE shows the non-disclosure text, exactly 0 shows
        // "", and any positive value is formatted by UnitLocale. getWeight(Context) follows the
        // same three cases.
        if(height < 0){
            return context.getString(R.string.non_disclosure);
        } else if(height == NOT_SET){
            return "";
        } else {
            return UnitLocale.getHeightStr(context, height);
        }
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public String getWeight(Context context) {
        if(weight < 0){
            return context.getString(R.string.non_disclosure);
        } else if(weight == NOT_SET){
            return "";
        } else {
            return UnitLocale.getWeightStr(context, weight);
        }
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Nullable
    public SexRole getSexRole() {
        return sexRole;
    }

    public void setSexRole(SexRole sexRole) {
        this.sexRole = sexRole;
    }

    @Nullable
    public Ethnicity getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(Ethnicity ethnicity) {
        this.ethnicity = ethnicity;
    }

    public List<LookingFor> getLookingFors() {
        // Creates the list on first access, so callers, copy and writeToParcel never receive null.
        if(lookingFors == null){
            lookingFors = new ArrayList<>();
        }
        return lookingFors;
    }

    public void setLookingFors(List<LookingFor> lookingFors) {
        this.lookingFors = lookingFors;
    }

    @Nullable
    public RelationshipStatus getRelationshipStatus() {
        return relationshipStatus;
    }

    public void setRelationshipStatus(RelationshipStatus relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
    }

    /**
     * Copies only the listed profile fields, and reads them through getters, so values arrive
     * normalised: a null gender becomes Gender.NONE, null id or uuid becomes "", and the full name
     * is trimmed. Email, language, coordinates, location, type, title, user type, account flags,
     * nested users and the loading and logged-in flags keep this instance's values. Returns this
     * for chaining.
     */
    public User copy(@NonNull User source) {
        super.copy(source);
        this.city = source.getCity();
        this.gender = source.getGender();
        this.username = source.getUsername();
        this.fullName = source.getFullName();
        this.bio = source.getBio();
        this.setDateOfBirth(source.getDateOfBirth());
        this.distanceAway = source.getDistanceAway();
        this.friendStatus = source.getFriendStatus();
        this.registrationDate = source.getRegistrationDate();
        this.emoticon = source.getEmoticon();
        this.countryCode = source.getCountryCode();
        this.uuid = source.getUuid();
        this.id = source.getId();
        this.jabberId = source.getJabberId();
        this.jabberPassword = source.getJabberPassword();
        this.matchStatus = source.getMatchStatus();
        this.height = source.getHeight();
        this.weight = source.getWeight();
        this.sexRole = source.getSexRole();
        this.ethnicity = source.getEthnicity();
        this.relationshipStatus = source.getRelationshipStatus();
        // Reads the private raw flag, not isPremium, so the expiry check does not affect what is
        // copied.
        this.isPremiumUser = source.isPremiumUser();
        this.setSubscriptionExpiredDate(source.getSubscriptionExpiredDate());

        // Each list is merged by CollectionUtils.copy into this instance's current list and the
        // result is stored back. source.getLanguages() also de-duplicates the source's own list as
        // a side effect.
        this.languages = CollectionUtils.copy(languages, source.getLanguages());
        this.sections = CollectionUtils.copy(sections, source.getSections());
        this.gifts = CollectionUtils.copy(gifts, source.getGifts());
        this.emoticons = CollectionUtils.copy(emoticons, source.getEmoticons());
        this.lookingFors = CollectionUtils.copy(lookingFors, source.getLookingFors());

        // profilePhotos is always non-null after copy. Items and the next link are taken only when
        // the source has photos; otherwise the existing photos stay.
        if (profilePhotos == null) {
            profilePhotos = new ProfilePhotos();
        }
        if (source.getProfilePhotos() != null) {
            profilePhotos.setItems(CollectionUtils.copy(profilePhotos.getItems(), source.getProfilePhotos().getItems()));
            profilePhotos.setNextLink(source.getProfilePhotos().getNextLink());
        }
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the exact order the Parcel constructor reads, superclass state first. Any new
        // field must be added at the same position in both places.
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(uuid);
        dest.writeString(jabberId);
        dest.writeString(jabberPassword);
        dest.writeString(city);
        // A null enum is written as "", which fails valueOf on read and restores null
        dest.writeString(gender != null ? gender.name()
                : "");
        dest.writeString(email);
        dest.writeByte((byte) (emailNotGiven ? 1 : 0));
        dest.writeString(username);
        dest.writeString(fullName);
        dest.writeString(bio);
        dest.writeString(language);
        dest.writeString(countryCode);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeString(location);
        dest.writeByte((byte) (isPremiumUser ? 1 : 0));
        // DateUtils.writeDate pairs with DateUtils.readDate in the constructor; the three dates
        // sit at matching positions on both sides.
        DateUtils.writeDate(dest, dateOfBirth);
        dest.writeTypedList(languages);
        dest.writeTypedList(sections);
        dest.writeByte((byte) (discoverable ? 1 : 0));
        dest.writeByte((byte) (passwordChangeable ? 1 : 0));
        dest.writeFloat(distanceAway);
        dest.writeString(friendStatus != null ? friendStatus.name()
                : "");
        dest.writeTypedList(users);
        dest.writeTypedList(emoticons);
        dest.writeString(accountStatus);
        dest.writeParcelable(profilePhotos, flags);
        dest.writeParcelable(emoticon, flags);
        dest.writeTypedList(gifts);
        dest.writeString(type);
        dest.writeString(title);
        DateUtils.writeDate(dest, registrationDate);
        dest.writeString(userType != null ? userType.name()
                : "");
        dest.writeByte((byte) (incognitoMode ? 1 : 0));
        dest.writeByte((byte) (isLoading ? 1 : 0));
        dest.writeByte((byte) (loggedIn ? 1 : 0));
        dest.writeString(matchStatus != null ? matchStatus.name()
                : "");
        DateUtils.writeDate(dest, subscriptionExpiredDate);
        dest.writeFloat(height);
        dest.writeFloat(weight);
        dest.writeString(sexRole != null ? sexRole.name()
                : "");
        dest.writeString(ethnicity != null ? ethnicity.name()
                : "");
        dest.writeString(relationshipStatus != null ? relationshipStatus.name()
                : "");
        // Writes LookingFor constants as their names. getLookingFors is used so a null field is
        // written as an empty list.
        List<String> ps = new ArrayList<>();
        for(LookingFor lookingFor : getLookingFors()){
            ps.add(lookingFor.name());
        }
        dest.writeList(ps);
    }

    public int getAge() {
        return DateTimeHelper.getAge(dateOfBirth);
    }

    /**
     * Also serves the nested users list on both the write and the read side.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    //region Data binding
    @BindingAdapter("bind:thumbnail")
    public static void loadThumbnail(ImageView imageView, String url) {
        // Shows the placeholder drawable until Glide delivers the image, centre-cropped to the
        // view.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder)
                        .centerCrop())
                .into(imageView);
    }

    @BindingAdapter("bind:thumbnailWithoutPlaceHolder")
    public static void loadThumbnailWithoutPlaceHolder(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }

    @BindingAdapter("bind:circleThumbnail")
    public static void loadCircleThumbnail(ImageView imageView, String url) {
        // Same load as loadThumbnail but cropped to a circle, with the circular placeholder so the
        // shape matches while loading.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_circle)
                        .centerCrop()
                        .circleCrop())
                .into(imageView);
    }

    @BindingAdapter("bind:countryCode")
    public static void loadResourceCountry(ImageView imageView, String countryCode) {
        // Country flag bitmap from the app's assets, looked up by country code rather than
        // downloaded.
        imageView.setImageBitmap(AssetUtils.getCountryImageRes(imageView.getContext(), countryCode));
    }

    @BindingAdapter({"bind:position", "bind:collectionSize"})
    public static void setMarginCollectionItem(View view, int position, int collectionSize) {
        // Gives horizontal list items 10dp on the outer edges and 5dp on each inner side, so
        // neighbours end up 10dp apart. For example, the first item gets left 10dp and right 5dp,
        // the last gets 5dp and 10dp, and middle items get 5dp on both sides. A one-item list
        // takes the first-item branch. The view's parent must supply MarginLayoutParams, or the
        // cast fails.
        final int marginDp = GraphicUtils.dp2px(view.getContext(), 10);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
                view.getLayoutParams();
        if (position == 0) {
            marginLayoutParams.leftMargin = marginDp;
            marginLayoutParams.rightMargin = marginDp / 2;
        } else if (position == collectionSize - 1) {
            marginLayoutParams.leftMargin = marginDp / 2;
            marginLayoutParams.rightMargin = marginDp;
        } else {
            marginLayoutParams.rightMargin = marginLayoutParams.leftMargin = marginDp / 2;
        }
    }

    @BindingAdapter("android:layout_width")
    public static void setLayoutWidth(View view, float width){
        // Lets a layout bind a computed float to android:layout_width. The value is truncated to
        // whole pixels, e.g. 120.7 becomes 120, and the params are set again so the view
        // relayouts. setLayoutHeight does the same for the height.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) width;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View view, float height){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("bind:usernameHot")
    public static void setUsernameHot(TextView textView, String name){
        Context context = textView.getContext();
        // Small mode uses the regular font and normal mode the semi-bold font, applied after the
        // text is set.
        boolean isSmallMode = AppConfigureHelper.getInstance(context).isSmallMode();
        textView.setText(name);
        CalligraphyUtils.applyFontToTextView(context, textView, context.getString(isSmallMode
                        ? R.string.font_path_regular
                        : R.string.font_path_semi_bold));
    }

    //endregion
    public String getLookingForsString(Context context){
        // Joins display names with ", " and no trailing separator, e.g. three entries give "A, B,
        // C". An empty list gives "".
        String lookingForString = "";
        List<LookingFor> lookingFors = getLookingFors();
        for(int index = 0 ; index < lookingFors.size() ; index ++){
            lookingForString += lookingFors.get(index).getDisplayName(context);
            if(index != lookingFors.size() - 1){
                lookingForString += ", ";
            }
        }
        return lookingForString;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the exact same runtime class. It compares only profile attributes, not id or
        // uuid, so two different accounts with identical profiles are equal. Enums are compared
        // raw, so a null gender does not equal Gender.NONE even though getGender returns NONE for
        // both.
        if(obj == null || obj.getClass() != getClass()){
            return false;
        }
        User other = (User) obj;
        return StringUtils.equals(fullName, other.fullName)
                && StringUtils.equals(bio, other.bio)
                && DateUtils.equals(dateOfBirth, other.dateOfBirth)
                && gender == other.gender
                && sexRole == other.sexRole
                && height == other.height
                && weight == other.weight
                && ethnicity == other.ethnicity
                && relationshipStatus == other.relationshipStatus
                && CollectionUtils.equals(lookingFors, other.lookingFors);
    }

    /**
     * Uses only the fields that equals compares with ==, so equal users always share a hash.
     */
    @Override
    public int hashCode() {
        int result = gender != null ? gender.hashCode() : 0;
        result = 31 * result + (sexRole != null ? sexRole.hashCode() : 0);
        result = 31 * result + (ethnicity != null ? ethnicity.hashCode() : 0);
        result = 31 * result + (relationshipStatus != null ? relationshipStatus.hashCode() : 0);
        // Adding 0.0f turns -0.0f into 0.0f, which == already treats as equal.
        result = 31 * result + Float.floatToIntBits(height + 0.0f);
        result = 31 * result + Float.floatToIntBits(weight + 0.0f);
        return result;
    }
}
