// Stand-in for DachshundTabLayout's indicators.AnimatedIndicatorInterface: not served by any registry; only the members this app calls.
package com.kekstudio.dachshundtablayout.indicators;

import android.graphics.Canvas;
import android.support.annotation.ColorInt;

/**
 * A selected-tab indicator that {@link com.kekstudio.dachshundtablayout.DachshundTabLayout}
 * moves between two tabs: it passes the x coordinates of both tabs with
 * {@link #setIntValues}, then the progress of the move as a play time between 0 and
 * {@link #getDuration()}, and lets the indicator draw itself over the tabs.
 */
public interface AnimatedIndicatorInterface {
    void setSelectedTabIndicatorColor(@ColorInt int color);

    void setSelectedTabIndicatorHeight(int height);

    /**
     * Left edge, centre and right edge of the tab the indicator moves from (start) and of the tab
     * it moves to (end), in the tab layout's content coordinates.
     */
    void setIntValues(int startXLeft, int endXLeft, int startXCenter, int endXCenter, int startXRight, int endXRight);

    void setCurrentPlayTime(long currentPlayTime);

    void draw(Canvas canvas);

    long getDuration();
}
