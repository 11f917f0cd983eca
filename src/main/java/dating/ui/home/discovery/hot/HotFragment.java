/*
 * Shows the hot tab. After injection, it hands its presenter, search type and column span to the
 * shared discovery-tab fragment, builds the hot adapter and grid spacing once, and switches
 * between the list and an empty or no-internet panel. Premium or city change events reload the
 * adapter's copy of the logged-in user and refresh the list. The presenter asks it to open the
 * subscription purchase screen, whose result comes back under REQUEST_CODE_PREMIUM_ADD_TO_HOT.
 */
package dating.ui.home.discovery.hot;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import dating.DatingApp;
import dating.R;
import dating.ui.home.discovery.BaseDatingDiscoveryTabFragment;

import io.calranex.base.BaseUINavigator;
import io.calranex.base.dto.User;
import io.calranex.base.enums.SearchType;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.widgets.StaggeredGridSpacingItemDecoration;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;
import org.androidannotations.annotations.res.IntegerRes;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@DataBound
@EFragment(R.layout.fragment_discovery_base_tab)
public class HotFragment extends BaseDatingDiscoveryTabFragment implements HotContract.View {

    //presenter
    @Inject
    protected HotContract.Presenter presenter;

    //resources
    @IntegerRes(R.integer.discovery_column_span_spotlight)
    protected int defaultColumnSpan;
    @DimensionPixelSizeRes(R.dimen.discovery_item_margin)
    protected int columnSpacing;
    @DimensionPixelSizeRes(R.dimen.discovery_item_spacing)
    protected int paddingTop;

    @Override
    public void afterInject() {
        //dagger injection
        ((DatingApp) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        // These fields are set before super.afterView, so the base setup sees the hot search type,
        // presenter and span.
        searchType = SearchType.HOT;
        super.presenter = presenter;
        columnSpan = defaultColumnSpan;
        super.afterView();
    }

    @Override
    public void initUI(@NonNull List<User> users) {
        // Adapter and decoration are created only on the first call and reused afterwards.
        if (adapter == null) {
            adapter = new HotAdapter(context, columnSpan, users);
        }
        if (decoration == null) {
            decoration = new StaggeredGridSpacingItemDecoration(columnSpacing, columnSpan).setPaddingTop(paddingTop);
        }
        super.initUI(users);
    }

    @Override
    public void onShowNoData() {
        if (context == null) return;

        boolean hasInternet = Connectivity.isConnected(context);
        // The non-premium user's own cell is counted only when there are hot users, so any item
        // means there is data.
        boolean shouldShowListData = adapter.getItemCount() > 0;
        binding.rvDiscovery.setVisibility(shouldShowListData ? View.VISIBLE : View.GONE);
        // The empty panel always takes the opposite visibility of the list.
        binding.empty.flEmpty.setVisibility(binding.rvDiscovery.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        binding.empty.tvEmpty.setText(hasInternet ? R.string.emp_hot_users : R.string.check_internet_connection);
        binding.empty.ivEmpty.setImageResource(hasInternet ? R.drawable.ic_empty_discovery : R.drawable.ic_no_internet);
        // The retry button appears only when offline, and pressing it reloads only once a
        // connection exists.
        binding.empty.btnAction.setVisibility(hasInternet ? View.GONE : View.VISIBLE);

        // When rows are still on screen, being offline is reported with a toast instead of the
        // empty panel.
        if (!hasInternet && shouldShowListData) {
            showToast(R.string.no_con_discovery);
        }
    }

    @Click(R.id.btn_action)
    protected void onNoDataClicked() {
        if (Connectivity.isConnected(context)) {
            binding.empty.flEmpty.setVisibility(View.GONE);
            presenter.getListDiscovery();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntentEvent(Intent intent) {
        super.onIntentEvent(intent);
        // Both actions change the stored user, so the adapter's copy is reloaded before the
        // refresh recounts cells and the own-cell offset.
        if ("key_premium_user_refresh".equals(intent.getAction()) || "key_update_user_city".equals(intent.getAction())) {
            ((HotAdapter) adapter).updateUserLogged();
            refreshDataList();
        }
    }

    @Override
    public void showUpgradePremiumDialog() {
        // Opened for a result, so HotPresenter can add the user to hot when the purchase returns
        // RESULT_OK.
        BaseUINavigator.getInstance().intentPurchaseSubscriptionActivity(this, BaseAnalyticsHelper_.SubscriptionPurpose.GENERAL)
                .startForResult(REQUEST_CODE_PREMIUM_ADD_TO_HOT);
    }
}
