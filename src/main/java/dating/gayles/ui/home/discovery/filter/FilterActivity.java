/*
 * Hosts the filter editor as a fragment under a header bar whose Done action applies the filter
 * and closes the screen. afterView sets the slide-in animation and configures the header. It then
 * reuses a FilterFragment already in the content container or adds a new one, and registers itself
 * as that fragment's container callback either way. The fragment reports back through
 * onFilterChanged, which enables or disables Done, and through onCancelFilter, which closes the
 * screen.
 */
package dating.gayles.ui.home.discovery.filter;

import android.view.View;

import dating.R;
import dating.databinding.ActivityFilterBinding;
import dating.ui.home.discovery.filter.FilterContract;
import dating.ui.home.discovery.filter.FilterFragment;
import dating.ui.home.discovery.filter.FilterFragment_;

import io.calranex.base.ui.base.BaseActivity;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;

@DataBound
@EActivity(R.layout.activity_filter)
public class FilterActivity extends BaseActivity implements FilterContract.ContainerCallback {

    @BindingObject ActivityFilterBinding binding;
    private FilterFragment filterFragment;

    @Override
    public void afterInject() {
    }

    @Override
    public void afterView() {
        overridePendingTransition(R.anim.slide_in_down, R.anim.no_anim);
        binding.headerBar.add(this)
            .setTitle(R.string.filter)
            .setActionLeftIcon(R.drawable.ic_close)
            .setActionRight(R.string.done)
            .setActionRightColor(HeaderBarLayout.ActionColor.ACCENT)
            .setOnHeaderBarListener(new HeaderBarLayout.OnHeaderBarListener() {
                @Override
                public void onActionRightClicked(View v) {
                    // The filter is applied before finish, so the result exists when the screen
                    // closes.
                    filterFragment.applyFilter();
                    finish();
                }
            });

        // After recreation the fragment manager restores the previous fragment, so a new one is
        // added only when none is present; otherwise two would stack in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.content) instanceof FilterFragment) {
            filterFragment = ((FilterFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content)).setContainerCallback(this);
        } else {
            filterFragment = FilterFragment_.builder().build().setContainerCallback(this);
            getSupportFragmentManager().beginTransaction().add(R.id.content, filterFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        filterFragment.cancelFilter();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after finish so that the slide-down replaces the default exit transition.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down);
    }

    @Override
    public void onFilterChanged(boolean isChanged) {
        binding.headerBar.get().setActionRightEnable(isChanged);
    }

    @Override
    public void onKeepFilter() {}

    @Override
    public void onCancelFilter() {
        finish();
    }
}
