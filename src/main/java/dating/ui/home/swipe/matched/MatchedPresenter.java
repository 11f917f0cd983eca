/*
 * Drives the matched dialog: onCreate stores the view and context and asks the view to build its
 * UI, and the two button actions forward to that view. onCreate must run before either action,
 * since both use the stored view.
 */
package dating.ui.home.swipe.matched;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseFragmentPresenter;

public class MatchedPresenter extends BaseFragmentPresenter implements MatchedContract.ActionListener, MatchedContract.Presenter {
    private MatchedContract.View view;

    @Override
    public void onCreate(@NonNull MatchedContract.View view, @NonNull Context context) {
        // context is a field of the base presenter.
        this.context = context;
        this.view = view;
        view.initUI();
    }

    @Override
    public void onSendMessageClicked(@NonNull User user) {
        view.openConversationScreen(user);
    }

    @Override
    public void onKeepPlayingClicked() {
        // dismissDialog comes from the base dialog view contract.
        view.dismissDialog();
    }

    /**
     * Holds nothing to release, so nothing is done here.
     */
    @Override
    public void onDestroy() {

    }
}
