/*
 * Base for the first-update profile section screens. It holds the user passed as a fragment
 * argument and reports, through an optional listener, whether the section's form is filled enough
 * to go on. Subclasses recompute rightButtonEnable and then call the base
 * updateActionRightButtonEnable to push it. afterView pushes the initial state once the view
 * exists.
 */
package dating.ui.welcome.firstupdate.section;

import android.support.annotation.Nullable;

import dating.ui.welcome.firstupdate.FirstProfileUpdateContract;

import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseFragment;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public abstract class BaseProfileSectionFragment extends BaseFragment implements FirstProfileUpdateContract.ActionListener {
    @FragmentArg
    @Nullable
    User user;
    /**
     * Set through setListener, which returns this for chaining; the notification is skipped while
     * it is null.
     */
    protected SectionFormActionListener listener;
    protected boolean rightButtonEnable;

    @Override
    public void afterInject() {

    }

    @Override
    public void afterView() {
        updateActionRightButtonEnable();
    }

    @Override
    public void updateActionRightButtonEnable() {
        if(listener != null)
            listener.onFormFillingStateChanged(rightButtonEnable);
    }

    @Nullable
    public User getUser() {
        return user;
    }

    public BaseProfileSectionFragment setListener(SectionFormActionListener listener) {
        this.listener = listener;
        return this;
    }

}
