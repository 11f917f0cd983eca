/*
 * Home screen for this flavor, laid out by activity_home. It tells the base home activity that the
 * discovery tab sits at index 0 and swipe at index 1.
 */
package dating.gayles.ui.home;

import dating.R;
import dating.ui.home.BaseDatingHomeActivity;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;

@DataBound()
@EActivity(R.layout.activity_home)
public class HomeActivity extends BaseDatingHomeActivity {

    //region BaseDatingHomeActivity methods
    @Override
    public int tabDiscoveryIndex() {
        return 0;
    }

    @Override
    public int tabSwipeIndex() {
        return 1;
    }
    //endregion
}
