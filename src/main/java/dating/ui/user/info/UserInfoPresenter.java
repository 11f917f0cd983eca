/*
 * Adds read-more handling to the base user info presenter. It keeps the view narrowed to the info
 * contract, turns read-more taps into a toggle on that view, and maps the bio's expand and
 * collapse callbacks to the label the button should show.
 */
package dating.ui.user.info;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import at.blogc.android.views.ExpandableTextView;

import io.calranex.base.BaseApp;
import io.calranex.base.dto.User;
import io.calranex.base.ui.user.info.BaseUserInfoContract;
import io.calranex.base.ui.user.info.BaseUserInfoPresenter;

public class UserInfoPresenter extends BaseUserInfoPresenter implements
        ExpandableTextView.OnExpandListener, UserInfoContract.ActionListener, UserInfoContract.Presenter{

    private UserInfoContract.View view;

    public UserInfoPresenter(UserInfoContract.Interactor interactor) {
        super(interactor);
    }

    @Override
    public void onCreate(@NonNull BaseUserInfoContract.View view, @NonNull Context context,
                         @NonNull User user, @NonNull BaseApp baseApp) {
        super.onCreate(view, context, user, baseApp);
        // The narrowed view is stored after the base setup and stays null until onCreate has run.
        this.view = (UserInfoContract.View) view;
    }

    @Override
    public void onReadMoreClicked() {
        view.onReadMoreAction();
    }

    @Override
    public void onFacebookClicked() {

    }

    @Override
    public void onInstagramClicked() {

    }

    @Override
    public void onExpand(@NonNull ExpandableTextView view) {
        // this.view is needed because the parameter named view is the text view; expanded text
        // gets the "less" label, hence false, while onCollapse passes true for "more".
        this.view.showReadMoreContent(false);
    }

    @Override
    public void onCollapse(@NonNull ExpandableTextView view) {
        this.view.showReadMoreContent(true);
    }

    @Override
    public void handleUserInfoBehaviors(@NonNull User user) {
        super.handleUserInfoBehaviors(user);
        // notifyChange makes the layout bindings on user re-read its values after the base
        // handling.
        user.notifyChange();
        // The view-more check is set up only for a non-empty bio; a null or empty bio skips it.
        if (!TextUtils.isEmpty(user.getBio())) {
            view.setupShowHideViewMoreButton();
        }
    }
}
