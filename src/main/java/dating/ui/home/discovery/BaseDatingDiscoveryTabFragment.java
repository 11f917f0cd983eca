package dating.ui.home.discovery;

import dating.R;

import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabFragment;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.res.DimensionPixelOffsetRes;

/**
 * Discovery tab under the dating app bar, which holds the tabs inside the header bar: the app bar
 * is the status bar plus one header bar high.
 */
@DataBound
@EFragment(R.layout.fragment_discovery_base_tab)
public abstract class BaseDatingDiscoveryTabFragment extends BaseDiscoveryTabFragment {

    @DimensionPixelOffsetRes(R.dimen.appbar_height_with_status)
    protected int appbarHeightWidthStatus;

    /**
     * The list is padded before super.afterView() so its first rows start below the app bar that
     * overlays the pages.
     */
    @Override
    public void afterView() {
        binding.rvDiscovery.setPadding(0, appbarHeightWidthStatus, 0, 0);
        super.afterView();
    }

    @Override
    protected int getAppbarHeight() {
        return appbarHeightWidthStatus;
    }
}
