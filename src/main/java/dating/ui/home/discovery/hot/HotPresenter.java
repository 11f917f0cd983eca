/*
 * Adds hot-list behaviour to the shared discovery-tab presenter. When the user asks to be
 * featured, it adds them directly if premium and otherwise opens the upgrade flow. It retries the
 * add when a store or purchase screen returns RESULT_OK. A successful add reloads the list.
 * onCreate must run first, since it keeps the view cast to the hot contract used for these
 * prompts.
 */
package dating.ui.home.discovery.hot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import dating.R;
import dating.helpers.AnalyticsHelper;

import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.User;
import io.calranex.base.enums.SearchType;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabContract;
import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabPresenter;
import io.calranex.base.utils.Connectivity;

import java.util.List;

public class HotPresenter extends BaseDiscoveryTabPresenter implements HotContract.Presenter {

    /**
     * The same object passed to the base, kept with the hot type so addMeToHot can be called.
     */
    protected HotContract.Interactor interactor;
    private HotContract.View view;

    public HotPresenter(HotContract.Interactor interactor) {
        super(interactor);
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull BaseDiscoveryTabContract.View view, @NonNull Context context, SearchType searchType) {
        super.onCreate(view, context, searchType);
        // The cast requires the passed view to implement HotContract.View; any other view throws
        // ClassCastException here.
        this.view = ((HotContract.View) view);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handles its own codes first; only RESULT_OK for the two codes below triggers
        // the add.
        super.handleActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case HotContract.View.REQUEST_CODE_STORE:
                case HotContract.View.REQUEST_CODE_PREMIUM_ADD_TO_HOT:
                    executeAddMeToHot();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBecomeHot() {
        //tracking
        AnalyticsHelper.getInstance().trackPressSpotlight();

        // Premium status is read from the stored user at tap time.
        if (AppUserHelper.getInstance().getUser(context).isPremium()) {
            executeAddMeToHot();
        } else {
            view.showUpgradePremiumDialog();
        }
    }

    @Override
    public void handleDisableLocationService() {
        //no-op
    }

    @Override
    protected void handleGetUsersResult(@NonNull List<User> userList) {
        // Pages are appended as received, with no filtering or de-duplication here.
        users.addAll(userList);
    }


    /**************
     * Call APIs
     **************/

    private void executeAddMeToHot() {
        // When offline, the add stops before the loading dialog opens.
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return;
        }
        view.showLoadingDialog();
        interactor.addMeToHot(new OnAPIListener<User>() {
            @Override
            public void onSuccess(User responseValue) {
                // The list is reloaded after the server accepts the add, and only then is the
                // dialog closed.
                onRefresh();
                view.dismissLoadingDialog();
            }

            @Override
            public void onFailure(int httpStatusCode, ErrorResponse errorResponse) {
                if (httpStatusCode == 401) {
                    // A 401 hands off to the token refresh and leaves the dialog open here.
                    executeRefreshToken();
                } else if (errorResponse.getCode() == 17) {
                    // error code 17: premium is required
                    view.dismissLoadingDialog();
                    view.showUpgradePremiumDialog();
                } else {
                    view.dismissLoadingDialog();
                }
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingDialog();
            }
        });
    }
}
