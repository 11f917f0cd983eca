package io.calranex.base.widgets.headerbar;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionManager;

import java.lang.reflect.Field;
import java.util.Stack;

public class HeaderBar extends FrameLayout {

    /**
     * Stack of layouts, so the previous one can be restored by the 'remove' method
     */
    private Stack<HeaderBarLayout> layouts = new Stack<>();

    public HeaderBar(Context context) {
        super(context);
    }

    public HeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HeaderBar setBackground(@ColorInt int color) {
        setBackgroundColor(color);
        return this;
    }

    /**
     * Create a new DefaultHeaderBarLayout and show it in place of the current layout
     * @param context used for inflate the layout
     * @return the new HeaderBarLayout just added. Use it for setting up content / events
     */
    public HeaderBarLayout add(Context context) {
        return add(new DefaultHeaderBarLayout(context));
    }

    /**
     * Let you add custom HeaderBarLayout and show it in place of the current layout
     * @param layout the layout was constructed before using Add method
     * @return the new HeaderBarLayout just added. Use it for setting up content / events
     */
    public HeaderBarLayout add(HeaderBarLayout layout) {
        // Runs before push, because setLayout looks for an earlier layout to decide whether to
        // fade. The first layout therefore appears without a transition.
        setLayout(layout);
        layouts.push(layout);
        return layout;
    }

    /**
     * Remove the top-most layout and show the previous one, if any
     */
    public void remove() {
        // Calling remove on an empty stack does nothing. Removing the last layout leaves no layout
        // shown and skips the fade.
        if (!layouts.isEmpty()) {
            layouts.pop();
            HeaderBarLayout previousLayout = layouts.isEmpty() ? null : layouts.peek();
            setLayout(previousLayout);
        }
    }

    /**
     * Get the top-most layout
     * @return the current layout, or null when there is none
     */
    public HeaderBarLayout get() {
        return layouts.isEmpty() ? null : layouts.peek();
    }

    private void setLayout(HeaderBarLayout layout) {
        if (!layouts.isEmpty()) {
            TransitionManager.beginDelayedTransition(this, new Fade());
        }

        // Reads ViewGroup's private child array through reflection. The array can hold unused null
        // slots, so nulls are skipped. Only HeaderBarLayout children are removed; other children
        // stay.
        View[] mChildren = getField(ViewGroup.class, this, "mChildren");
        if (mChildren != null) {
            for (View child : mChildren) {
                if (child == null || !(child instanceof HeaderBarLayout)) continue;
                removeView(child);
            }
        }
        // Inserted at index 0, so FrameLayout draws it beneath any other children.
        if (layout != null) addView(layout, 0);
    }

    /**
     * Returns null when the field is missing or inaccessible, after printing the stack trace.
     */
    private <T> T getField(Class type, Object object, String fieldName) {
        try
        {
            Field field = type.getDeclaredField(fieldName);
            field.setAccessible(true);

            @SuppressWarnings("unchecked")
            T result = (T) field.get(object);
            return result;
        }
        catch (NoSuchFieldException | IllegalAccessException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
