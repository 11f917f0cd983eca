package dating.ui.user.info;

import io.calranex.base.ui.user.info.BaseUserInfoInteractor;

/**
 * User Info interactor
 */

public class UserInfoInteractor extends BaseUserInfoInteractor implements UserInfoContract.Interactor{
}
