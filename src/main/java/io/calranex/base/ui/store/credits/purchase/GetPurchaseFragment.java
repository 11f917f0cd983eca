/*
 * Lists in-app products in a RecyclerView on one credits tab. When the view exists, the
 * presenter's onCreate gives it an empty product list through initUI. An UPDATE_IAP_CREDIT event
 * then fills that list through the presenter. Taps on items go from the adapter to the presenter
 * and then back to this fragment, which forwards purchases to the host's listener.
 */
package io.calranex.base.ui.store.credits.purchase;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import io.calranex.base.BaseApp;
import io.calranex.base.R;
import io.calranex.base.databinding.FragmentGetPurchaseBinding;
import io.calranex.base.dto.InApp;
import io.calranex.base.ui.store.base.CreditsAdapter;
import io.calranex.base.ui.store.credits.base.BaseCreditsTabFragment;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.widgets.recyclerview.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@DataBound
@EFragment(R.layout.fragment_get_purchase)
public class GetPurchaseFragment extends BaseCreditsTabFragment implements GetPurchaseContract.View {

    @Inject
    GetPurchaseContract.Presenter presenter;

    @BindingObject
    FragmentGetPurchaseBinding binding;

    @DimensionPixelSizeRes(R.dimen.purchase_margin_top)
    int marginTop;

    private CreditsAdapter adapter;

    @Override
    public void afterInject() {
        ((BaseApp) getActivity().getApplication()).getBaseComponent().inject(this);
    }

    @Override
    public void afterView() {
        // The presenter starts before the bus is registered, so the adapter exists before any
        // product event can call refreshDataList.
        presenter.onCreate(this, context);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroyLazy() {
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    @Override
    public void initUI(@NonNull List<InApp> products) {
        initList(products);
    }

    private void initList(@NonNull List<InApp> products) {
        // The injected presenter must also implement CreditsAdapter.ActionListener, or this cast
        // throws ClassCastException. The adapter holds the presenter's own list object.
        adapter = new CreditsAdapter(products, (CreditsAdapter.ActionListener) presenter);
        binding.rvItem.setHasFixedSize(true);
        binding.rvItem.setLayoutManager(new LinearLayoutManager(context));
        binding.rvItem.setAdapter(adapter);
        // marginTop is the pixel size of purchase_margin_top, used as the gap between rows.
        SpaceItemDecoration decoration = new SpaceItemDecoration(marginTop, true);
        binding.rvItem.addItemDecoration(decoration);
    }

    @Override
    public void refreshDataList() {
        // The presenter changes the shared list in place, so a full redraw is needed to show the
        // change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void launchPurchaseFlow(@NonNull InApp product) {
        // With no listener set, a tap on a product does nothing.
        if (listener != null) {
            listener.launchPurchaseFlow(product);
        }
    }

    @Override
    public void showDialogHowToSpendCredit() {
        // The dialog appears only when a host listener is set, even though the listener itself is
        // not used.
        if (listener != null) {
            DialogUtils.showAlert(context, R.string.credit_spend_credit, R.string.how_spend_credit, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateInAppEvent(Intent intent) {
        String action = intent.getAction();
        // Both the action and the extra must be present; any other Intent on the bus is ignored.
        if ("UPDATE_IAP_CREDIT".equals(action) && intent.hasExtra("arg_inapps")) {
            ArrayList<InApp> products = intent.getParcelableArrayListExtra("arg_inapps");
            presenter.setInAppList(products);
        }
    }
}
