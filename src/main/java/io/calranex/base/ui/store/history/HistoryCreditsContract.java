/*
 * Declares the roles of the credit history screen. The view renders a list it is given once and
 * redraws on request, the interactor fetches one page per call from a next link, and the presenter
 * drives both from lifecycle, refresh and scroll events.
 */
package io.calranex.base.ui.store.history;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.dto.Credit;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityContract;

import java.util.List;

public interface HistoryCreditsContract {

    interface View extends BaseActivityContract.View {

        void initUI(@NonNull List<Credit> credits);

        void onShowNoData();

        void refreshDataList();
    }

    interface Interactor extends BaseActivityContract.Interactor {

        /**
         * A null or empty nextLink requests the first page; the result arrives asynchronously
         * through the listener.
         */
        void getCreditHistory(String nextLink, @NonNull OnAPIListener<ParentDTO<Credit>> onAPIListener);
    }

    interface Presenter extends BaseActivityContract.Presenter {

        void onCreate(@NonNull View view, @NonNull Context context);

        void onRefresh();

        void onLoadMore();

        void onPreLoadMore();
    }
}
