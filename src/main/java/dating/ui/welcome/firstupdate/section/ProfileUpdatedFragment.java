/*
 * Data-bound fragment that, once its view exists, tints the done icon from the start accent color
 * to the end accent color. It finishes the screen when the done button is clicked.
 */
package dating.ui.welcome.firstupdate.section;

import dating.R;
import dating.databinding.FragmentProfileUpdatedBinding;

import io.calranex.base.ui.base.BaseFragment;
import io.calranex.base.utils.GraphicUtils;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.res.ColorRes;

@DataBound
@EFragment(R.layout.fragment_profile_updated)
public class ProfileUpdatedFragment extends BaseFragment {

    /**
     * Both colors are filled in during onCreate, before afterView reads them.
     */
    @ColorRes(R.color.accent_start) int accentStart;
    @ColorRes(R.color.accent_end) int accentEnd;

    @BindingObject FragmentProfileUpdatedBinding binding;

    @Override
    public void afterView() {
        binding.ivProgressDone.setImageDrawable(
                GraphicUtils.buildDrawableStateNormal(context, R.drawable.ic_progress_done, accentStart, accentEnd)
        );
    }

    @Override
    public void afterInject() {}

    @Click(R.id.bt_done)
    void onDoneClicked() {
        // Closing is delegated to BaseFragment's finishScreen.
        finishScreen();
    }

}
