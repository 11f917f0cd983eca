/*
 * Purchase subscription screen built on the shared one: after the parent's initUI it sets the
 * header bar's title color to the default action color, so this runs after super.initUI().
 */
package dating.gayles.ui.store.premium;

import dating.R;

import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;

/**
 * class representing a "purchase premium subscription" screen with header bar
 */
@DataBound
@EActivity(R.layout.activity_purchase_subscription)
public class PurchaseSubscriptionActivity extends dating.ui.store.premium.PurchaseSubscriptionActivity {

    @Override
    public void initUI() {
        super.initUI();

        binding.headerBar.get().setTitleColor(HeaderBarLayout.ActionColor.DEFAULT);
    }
}
