// Stand-in for BadgeView's q.rorbin.badgeview.Badge: not served by any registry; only the members this app calls.
// The settings of a number badge drawn over a target view; every setter returns the badge for chaining.
package q.rorbin.badgeview;

public interface Badge {

    /**
     * In highlight mode the number is drawn in bold.
     */
    Badge setHighlightMode(boolean highlightMode);

    /**
     * Where the badge sits on the target, as android.view.Gravity flags.
     */
    Badge setBadgeGravity(int gravity);

    /**
     * Moves the badge from its gravity position: inwards from an edge, and right / down from the centre.
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /**
     * Space between the number and the badge's edge.
     */
    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    /**
     * Outline around the badge.
     */
    Badge stroke(int color, float width, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    /**
     * A positive number is shown (above 99 as "99+"); zero or less hides the badge.
     */
    Badge setBadgeNumber(int badgeNumber);
}
