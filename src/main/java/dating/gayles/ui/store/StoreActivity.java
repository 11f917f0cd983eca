/*
 * Store screen built on the shared store activity: it keeps the parent's UI setup and then sets
 * the header bar's right action to the default color.
 */
package dating.gayles.ui.store;

import dating.R;

import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;

/**
 * class representing a "store" screen with header bar
 */
@DataBound
@EActivity(R.layout.activity_store)
public class StoreActivity extends dating.ui.store.StoreActivity {

    @Override
    public void initUI() {
        super.initUI();

        binding.headerBar.get().setActionRightColor(HeaderBarLayout.ActionColor.DEFAULT);
    }
}
