/*
 * Holds the credit total and drives the credits view. onCreate stores the view and context, has
 * the view build itself, then fetches the total unless the device is offline. The total is then
 * changed by deltas from handleUpdateCredits, and each change is pushed back to the view.
 */
package io.calranex.base.ui.store.credits;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.R;
import io.calranex.base.dto.Credit;
import io.calranex.base.services.api.ApiErrorUtils;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentPresenter;
import io.calranex.base.utils.Connectivity;

public class BaseCreditsPresenter extends BaseFragmentPresenter implements BaseCreditsContract.Presenter {

    private BaseCreditsContract.View view;
    private BaseCreditsContract.Interactor interactor;

    /**
     * Starts at 0, is replaced by the server value on success, and afterwards only changes by
     * deltas.
     */
    private int credit;

    public BaseCreditsPresenter(BaseCreditsContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull BaseCreditsContract.View view, @NonNull Context context) {
        this.view = view;
        this.context = context;
        // The UI is built before the fetch, so the tabs exist when the total arrives.
        view.initUI();
        executeGetCredits();
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void handleUpdateCredits(int updateCredit) {
        // Example: server total 20 and an event of -5 give 15. A delta that comes before the fetch
        // finishes is lost, because onSuccess overwrites the field.
        credit += updateCredit;
        view.updateTotalCredits(credit);
    }

    private void executeGetCredits() {
        // When offline, only a toast is shown and no request is made, so the total stays at 0
        // until a delta arrives.
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return;
        }

        interactor.getTotalCredits(new OnAPIListener<Credit>() {
            @Override
            public void onSuccess(Credit credit) {
                // The outer field must be qualified here, because the parameter has the same name
                // and hides it.
                BaseCreditsPresenter.this.credit = credit.getCredit();
                view.dismissLoadingView();
                view.updateTotalCredits(BaseCreditsPresenter.this.credit);
            }

            @Override
            public void onFailure(int httpStatusCode, ErrorResponse errorResponse) {
                view.dismissLoadingView();
                // A 401 response starts a token refresh instead of showing an error dialog.
                if (httpStatusCode == 401) {
                    executeRefreshToken();
                } else {
                    view.showFailureDialog(ApiErrorUtils.getErrorMessage(context, errorResponse.getCode()));
                }
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingView();
                view.showServerFailureDialog();
            }
        });
    }
}
