/*
 * Base class for header bar content views: the constructor inflates the subclass's layout and
 * installs a default listener, and the public setters are no-op hooks returning this, so
 * subclasses override only what they display. Clicks routed to onClick are debounced, then passed
 * to handleActionClicked, which calls the current OnHeaderBarListener. By default the left action
 * hides the soft keyboard and presses back on the hosting Activity, and the right action does
 * nothing. Colour helpers map ActionColor values to colour resources.
 */
package io.calranex.base.widgets.headerbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import io.calranex.base.R;
import io.calranex.base.utils.KeyboardUtils;

public abstract class HeaderBarLayout extends FrameLayout implements View.OnClickListener {
    private static final long MIN_DELAY_MS = 300;

    private long lastClickedTime;
    protected Context context;
    protected OnHeaderBarListener actionListener;

    public HeaderBarLayout(@NonNull Context context) {
        super(context);
        // context is assigned before inflate(), which needs it and runs before any subclass
        // constructor body or field initializers.
        this.context = context;

        inflate();
    }

    /**
     * Subject should override this method and return the resource of the layout
     */
    protected abstract int layoutId();

    /**
     * Let {@link #actionListener} handle the onClick method depends on view id
     */
    protected abstract void handleActionClicked(View view);

    protected void inflate() {
        // Inflates layoutId() directly into this view as its parent.
        inflate(context, layoutId(), this);

        // The empty anonymous subclass keeps the default back behaviour, so a listener exists from
        // construction onward.
        setOnHeaderBarListener(new OnHeaderBarListener() {
        });
    }

    @Override
    public void onClick(View v) {
        // lastClickedTime is updated even for rejected clicks, so taps less than 300 ms apart keep
        // being dropped. Example: clicks at 1000, 1200, 1450 and 1800 ms: the first passes because
        // the previous time is 0, the next two are dropped with gaps of 200 and 250 ms, and 1800
        // passes with a gap of 350 ms.
        final long previousClickedTime = lastClickedTime;
        lastClickedTime = System.currentTimeMillis();

        if (lastClickedTime - previousClickedTime < MIN_DELAY_MS) {
            return; // Too fast
        }

        if (actionListener != null) {
            handleActionClicked(v);
        }
    }

    public HeaderBarLayout setOnHeaderBarListener(OnHeaderBarListener listener) {
        actionListener = listener;
        // Gives the listener the hosting Activity so the default left action can press back; with
        // any other context the default left action does nothing.
        if (context instanceof Activity) {
            actionListener.setActivity((Activity) context);
        }

        return this;
    }

    /**
     * Resource overloads resolve the string and delegate to the String overloads, so subclasses
     * override only those.
     */
    public HeaderBarLayout setTitle(@StringRes int titleId) {
        return setTitle(context.getString(titleId));
    }

    public HeaderBarLayout setTitle(String title) {
        return this;
    }

    public HeaderBarLayout setTitleColor(@NonNull ActionColor color) {
        return this;
    }

    public HeaderBarLayout setActionLeft(@StringRes int actionResId) {
        return setActionLeft(context.getString(actionResId));
    }

    public HeaderBarLayout setActionLeft(String title) {
        return this;
    }

    public HeaderBarLayout setActionLeftIcon(@DrawableRes int iconResId) {
        return this;
    }

    public HeaderBarLayout setActionLeftColor(@NonNull ActionColor actionColor) {
        return this;
    }

    public HeaderBarLayout setActionLeftEnable(boolean isEnable) {
        return this;
    }

    public HeaderBarLayout removeActionLeft() {
        return this;
    }

    public HeaderBarLayout setActionRight(@StringRes int actionResId) {
        return setActionRight(context.getString(actionResId));
    }

    public HeaderBarLayout setActionRight(String title) {
        return this;
    }

    public HeaderBarLayout setActionRightIcon(@DrawableRes int iconResId) {
        return this;
    }

    public HeaderBarLayout setActionRightColor(@NonNull ActionColor actionColor) {
        return this;
    }

    public HeaderBarLayout setActionRightEnable(boolean isEnable) {
        return this;
    }

    public HeaderBarLayout removeActionRight() {
        return this;
    }

    public HeaderBarLayout setElevationEnable(boolean enable) {
        // Expects the inflated layout to contain a view with id elevation.
        findViewById(R.id.elevation).setVisibility(enable ? VISIBLE : GONE);
        return this;
    }

    public HeaderBarLayout setElevationColor(@ColorInt int elevationColor) {
        findViewById(R.id.elevation).setBackgroundColor(elevationColor);
        return this;
    }

    // HELPER METHODS ===============================================================

    protected int getActionImageColorFilter(@NonNull ActionColor actionTextColor) {
        // DEFAULT and any value without its own case use the default resource.
        switch (actionTextColor) {
            case ACCENT:
                return ContextCompat.getColor(context, R.color.actionbar_button_red);
            case WHITE:
                return ContextCompat.getColor(context, R.color.actionbar_button_white);
            case TRANSPARENT:
                return Color.TRANSPARENT;
            case DEFAULT:
            default:
                return ContextCompat.getColor(context, R.color.actionbar_button_default);
        }
    }

    protected ColorStateList getActionTextColor(@NonNull ActionColor textColor) {
        // TRANSPARENT has no case here, so text gets the default colours for it.
        switch (textColor) {
            case ACCENT:
                return ContextCompat.getColorStateList(context, R.color.actionbar_button_red_text);
            case WHITE:
                return ContextCompat.getColorStateList(context, R.color.actionbar_button_white_text);
            case DEFAULT:
            default:
                return ContextCompat.getColorStateList(context, R.color.actionbar_button_default_text);
        }
    }

    // =========================MODELS========================================================

    public enum ActionColor {DEFAULT, ACCENT, WHITE, TRANSPARENT}

    /**
     * Subclasses override only the callbacks they need; the default left action ignores the view
     * and depends on setActivity having been called.
     */
    public static abstract class OnHeaderBarListener {
        private Activity activity;

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public void onActionLeftClicked(View view) {
            if (activity != null) {
                KeyboardUtils.hideSoftKeyboard(activity);
                activity.onBackPressed();
            }
        }

        public void onActionRightClicked(View view) {
        }
    }
}
