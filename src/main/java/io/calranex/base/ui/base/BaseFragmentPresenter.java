/*
 * Presenter base for fragments that adds a guarded token refresh. The refresh is requested only
 * when the context is an Activity and AppFilterHelper does not report the session as expired; a
 * non-Activity context is logged instead.
 */
package io.calranex.base.ui.base;

import android.app.Activity;
import android.content.Context;

import io.calranex.base.data.AppFilterHelper;
import io.calranex.base.services.api.RefreshToken;
import io.calranex.base.utils.LogUtil;

public abstract class BaseFragmentPresenter extends BasePresenter implements BaseFragmentContract.Presenter {

    /**
     * Never assigned in this class, so it stays null unless a subclass sets it; a null context
     * fails the instanceof check and only logs.
     */
    protected Context context;

    @Override
    public void executeRefreshToken() {
        if (context instanceof Activity) {
            // An expired session skips the refresh silently, with no log.
            if (!AppFilterHelper.getInstance().isSessionExpired(context)) {
                RefreshToken.getInstance(context).executeRefreshToken();
            }
        } else {
            LogUtil.e(TAG, "context should be instance of Activity");
        }
    }

}
