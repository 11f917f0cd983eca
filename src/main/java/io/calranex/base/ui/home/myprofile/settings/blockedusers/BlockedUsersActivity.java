/*
 * Shows the blocked users with pull-to-refresh and paging, leaving all data work to the injected
 * presenter. The presenter is injected in afterInject, and afterView hands it this view, which the
 * presenter uses to call initUI with the list. The adapter keeps that same list object, so the
 * presenter changes the list and then calls refreshDataList to redraw. Reaching the bottom asks
 * for the next page.
 */
package io.calranex.base.ui.home.myprofile.settings.blockedusers;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.calranex.base.BaseApp;
import io.calranex.base.R;
import io.calranex.base.databinding.ActivityBlockedUsersBinding;
import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseSwipeRefreshActivity;
import io.calranex.base.widgets.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_blocked_users)
@DataBound
public class BlockedUsersActivity extends BaseSwipeRefreshActivity implements
        BlockedUsersContract.View{
    @App
    BaseApp app;
    @BindingObject
    ActivityBlockedUsersBinding binding;
    @Inject
    BlockedUsersContract.Presenter presenter;
    private BlockedUsersAdapter adapter;

    @Override
    public void afterInject() {
        ((BaseApp) getApplication()).getBaseComponent().inject(this);
    }

    @Override
    public void afterView() {
        // Runs after the layout is bound, so initUI may be called from inside this call.
        presenter.onCreate(this, this, app);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_30);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void initUI(@NonNull List<User> users) {
        binding.headerBar.add(this)
                .setTitle(R.string.settings_blocked_users)
                .setActionLeftIcon(R.drawable.ic_header_back);
        setupList(users);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation mirrors the entry animation set in afterView.
        overridePendingTransition(R.anim.slide_in_left_30, R.anim.slide_out_right);
    }

    private void setupList(@NonNull List<User> users) {
        // The injected presenter must also implement BlockedUsersContract.ActionListener, or this
        // cast throws ClassCastException.
        adapter = new BlockedUsersAdapter(users, (BlockedUsersContract.ActionListener) presenter);
        binding.rvBlockList.setHasFixedSize(true);
        binding.rvBlockList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvBlockList.setAdapter(adapter);
        // onPreLoadMore runs on every scroll-state change, not only near the end, and it runs
        // after the base listener's own handling.
        binding.rvBlockList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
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
        presenter.onRefresh();
    }

    @Override
    public void refreshDataList() {
        adapter.notifyDataSetChanged();
        // A loading placeholder row counts as an item, so a list holding only that row still hides
        // the empty text.
        binding.tvEmpty.setVisibility(adapter.getItemCount() > 0
                ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
