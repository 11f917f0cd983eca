package io.calranex.base.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a StateListDrawable from up to three drawables. States left unset are not added.
 */
public class StateDrawableBuilder {

    private Drawable normalDrawable;
    private Drawable checkedDrawable;
    private Drawable disabledDrawable;

    public StateDrawableBuilder setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
        return this;
    }

    public StateDrawableBuilder setCheckedDrawable(Drawable checkedDrawable) {
        this.checkedDrawable = checkedDrawable;
        return this;
    }

    public StateDrawableBuilder setDisabledDrawable(Drawable disabledDrawable) {
        this.disabledDrawable = disabledDrawable;
        return this;
    }

    /**
     * The first matching state wins, so disabled is added before checked, and normal last as the
     * fallback for every other state.
     */
    public StateListDrawable build() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (disabledDrawable != null) {
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        }
        if (checkedDrawable != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        }
        if (normalDrawable != null) {
            stateListDrawable.addState(new int[]{}, normalDrawable);
        }
        return stateListDrawable;
    }
}
