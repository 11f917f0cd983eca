/*
 * Shows a scrollable credit history list with pull-to-refresh, forwarding lifecycle, scroll and
 * click events to the injected presenter and redrawing whatever the presenter reports back. The
 * presenter passes its own list into initUI, so the adapter and presenter share one List instance
 * and refreshDataList only has to notify the adapter. afterInject must fill presenter before
 * afterView calls it. Between afterView and onDestroy the activity also listens on the default
 * EventBus for Intent events and reloads on the REFRESH_TOKEN action.
 */
package io.calranex.base.ui.store.history;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.calranex.base.BaseApp;
import io.calranex.base.R;
import io.calranex.base.databinding.ActivityCreditsHistoryBinding;
import io.calranex.base.dto.Credit;
import io.calranex.base.ui.base.BaseSwipeRefreshActivity;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.widgets.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@DataBound
@EActivity(R.layout.activity_credits_history)
public class HistoryCreditsActivity extends BaseSwipeRefreshActivity implements HistoryCreditsContract.View {

    @Inject
    HistoryCreditsContract.Presenter presenter;

    @BindingObject
    ActivityCreditsHistoryBinding binding;

    private HistoryCreditsAdapter adapter;

    @Override
    public void afterInject() {
        ((BaseApp) getApplication()).getBaseComponent().inject(this);
    }

    @Override
    public void afterView() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_30);
        // Registered here and unregistered in onDestroy, so onRefreshLoadDataEvent only receives
        // events while the screen is alive.
        EventBus.getDefault().register(this);
        presenter.onCreate(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    @Override
    public void initUI(@NonNull List<Credit> credits) {
        binding.headerBar.add(this)
                .setTitle(R.string.home_credits_history)
                .setActionLeftIcon(R.drawable.ic_header_back);
        adapter = new HistoryCreditsAdapter(credits);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setItemPrefetchEnabled(false);
        binding.rvHistory.setHasFixedSize(true);
        binding.rvHistory.setLayoutManager(manager);
        binding.rvHistory.setAdapter(adapter);

        // Reaching the bottom asks for the next page, and every scroll-state change first lets the
        // presenter append a loading row, which it does only when another page exists and no
        // request is running.
        binding.rvHistory.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onEndlessAtBottom() {
                presenter.onLoadMore();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                presenter.onPreLoadMore();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Hides the empty view before reloading; onShowNoData decides again whether to show it
        // once the request ends.
        binding.empty.flEmpty.setVisibility(View.GONE);
        presenter.onRefresh();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left_30, R.anim.slide_out_right);
    }

    @Override
    public void onShowNoData() {
        boolean isNetworkConnected = Connectivity.isConnected(this);
        // hasData also counts a loading placeholder row. Cases: items and no network keep the
        // list, hide the empty view and toast; no items and no network show the connection message
        // with the retry button; no items with a network show the empty-history text without a
        // button.
        boolean hasData = adapter.getItemCount() > 0;
        binding.rvHistory.setVisibility(hasData ? View.VISIBLE : View.GONE);
        binding.empty.flEmpty.setVisibility(binding.rvHistory.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        binding.empty.tvEmpty.setText(isNetworkConnected ? R.string.emp_credit_history : R.string.check_internet_connection);
        binding.empty.btnAction.setVisibility(isNetworkConnected ? View.GONE : View.VISIBLE);
        if (!isNetworkConnected && hasData) {
            showToast(R.string.no_con_history);
        }
    }

    @Override
    public void refreshDataList() {
        adapter.notifyDataSetChanged();
    }

    @Click({R.id.btn_action})
    void onRetryClicked() {
        // While still offline the tap does nothing and the empty view stays in place.
        if (Connectivity.isConnected(this)) {
            binding.empty.flEmpty.setVisibility(View.GONE);
            presenter.onRefresh();
        }
    }

    @Subscribe
    public void onRefreshLoadDataEvent(Intent intent) {
        // Only an Intent whose action is exactly REFRESH_TOKEN triggers a reload; any other Intent
        // event is ignored.
        if ("REFRESH_TOKEN".equals(intent.getAction())) {
            presenter.onRefresh();
        }
    }
}
