/*
 * Edit-profile contract that reuses the base view unchanged and adds one presenter action for
 * changing the sex-role entry.
 */
package dating.gayles.ui.home.myprofile.editprofile;

import dating.ui.home.myprofile.editprofile.BaseEditProfileContract;

public interface EditProfileContract {

    public interface View
        extends BaseEditProfileContract.View
    {


    }

    public interface Presenter
        extends BaseEditProfileContract.Presenter
    {


        public void handleChangeSexRole();
    }

}
