/*
 * Declares the user info screen's contract on top of the base one: the view toggles and labels an
 * expandable bio, and the action listener takes read-more and social-button taps.
 */
package dating.ui.user.info;

import io.calranex.base.ui.user.info.BaseUserInfoContract;

public interface UserInfoContract {
    interface View extends BaseUserInfoContract.View {
        void showReadMoreContent(boolean isViewMore);

        void setupShowHideViewMoreButton();

        void onReadMoreAction();
    }

    interface Presenter extends BaseUserInfoContract.Presenter {}

    interface Interactor extends BaseUserInfoContract.Interactor {}

    interface ActionListener extends BaseUserInfoContract.ActionListener{
        void onReadMoreClicked();

        void onFacebookClicked();

        void onInstagramClicked();
    }
}
