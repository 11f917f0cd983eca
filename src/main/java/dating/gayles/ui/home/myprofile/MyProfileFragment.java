/*
 * Keeps the base my-profile screen's setup and then sets both header bar actions to the default
 * color, after the base initUI has run.
 */
package dating.gayles.ui.home.myprofile;

import android.support.annotation.NonNull;

import dating.R;

import io.calranex.base.dto.User;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;

@DataBound
@EFragment(R.layout.fragment_my_profile)
public class MyProfileFragment extends dating.ui.home.myprofile.MyProfileFragment {

    @Override
    public void initUI(@NonNull User user) {
        // The base setup runs first, so these color settings are applied last and win over
        // anything the base sets on the header bar.
        super.initUI(user);
        binding.headerBar.get().setActionLeftColor(HeaderBarLayout.ActionColor.DEFAULT)
                .setActionRightColor(HeaderBarLayout.ActionColor.DEFAULT);
    }

}
