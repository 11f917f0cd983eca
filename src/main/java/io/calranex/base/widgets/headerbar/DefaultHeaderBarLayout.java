/*
 * Standard header bar with a title area, a left and a right action slot that can each show a text
 * label and an icon, and a loading spinner. Each overridden setter updates the inflated views and
 * then delegates to the base class, which returns this for chaining. Clicks on the four action
 * views go through the base debounced onClick into handleActionClicked. After layout, three posted
 * callbacks record the bar and action widths so resizeTitleArea can size the title to stay
 * centred.
 */
package io.calranex.base.widgets.headerbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import io.calranex.base.R;

public class DefaultHeaderBarLayout extends HeaderBarLayout {

    private LinearLayout llTitle;
    private LinearLayout llActionLeft;
    private LinearLayout llActionRight;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private ImageView ivActionLeft;
    private ImageView ivActionRight;
    private TextView tvActionLeft;
    private TextView tvActionRight;
    private SpinKitView pwLoading;

    /**
     * Widths recorded by the posted callbacks in inflate(); 0 means not measured yet. These
     * initializers run after the base constructor's inflate() call, which is harmless only because
     * the callbacks run later.
     */
    private int parentWidth = 0;
    private int actionLeftsWidth = 0;
    private int actionRightsWidth = 0;

