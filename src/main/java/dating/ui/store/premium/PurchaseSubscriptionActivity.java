/*
 * Customises the subscription purchase screen. It fills three parallel arrays of icons, titles and
 * descriptions for eight feature pages, then hands off to the base setup and restyles the header
 * bar's close button. While the user swipes between pages, the large icon is redrawn in the accent
 * start and end colours of whichever page covers more of the view.
 */
package dating.ui.store.premium;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dating.R;

import io.calranex.base.ui.store.premium.BasePurchaseSubscriptionActivity;
import io.calranex.base.utils.GraphicUtils;
import io.calranex.base.widgets.headerbar.DefaultHeaderBarLayout;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.res.ColorRes;

@EActivity(R.layout.activity_purchase_subscription)
@DataBound
public class PurchaseSubscriptionActivity extends BasePurchaseSubscriptionActivity {

    @ColorRes(R.color.accent_start)
    protected int accentStart;

    @ColorRes(R.color.accent_end)
    protected int accentEnd;

    @Override
    public void initUI() {
        // The three arrays are matched by page position, so they must keep the same length and
        // order. For example, index 3 in each array is the unlimited messages page. They are
        // assigned before super.initUI so they are in place when the base setup runs.
        PAGE_ICONS = new int[]{
                R.drawable.ic_subs_like,
                R.drawable.ic_subs_visited,
                R.drawable.ic_subs_rewinds,
                R.drawable.ic_subs_messages,
                R.drawable.ic_subs_incognito,
                R.drawable.ic_subs_superlike,
                R.drawable.ic_subs_spotlight,
                R.drawable.ic_subs_travelmode
        };
        PAGE_TITLES = new int[]{
                R.string.premium_like,
                R.string.premium_visitor,
                R.string.premium_rewind,
                R.string.premium_unlimited_messages,
                R.string.premium_incognito,
                R.string.premium_superlike,
                R.string.premium_spotlight,
                R.string.premium_travel_mode
        };
        PAGE_DESCRIPTIONS = new int[]{
                R.string.premium_des_like,
                R.string.premium_des_visitor,
                R.string.premium_des_rewind,
                R.string.premium_des_unlimited_messages,
                R.string.premium_des_incognito,
                R.string.premium_des_superlike,
                R.string.premium_des_spotlight,
                R.string.premium_des_travel_mode
        };
        super.initUI();
        binding.headerBar.get()
                .setActionLeftIcon(R.drawable.ic_header_close)
                .setActionLeftColor(HeaderBarLayout.ActionColor.TRANSPARENT)
                .setTitleColor(HeaderBarLayout.ActionColor.WHITE);

        binding.line.setVisibility(View.VISIBLE);

        // The cast requires the header bar to be a DefaultHeaderBarLayout, because that type
        // exposes the left icon view.
        View actionLeftView = ((DefaultHeaderBarLayout) binding.headerBar.get()).getIvActionLeft();
        actionLeftView.setBackgroundResource(R.drawable.ripple_circle);
        actionLeftView.setPadding(0, 0, 0, 0);
        // Converts 10 dp to pixels, for example 30 px at a density of 3.0. The margin is then
        // applied on all four sides, replacing the padding that was just set to zero.
        int margin = GraphicUtils.dp2px(this, 10.0F);
        // The cast requires the icon's parent to be a LinearLayout; otherwise it throws a
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionLeftView.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        actionLeftView.setLayoutParams(params);
        ((ImageView) actionLeftView).clearColorFilter();
    }

    @Override
    public void changePageStyles(int position, int nextPosition, float positionOffset) {
        super.changePageStyles(position, nextPosition, positionOffset);
        // The icon stays the same while the pager rests on a single page, where both positions are
        // equal.
        if (position != nextPosition) {
            // Picks the page that covers more of the view. Between pages 2 and 3, an offset of 0.3
            // keeps page 2's icon and 0.6 shows page 3's; an offset of exactly 0.5 picks the next
            // page.
            int pos = positionOffset < 0.5 ? position : nextPosition;
            binding.ivIcon.setImageDrawable(GraphicUtils.buildDrawableStateNormal(this, PAGE_ICONS[pos], accentStart, accentEnd));
        }
    }
}
