package dating.gayles.ui.home.myprofile.editprofile;

import dating.R;
import dating.gayles.App;
import dating.ui.home.myprofile.editprofile.BaseEditProfileActivity;

import javax.inject.Inject;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;

@DataBound
@EActivity(R.layout.activity_edit_profile)
public class EditProfileActivity extends BaseEditProfileActivity implements EditProfileContract.View {

    /**
     * Shadows the base class's presenter, which the injector in this package cannot reach.
     * afterView hands it on to that field.
     */
    @Inject
    EditProfileContract.Presenter presenter;

    @Override
    public void afterInject() {
        ((App) getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        // Set before super.afterView(), which starts the presenter through the base class field.
        super.presenter = presenter;
        super.afterView();
    }

    /**
     * The gender row of this app edits the sex role.
     */
    @Click(R.id.ll_gender)
    protected void onGenderClicked() {
        presenter.handleChangeSexRole();
    }
}
