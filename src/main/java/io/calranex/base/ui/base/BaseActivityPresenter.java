/*
 * Activity presenter base: executeRefreshToken asks RefreshToken to refresh only while the session
 * is not expired, using the context field that subclasses must set.
 */
package io.calranex.base.ui.base;

import android.content.Context;

import io.calranex.base.data.AppFilterHelper;
import io.calranex.base.services.api.RefreshToken;

public abstract class BaseActivityPresenter extends BasePresenter implements BaseActivityContract.Presenter {

    protected Context context;

    @Override
    public void executeRefreshToken() {
        if (!AppFilterHelper.getInstance().isSessionExpired(context)) {
            RefreshToken.getInstance(context).executeRefreshToken();
        }
    }
}
