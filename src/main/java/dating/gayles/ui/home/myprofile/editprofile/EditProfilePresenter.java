/*
 * Edit-profile presenter that keeps the base behavior and adds a sex-role action, using the view
 * it receives in onCreate.
 */
package dating.gayles.ui.home.myprofile.editprofile;

import android.content.Context;
import android.support.annotation.NonNull;

import dating.ui.home.myprofile.editprofile.BaseEditProfileContract;
import dating.ui.home.myprofile.editprofile.BaseEditProfilePresenter;
import dating.ui.welcome.firstupdate.section.ProfileListSectionFragment;

public class EditProfilePresenter
        extends BaseEditProfilePresenter
        implements EditProfileContract.Presenter {

    /**
     * This is set only in onCreate, so handleChangeSexRole must not be called before onCreate.
     */
    private EditProfileContract.View view;

    public EditProfilePresenter(BaseEditProfileContract.Interactor interactor) {
        super(interactor);
    }


    @Override
    public void onCreate(@NonNull BaseEditProfileContract.View view,
                         @NonNull Context context,
                         boolean hasNeedUpdateInfo) {
        super.onCreate(view, context, hasNeedUpdateInfo);
        // The base view must also implement this contract; any other view type makes the cast
        // throw.
        this.view = (EditProfileContract.View) view;
    }

    @Override
    public void handleChangeSexRole() {
        // Opens the section update screen for the current user, restricted to the sex-role
        // section.
        view.showSectionUpdateScreen(user, ProfileListSectionFragment.SEX_ROLE);
    }


}
