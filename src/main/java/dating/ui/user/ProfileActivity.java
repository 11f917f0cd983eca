/*
 * Profile screen that slides in from the top and slides out downward. It restyles the inherited
 * header bar so that the left action is a padded, untinted close icon with a circular ripple and
 * the title is hidden.
 */
package dating.ui.user;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dating.R;

import io.calranex.base.dto.User;
import io.calranex.base.ui.user.BaseProfileActivity;
import io.calranex.base.utils.GraphicUtils;
import io.calranex.base.widgets.headerbar.DefaultHeaderBarLayout;

import java.util.List;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;

@DataBound
@EActivity(R.layout.activity_profile)
public class ProfileActivity extends BaseProfileActivity {

    @Override
    public void afterView() {
        super.afterView();
        // Pairs slide_in_down for this screen with no_anim for the screen underneath, replacing
        // the default enter transition.
        overridePendingTransition(R.anim.slide_in_down, R.anim.no_anim);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that this exit animation takes the place of the default
        // one.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down);
    }

    @Override
    public void initUI(@NonNull List<User> users, int currentItem) {
        super.initUI(users, currentItem);
        binding.headerBar.get()
                .setActionLeftIcon(R.drawable.ic_header_close);
        //make close button in the center
        ImageView imageView = ((DefaultHeaderBarLayout) binding.headerBar.get()).getIvActionLeft();
        imageView.setBackgroundResource(R.drawable.ripple_circle);
        // Padding is cleared so the icon fills its ripple background; the spacing comes from the
        // margins set below.
        imageView.setPadding(0, 0, 0, 0);
        // Ten dp converted to pixels for the current display and used on all four sides.
        int padding = GraphicUtils.dp2px(this, 10.0F);
        // Casting to LinearLayout.LayoutParams assumes the icon sits in a LinearLayout; any other
        // parent throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(padding, padding, padding, padding);
        imageView.setLayoutParams(layoutParams);
        // Removes any tint so the close drawable shows its own colours.
        imageView.clearColorFilter();
        //Make Headerbar Title invisible
        ((DefaultHeaderBarLayout) binding.headerBar.get()).getTvTitle().setAlpha(0);
    }
}
