/*
 * Store screen built on the base store activity, with a tabbed header bar and a restyled
 * right-hand action icon. initHeaderBarLayout returns a TabHeaderBarLayout, and initUI casts the
 * binding's header bar to that type. initUI then links the tabs to the main view pager and gives
 * the history icon padding and a two-colour state drawable.
 */
package dating.ui.store;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import dating.R;
import dating.widgets.headerbar.TabHeaderBarLayout;

import io.calranex.base.ui.store.BaseStoreActivity;
import io.calranex.base.utils.GraphicUtils;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.res.ColorRes;

@DataBound
@EActivity(R.layout.activity_store)
public class StoreActivity extends BaseStoreActivity {

    /**
     * Resolved colour values; StoreActivity_.init_ fills both with ContextCompat.getColor.
     */
    @ColorRes(R.color.accent_start)
    protected int accentStart;

    @ColorRes(R.color.accent_end)
    protected int accentEnd;

    @Override
    public void initUI() {
        super.initUI();
        TabHeaderBarLayout headerBarLayout = (TabHeaderBarLayout) binding.headerBar.get();
        headerBarLayout.setActionRightIcon(R.drawable.ic_store_history);
        // Tabs follow the pages of vpMain, so the tab count and titles come from that pager's
        // adapter.
        headerBarLayout.getTabLayout().setupWithViewPager(binding.vpMain);

        ImageView ivActionRight = headerBarLayout.getIvActionRight();
        int padding = GraphicUtils.dp2px(this, 10.0F);
        ivActionRight.setPadding(padding, padding, padding, padding);
        // The colour filter is cleared so it does not tint over the accent state drawable set
        // below.
        ivActionRight.clearColorFilter();

        // Built from the icon set by setActionRightIcon, using the accentStart and accentEnd
        // colours.
        Drawable icon = GraphicUtils.buildDrawableStateNormal(this, ivActionRight.getDrawable(),
                accentStart, accentEnd);
        ivActionRight.setImageDrawable(icon);
    }

    @Override
    protected HeaderBarLayout initHeaderBarLayout() {
        return new TabHeaderBarLayout(this);
    }
}
