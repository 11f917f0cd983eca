/*
 * Hosts a sign-in screen and hands its lifecycle to a presenter. When the view is ready, the
 * presenter is started with this activity as both context and view. Activity results are forwarded
 * to the presenter, and it is told when the screen is destroyed.
 */
package io.calranex.base.ui.welcome.base;

import android.content.Intent;
import android.support.annotation.NonNull;

import io.calranex.base.R;
import io.calranex.base.dto.LoginUser;
import io.calranex.base.ui.base.BaseActivity;
import io.calranex.base.utils.DialogUtils;

import org.androidannotations.annotations.EActivity;

@EActivity
public abstract class BaseSignInActivity extends BaseActivity implements
        BaseSignInContract.View {

    /**
     * Must be set by a subclass before afterView runs, because every callback here dereferences
     * it.
     */
    protected BaseSignInContract.Presenter presenter;

    @Override
    public void afterView() {
        presenter.onCreate(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showConfirmReactivateAccount(@NonNull LoginUser user) {
        // The confirm action passes the same user back to the presenter for reactivation; no
        // listener is attached to the other choice.
        DialogUtils.buildConfirm(this,
                R.string.reactivate_account,
                R.string.message_reactivate_account,
                R.string.reactivate,
                R.string.cancel,
                (dialog, which) -> presenter.reactivatedAccount(user),
                null,
                false
        ).show();
    }
}