    public DefaultHeaderBarLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.header_bar_default;
    }

    @Override
    protected void inflate() {
        // This runs from the base constructor, and super.inflate() must come first so the layout
        // exists before findViewById and the default listener is installed.
        super.inflate();

        llTitle = findViewById(R.id.ll_title);
        llActionLeft = findViewById(R.id.ll_action_left);
        llActionRight = findViewById(R.id.ll_action_right);
        tvTitle = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        ivActionLeft = findViewById(R.id.iv_action_left);
        ivActionRight = findViewById(R.id.iv_action_right);
        tvActionLeft = findViewById(R.id.tv_action_left);
        tvActionRight = findViewById(R.id.tv_action_right);
        pwLoading = findViewById(R.id.pw_loading);

        // All four action views share this layout's onClick, which debounces and then dispatches
        // by id.
        ivActionLeft.setOnClickListener(this);
        ivActionRight.setOnClickListener(this);
        tvActionLeft.setOnClickListener(this);
        tvActionRight.setOnClickListener(this);

        // Icons start tinted with the DEFAULT action colour until setActionLeftColor or
        // setActionRightColor is called.
        ivActionLeft.setColorFilter(getActionImageColorFilter(ActionColor.DEFAULT));
        ivActionRight.setColorFilter(getActionImageColorFilter(ActionColor.DEFAULT));

        // Posted runnables run later on the UI thread, normally after the first layout, so
        // getWidth() returns real sizes; each re-runs resizeTitleArea, which ignores calls until
        // the needed widths are known.
        post(new Runnable() {
            @Override
            public void run() {
                parentWidth = getWidth();
                resizeTitleArea();
            }
        });

        llActionLeft.post(new Runnable() {
            @Override
            public void run() {
                actionLeftsWidth = llActionLeft.getWidth();
                resizeTitleArea();
            }
        });

        llActionRight.post(new Runnable() {
            @Override
            public void run() {
                actionRightsWidth = llActionRight.getWidth();
                resizeTitleArea();
            }
        });
    }

    @Override
    protected void handleActionClicked(View v) {
        // The icon and text of one side map to the same callback; other ids are ignored.
        int id = v.getId();
        if (id == R.id.iv_action_left || id == R.id.tv_action_left) {
            actionListener.onActionLeftClicked(v);
        } else if (id == R.id.iv_action_right || id == R.id.tv_action_right) {
            actionListener.onActionRightClicked(v);
        }
    }

    @Override
    public HeaderBarLayout setTitle(String title) {
        tvTitle.setText(title);
        return super.setTitle(title);
    }

    @Override
    public HeaderBarLayout setTitleColor(@NonNull ActionColor color) {
        // The subtitle follows the title colour; both use the action text colour state list.
        tvTitle.setTextColor(getActionTextColor(color));
        tvSubTitle.setTextColor(getActionTextColor(color));
        return super.setTitleColor(color);
    }

    @Override
    public HeaderBarLayout setActionLeft(String title) {
        tvActionLeft.setText(title);
        // Setting a label makes it visible; the icon on the same side keeps its own visibility, so
        // both can show together.
        tvActionLeft.setVisibility(View.VISIBLE);
        return super.setActionLeft(title);
    }

    @Override
    public HeaderBarLayout setActionLeftIcon(int iconResId) {
        ivActionLeft.setImageResource(iconResId);
        ivActionLeft.setVisibility(View.VISIBLE);
        return super.setActionLeftIcon(iconResId);
    }

    @Override
    public HeaderBarLayout setActionLeftColor(@NonNull ActionColor color) {
        ivActionLeft.setColorFilter(getActionImageColorFilter(color));
        tvActionLeft.setTextColor(getActionTextColor(color));
        // The loading spinner is tinted with the left action colour.
        pwLoading.setColor(getActionImageColorFilter(color));
        return super.setActionLeftColor(color);
    }

    @Override
    public HeaderBarLayout setActionLeftEnable(boolean enable) {
        tvActionLeft.setEnabled(enable);
        ivActionLeft.setEnabled(enable);
        // Only the icon is dimmed to 30% alpha; the text only changes its enabled state.
        ivActionLeft.setAlpha(enable ? 1.0f : 0.3f);
        return super.setActionLeftEnable(enable);
    }

    @Override
    public HeaderBarLayout removeActionLeft() {
        // Hides both views of this side; setActionLeft or setActionLeftIcon shows them again.
        tvActionLeft.setVisibility(View.GONE);
        ivActionLeft.setVisibility(View.GONE);
        return super.removeActionLeft();
    }

    @Override
    public HeaderBarLayout setActionRight(String title) {
        tvActionRight.setText(title);
        tvActionRight.setVisibility(View.VISIBLE);
        return super.setActionRight(title);
    }

    @Override
    public HeaderBarLayout setActionRightIcon(int iconResId) {
        ivActionRight.setImageResource(iconResId);
        ivActionRight.setVisibility(View.VISIBLE);
        return super.setActionRightIcon(iconResId);
    }

    @Override
    public HeaderBarLayout setActionRightColor(@NonNull ActionColor color) {
        ivActionRight.setColorFilter(getActionImageColorFilter(color));
        tvActionRight.setTextColor(getActionTextColor(color));

        return super.setActionRightColor(color);
    }

    @Override
    public HeaderBarLayout setActionRightEnable(boolean enable) {
        tvActionRight.setEnabled(enable);
        ivActionRight.setEnabled(enable);
        ivActionRight.setAlpha(enable ? 1.0f : 0.3f);
        return super.setActionRightEnable(enable);
    }

    @Override
    public HeaderBarLayout removeActionRight() {
        tvActionRight.setVisibility(View.GONE);
        ivActionRight.setVisibility(View.GONE);
        return super.removeActionRight();
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvSubTitle() {
        return tvSubTitle;
    }

    public ImageView getIvActionLeft() {
        return ivActionLeft;
    }

    public TextView getTvActionLeft() {
        return tvActionLeft;
    }

    public ImageView getIvActionRight() {
        return ivActionRight;
    }

    public TextView getTvActionRight() {
        return tvActionRight;
    }

    /**
     * Looked up on each call rather than cached in inflate().
     */
    public ImageView getIvAvatar() {
        return findViewById(R.id.iv_avatar);
    }

    public void setLoadingVisibility(int visibility) {
        pwLoading.setVisibility(visibility);
    }

    /**
     * Gives the title the parent width minus twice the wider action side, keeping it centred.
     * Example: parent 1080, left 200, right 120 gives 1080 - 2 * 200 = 680. It returns early while
     * the parent width is unknown or both sides measure 0, and it clamps to 0 when the wider side
     * exceeds half the parent.
     */
    private void resizeTitleArea() {
        if (parentWidth == 0 || (actionLeftsWidth == 0 && actionRightsWidth == 0)) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = llTitle.getLayoutParams();

        int maxside = Math.max(actionLeftsWidth, actionRightsWidth);
        layoutParams.width = Math.max(0, parentWidth - maxside * 2);
        llTitle.setLayoutParams(layoutParams);
    }

}
