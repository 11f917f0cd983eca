/*
 * Carries counters for gifts, friend requests, activity notifications, visitors, likes and
 * matches, along with gift and emoticon lists, a premium flag and a daily bonus value, all decoded
 * by Gson. Most setters return this so updates can be chained, but setPremiumUser and
 * setDailyBonus return nothing. copy refreshes only the counts from another instance. The Parcel
 * constructor and writeToParcel share one fixed field order.
 */
package io.calranex.base.dto.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.dto.EmoticonParent;

import java.util.List;

public class NotificationStatus implements Parcelable {

    @SerializedName("gifts")
    private List<GiftParent> giftParents;

    @SerializedName("emoticons")
    private List<EmoticonParent> emoticonParents;

    @SerializedName("gift_count")
    private int giftCount;

    @SerializedName("friend_request_count")
    private int friendRequestCount;

    /**
     * The JSON key is notification_count, but the getter and setter use the name activityCount.
     */
    @SerializedName("notification_count")
    private int activityCount;

    @SerializedName("is_premium_user")
    private boolean isPremiumUser;

    @SerializedName("visitor_count")
    private int visitorCount;

    @SerializedName("daily_bonus")
    private int dailyBonus;

    @SerializedName("profile_like_count")
    private int likeCount;

    @SerializedName("match_count")
    private int matchCount;

    /**
     * Reads the two typed lists first, then the ints, with the premium flag stored as a byte after
     * activityCount. This is the same order writeToParcel uses.
     */
    protected NotificationStatus(Parcel in) {
        giftParents = in.createTypedArrayList(GiftParent.CREATOR);
        emoticonParents = in.createTypedArrayList(EmoticonParent.CREATOR);
        giftCount = in.readInt();
        friendRequestCount = in.readInt();
        activityCount = in.readInt();
        isPremiumUser = in.readByte() != 0;
        visitorCount = in.readInt();
        dailyBonus = in.readInt();
        likeCount = in.readInt();
        matchCount = in.readInt();
    }

    public static final Creator<NotificationStatus> CREATOR = new Creator<NotificationStatus>() {
        @Override
        public NotificationStatus createFromParcel(Parcel in) {
            return new NotificationStatus(in);
        }

        @Override
        public NotificationStatus[] newArray(int size) {
            return new NotificationStatus[size];
        }
    };

    /**
     * Leaves both lists null and every count at zero until Gson or the setters fill them.
     */
    public NotificationStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(giftParents);
        dest.writeTypedList(emoticonParents);
        dest.writeInt(giftCount);
        dest.writeInt(friendRequestCount);
        dest.writeInt(activityCount);
        dest.writeByte((byte) (isPremiumUser ? 1 : 0));
        dest.writeInt(visitorCount);
        dest.writeInt(dailyBonus);
        dest.writeInt(likeCount);
        dest.writeInt(matchCount);
    }

    public List<EmoticonParent> getEmoticonParents() {
        return emoticonParents;
    }

    public int getGiftCount() {
        return giftCount;
    }

    /**
     * Returns this, so calls such as setGiftCount(1).setLikeCount(2) can be chained on one
     * instance.
     */
    public NotificationStatus setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public int getFriendRequestCount() {
        return friendRequestCount;
    }

    public NotificationStatus setFriendRequestCount(int friendRequestCount) {
        this.friendRequestCount = friendRequestCount;
        return this;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public NotificationStatus setActivityCount(int count) {
        this.activityCount = count;
        return this;
    }

    public boolean isPremiumUser() {
        return isPremiumUser;
    }

    public void setPremiumUser(boolean premiumUser) {
        isPremiumUser = premiumUser;
    }

    public int getVisitorCount() {
        return visitorCount;
    }

    public NotificationStatus setVisitorCount(int visitorCount) {
        this.visitorCount = visitorCount;
        return this;
    }

    public int getDailyBonus() {
        return dailyBonus;
    }

    public void setDailyBonus(int dailyBonus) {
        this.dailyBonus = dailyBonus;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public NotificationStatus setLikeCount(int likeCount) {
        this.likeCount = likeCount;
        return this;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public NotificationStatus setMatchCount(int matchCount) {
        this.matchCount = matchCount;
        return this;
    }

    /**
     * Overwrites the six counters from the given status, which must not be null. The gift and
     * emoticon lists, the premium flag and the daily bonus keep this instance's values. For
     * example, copying a status with giftCount 3 and isPremiumUser true onto one with 0 and false
     * leaves giftCount 3 and isPremiumUser false.
     */
    public void copy(@NonNull NotificationStatus notificationStatus) {
        activityCount = notificationStatus.getActivityCount();
        friendRequestCount = notificationStatus.getFriendRequestCount();
        giftCount = notificationStatus.getGiftCount();
        visitorCount = notificationStatus.getVisitorCount();
        likeCount = notificationStatus.getLikeCount();
        matchCount = notificationStatus.getMatchCount();
    }
}
