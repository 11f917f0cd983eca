/*
 * A header bar with a tab strip, a right icon action and a left action shown as an icon, as text,
 * or both. inflate binds the views, registers the bar as their click listener and tints both icons
 * with the default action colour. handleActionClicked sends clicks on the left icon and left text
 * to onActionLeftClicked, and clicks on the right icon to onActionRightClicked. Each setter first
 * updates its own views, then calls the base setter and returns its result, so calls can be
 * chained.
 */
package dating.widgets.headerbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dating.R;

import io.calranex.base.widgets.headerbar.HeaderBarLayout;
import io.calranex.base.widgets.tablayout.CustomTabLayout;

public class TabHeaderBarLayout extends HeaderBarLayout {

    private CustomTabLayout tabLayout;

    private ImageView ivActionLeft;
    private TextView tvActionLeft;
    private ImageView ivActionRight;

    public TabHeaderBarLayout(Context context) {
        super(context);
    }

    /**
     * The lookups follow super.inflate. Both icons keep the DEFAULT tint until a setAction...Color
     * call changes it, while the left text gets no colour here.
     */
    @Override
    protected void inflate() {
        super.inflate();
        tabLayout = findViewById(R.id.tab_layout);

        ivActionLeft = findViewById(R.id.iv_action_left);
        tvActionLeft = findViewById(R.id.tv_action_left);
        ivActionRight = findViewById(R.id.iv_action_right);

        ivActionLeft.setOnClickListener(this);
        tvActionLeft.setOnClickListener(this);
        ivActionRight.setOnClickListener(this);

        ivActionLeft.setColorFilter(getActionImageColorFilter(ActionColor.DEFAULT));
        ivActionRight.setColorFilter(getActionImageColorFilter(ActionColor.DEFAULT));
    }

    @Override
    protected void handleActionClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_action_left:
            case R.id.tv_action_left:
                actionListener.onActionLeftClicked(v);
                break;
            case R.id.iv_action_right:
                actionListener.onActionRightClicked(v);
                break;
        }
    }

    /**
     * Showing text makes the text view visible but leaves the left icon's visibility as it was, so
     * icon and text can appear together.
     */
    @Override
    public HeaderBarLayout setActionLeft(String txtLeft) {
        tvActionLeft.setText(txtLeft);
        tvActionLeft.setVisibility(VISIBLE);
        return super.setActionLeft(txtLeft);
    }

    @Override
    public HeaderBarLayout setActionLeftIcon(int resId) {
        ivActionLeft.setImageResource(resId);
        ivActionLeft.setVisibility(VISIBLE);
        return super.setActionLeftIcon(resId);
    }

    /**
     * The left colour both tints the icon and colours the text, keeping the two forms of the left
     * action in step.
     */
    @Override
    public HeaderBarLayout setActionLeftColor(@NonNull ActionColor color) {
        ivActionLeft.setColorFilter(getActionImageColorFilter(color));
        tvActionLeft.setTextColor(getActionTextColor(color));
        return super.setActionLeftColor(color);
    }

    /**
     * A disabled icon is dimmed to 30% alpha and gets full alpha back when enabled again; the text
     * view is only disabled.
     */
    @Override
    public HeaderBarLayout setActionLeftEnable(boolean enable) {
        tvActionLeft.setEnabled(enable);
        ivActionLeft.setEnabled(enable);
        ivActionLeft.setAlpha(enable ? 1.0f : 0.3f);
        return super.setActionLeftEnable(enable);
    }

    @Override
    public HeaderBarLayout setActionRightIcon(int resId) {
        ivActionRight.setImageResource(resId);
        ivActionRight.setVisibility(VISIBLE);
        return super.setActionRightIcon(resId);
    }

    /**
     * The right action has no text view, so its colour only tints the icon.
     */
    @Override
    public HeaderBarLayout setActionRightColor(@NonNull ActionColor color) {
        ivActionRight.setColorFilter(getActionImageColorFilter(color));
        return super.setActionRightColor(color);
    }

    @Override
    public HeaderBarLayout setActionRightEnable(boolean enable) {
        ivActionRight.setEnabled(enable);
        ivActionRight.setAlpha(enable ? 1.0f : 0.3f);
        return super.setActionRightEnable(enable);
    }

    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public ImageView getIvActionRight() {
        return ivActionRight;
    }

    @Override
    protected int layoutId() {
        return R.layout.header_bar_tab;
    }
}
