/*
 * Sends one named analytics event per user action through the inherited track method, and
 * getInstance hands out a single instance that it creates on first use. Like, superlike and ignore
 * events also carry a "location" property.
 */
package dating.helpers;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import io.calranex.base.helpers.BaseAnalyticsHelper_;

public class AnalyticsHelper extends BaseAnalyticsHelper_ {

    private static AnalyticsHelper instance;

    public static AnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    /**
     * The property value is the enum constant's name, so a like from the card stack is sent as
     * location=SWIPE_VIEW.
     */
    public void trackLikeUser(@NonNull LikeUserLocation location) {
        track("Like user", new Pair<>("location", location.name()));
    }

    public void trackSuperLikeUser(@NonNull LikeUserLocation location) {
        track("Superlike user", new Pair<>("location", location.name()));
    }

    public void trackIgnoreUser(@NonNull LikeUserLocation location) {
        track("Ignore user", new Pair<>("location", location.name()));
    }

    public void trackGetMatch() {
        track("Get a match");
    }

    public void trackRevertSwipe() {
        track("Revert swipe");
    }

    public void trackUnlockLiker() {
        track("Unlock liker");
    }

    public void trackUpdateProfilePhotosOrder() {
        track("Update profile photos order");
    }

    public void trackUpdateBio() {
        track("Update bio");
    }

    public void trackUpdateFilterLocation() {
        track("Update filter location");
    }

    public void trackPressSpotlight() {
        track("Press spotlight button");
    }

    /**
     * Constant names are sent verbatim as event property values, so renaming one changes the
     * recorded data.
     */
    public enum LikeUserLocation {
        SWIPE_VIEW, PROFILE_VIEW, HOT_VIEW
    }
}
