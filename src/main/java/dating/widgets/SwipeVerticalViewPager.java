package dating.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import io.calranex.base.widgets.viewpager.VerticalViewPager;

/**
 * Photo pager of a swipe card (vp_photo in include_swipe_user_photo). It pages up and down, so the
 * card's {@link SwipeCardContainerView} can leave horizontal drags to the card.
 */
public class SwipeVerticalViewPager extends VerticalViewPager {

    public SwipeVerticalViewPager(Context context) {
        super(context);
    }

    public SwipeVerticalViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
