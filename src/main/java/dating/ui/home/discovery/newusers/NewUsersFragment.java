/*
 * Reuses the nearby discovery tab's fragment for new users. Injection goes through the app
 * component in afterInject, and afterView hands the new-users presenter and this tab's column span
 * to the parent before the shared view setup runs.
 */
package dating.ui.home.discovery.newusers;

import dating.DatingApp;
import dating.R;
import dating.ui.home.discovery.nearby.NearbyFragment;

import javax.inject.Inject;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.res.IntegerRes;

@DataBound
@EFragment(R.layout.fragment_discovery_base_tab)
public class NewUsersFragment extends NearbyFragment implements NewUsersContract.View {

    @Inject
    protected NewUsersContract.Presenter presenter;
    @IntegerRes(R.integer.discovery_column_span_new)
    protected int defaultColumnSpan;

    @Override
    public void afterInject() {
        ((DatingApp) getActivity().getApplication())
                .getComponent()
                .inject(this);
    }

    @Override
    public void afterView() {
        // The same-named fields declared here hide the parent's, so both values are copied into
        // the parent's fields before its afterView runs.
        super.presenter = presenter;
        super.defaultColumnSpan = defaultColumnSpan;
        super.afterView();
    }
}
