/*
 * Tracks unread badge counts for six categories: activities, friend requests, visitors, gifts,
 * likes and matches. All six live in one NotificationStatus object stored as Gson JSON under
 * "app_missed_notification". Every has/increase/reset method loads the whole object, changes one
 * counter and saves it all back, so each write also rewrites the other five counts with the values
 * just read. Setters return a NotificationStatus, which is passed straight to
 * saveBadgeNotifications. getTotalNotificationBadge adds the six counts for a combined badge.
 */
package io.calranex.base.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.calranex.base.dto.notification.NotificationStatus;
import io.calranex.base.services.api.GsonConverterBuilder;
import io.calranex.base.utils.SharedPreferenceUtils;

public class AppNotificationStatusHelper {

    /**
     * One key holds all six counters. Changing it leaves previously saved counts unread.
     */
    private static final String SAVE_NOTIFICATION = "app_missed_notification";
    private static AppNotificationStatusHelper mInstance;

    private AppNotificationStatusHelper() {
    }

    /**
     * Lazily created. It holds no state of its own, so all data lives in shared preferences.
     */
    public static AppNotificationStatusHelper getInstance() {
        if (mInstance == null) {
            mInstance = new AppNotificationStatusHelper();
        }
        return mInstance;
    }

    /**
     * Last Notification
     */
    private String getNotificationsJson(@NonNull Context context) {
        return SharedPreferenceUtils.getString(context, SAVE_NOTIFICATION);
    }

    private void saveNotificationsJson(@NonNull Context context, String json) {
        SharedPreferenceUtils.saveString(context, SAVE_NOTIFICATION, json);
    }

    @NonNull
    public NotificationStatus getBadgeNotifications(@NonNull Context context) {
        // An empty or absent value yields a new NotificationStatus rather than going through Gson.
        String json = getNotificationsJson(context);
        if (!TextUtils.isEmpty(json)) {
            return GsonConverterBuilder.build().fromJson(json, NotificationStatus.class);
        }

        return new NotificationStatus();
    }

    public void saveBadgeNotifications(@NonNull Context context, @NonNull NotificationStatus notificationStatus) {
        saveNotificationsJson(context, GsonConverterBuilder.build().toJson(notificationStatus));
    }

    /**
     * Activities
     */
    public boolean hasBadgeActivities(@NonNull Context context) {
        // True only for a strictly positive count, so zero and any negative stored value mean no
        // badge.
        return getBadgeNotifications(context).getActivityCount() > 0;
    }

    public void increaseBadgeActivities(@NonNull Context context) {
        NotificationStatus notificationStatus = getBadgeNotifications(context);
        // Increments from the stored value. Two calls in a row on a count of 3 leave 5, because
        // the second call reads what the first saved.
        saveBadgeNotifications(context, notificationStatus.setActivityCount(notificationStatus.getActivityCount() + 1));
    }

    public void resetBadgeActivities(@NonNull Context context) {
        // Reset zeroes only this category. The other five counts are written back unchanged.
        saveBadgeNotifications(context, getBadgeNotifications(context).setActivityCount(0));
    }

    /**
     * Friends Requests
     */
    public boolean hasBadgeFriendRequests(@NonNull Context context) {
        return getBadgeNotifications(context).getFriendRequestCount() > 0;
    }

    public void increaseBadgeFriendRequests(@NonNull Context context) {
        NotificationStatus notificationStatus = getBadgeNotifications(context);
        saveBadgeNotifications(context, notificationStatus.setFriendRequestCount(notificationStatus.getFriendRequestCount() + 1));
    }

    public void resetBadgeFriendRequests(@NonNull Context context) {
        saveBadgeNotifications(context, getBadgeNotifications(context).setFriendRequestCount(0));
    }

    /**
     * Visitors
     */
    public boolean hasBadgeVisitors(@NonNull Context context) {
        return getBadgeNotifications(context).getVisitorCount() > 0;
    }

    /**
     * Visitors and the remaining categories follow the same cycle: load, change one counter, save.
     * Adding a category needs a matching getter and a chaining setter on NotificationStatus.
     */
    public void increaseBadgeVisitors(@NonNull Context context) {
        NotificationStatus notificationStatus = getBadgeNotifications(context);
        saveBadgeNotifications(context, notificationStatus.setVisitorCount(notificationStatus.getVisitorCount() + 1));
    }

    public void resetBadgeVisitors(@NonNull Context context) {
        saveBadgeNotifications(context, getBadgeNotifications(context).setVisitorCount(0));
    }

    /**
     * Gifts
     */
    public boolean hasBadgeGifts(@NonNull Context context) {
        return getBadgeNotifications(context).getGiftCount() > 0;
    }

    public void increaseBadgeGifts(@NonNull Context context) {
        NotificationStatus notificationStatus = getBadgeNotifications(context);
        saveBadgeNotifications(context, notificationStatus.setGiftCount(notificationStatus.getGiftCount() + 1));
    }

    /**
     * Resetting still writes to storage even when the count is already zero.
     */
    public void resetBadgeGifts(@NonNull Context context) {
        saveBadgeNotifications(context, getBadgeNotifications(context).setGiftCount(0));
    }

    /**
     * Likes
     */
    public boolean hasBadgeLikes(@NonNull Context context) {
        return getBadgeNotifications(context).getLikeCount() > 0;
    }

    public void increaseBadgeLikes(@NonNull Context context) {
        NotificationStatus notificationStatus = getBadgeNotifications(context);
        saveBadgeNotifications(context, notificationStatus.setLikeCount(notificationStatus.getLikeCount() + 1));
    }

    public void resetBadgeLikes(@NonNull Context context) {
        saveBadgeNotifications(context, getBadgeNotifications(context).setLikeCount(0));
    }

    /**
     * Matches
     */
    public boolean hasBadgeMatches(@NonNull Context context) {
        return getBadgeNotifications(context).getMatchCount() > 0;
    }

    public void increaseBadgeMatches(@NonNull Context context) {
        NotificationStatus notificationStatus = getBadgeNotifications(context);
        saveBadgeNotifications(context, notificationStatus.setMatchCount(notificationStatus.getMatchCount() + 1));
    }

    public void resetBadgeMatches(@NonNull Context context) {
        saveBadgeNotifications(context, getBadgeNotifications(context).setMatchCount(0));
    }

    /**
     * Others
     */
    public int getTotalNotificationBadge(@NonNull Context context) {
        NotificationStatus notificationStatus = getBadgeNotifications(context);
        // A plain int sum. With activities 2, likes 3 and the rest 0, the badge shows 5.
        return notificationStatus.getActivityCount() +
                notificationStatus.getVisitorCount() +
                notificationStatus.getFriendRequestCount() +
                notificationStatus.getGiftCount() +
                notificationStatus.getLikeCount() +
                notificationStatus.getMatchCount();
    }
}
