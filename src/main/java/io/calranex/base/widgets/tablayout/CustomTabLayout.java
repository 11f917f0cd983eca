package io.calranex.base.widgets.tablayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.calranex.base.R;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * TabLayout whose selected tab title uses the semi-bold font and the others the regular font.
 * Custom tab views are covered too; after setting one on an already selected tab, call
 * onTabSelected for it so its text gets the selected font.
 */
public class CustomTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {

    public CustomTabLayout(Context context) {
        super(context);
        addOnTabSelectedListener(this);
    }

    public CustomTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(this);
    }

    public CustomTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(Tab tab) {
        applyFont(tab, R.string.font_path_semi_bold);
    }

    @Override
    public void onTabUnselected(Tab tab) {
        applyFont(tab, R.string.font_path_regular);
    }

    @Override
    public void onTabReselected(Tab tab) {
        // The font is already the selected one.
    }

    private void applyFont(Tab tab, int fontPathRes) {
        // The tab views are the children of the strip, the layout's only child, in tab order.
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        View tabView = tabStrip.getChildAt(tab.getPosition());
        // A tab being removed has no position any more, and so no view.
        if (tabView != null) {
            applyFont(tabView, getContext().getString(fontPathRes));
        }
    }

    private void applyFont(View view, String fontPath) {
        if (view instanceof TextView) {
            CalligraphyUtils.applyFontToTextView(getContext(), (TextView) view, fontPath);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(group.getChildAt(i), fontPath);
            }
        }
    }
}
