// Stand-in for CardStackView 1.x's SwipeDirection: not served by any registry; only the members this app calls.
package com.yuyakaido.android.cardstackview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Directions a card can leave the stack in. The lists are the sets the app passes to
 * {@link CardStackView#setSwipeDirection(List)}.
 */
public enum SwipeDirection {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM;

    /** No drag swipes at all. */
    public static final List<SwipeDirection> NONE = Collections.emptyList();
    public static final List<SwipeDirection> HORIZONTAL = Collections.unmodifiableList(Arrays.asList(LEFT, RIGHT));
}
