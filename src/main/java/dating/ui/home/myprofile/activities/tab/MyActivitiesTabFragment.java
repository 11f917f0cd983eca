/*
 * One tab of the screen, listing users who were liked or visited as chosen by the type fragment
 * argument. After view setup it passes itself, its activity and the type to the presenter. The
 * presenter calls initUI with the list it owns, and calls refreshDataList after each change.
 * Reaching the bottom asks for the next page, while swipe-to-refresh and the empty-state button
 * reload. isOpenSwipeTab keeps the last connectivity result so the button either closes the screen
 * or retries.
 */
package dating.ui.home.myprofile.activities.tab;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dating.DatingApp;
import dating.R;
import dating.databinding.FragmentMyActivitiesTabBinding;
import dating.dto.Activity;
import dating.enums.ActivityType;

import io.calranex.base.BaseUINavigator;
import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseSwipeRefreshFragment;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.widgets.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@DataBound
@EFragment(R.layout.fragment_my_activities_tab)
public class MyActivitiesTabFragment extends BaseSwipeRefreshFragment
        implements MyActivitiesTabContract.View {

    @BindingObject
    FragmentMyActivitiesTabBinding binding;

    @Inject
    MyActivitiesTabContract.Presenter presenter;

    @FragmentArg
    ActivityType type;

    private MyActivitiesTabAdapter adapter;
    /**
     * Set from connectivity in refreshDataList; true means the empty-state button reads Okay and
     * closes the screen, false means it reads Refresh and retries.
     */
    private boolean isOpenSwipeTab;

    @Override
    public void afterInject() {
        ((DatingApp) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        presenter.onCreate(this, getActivity(), type);
    }

    @Override
    protected void onDestroyLazy() {
        presenter.onDestroy();
    }

    @Override
    protected int getAppbarHeight() {
        // This tab has no app bar above its list, so the base swipe-refresh setup gets a zero
        // offset.
        return 0;
    }

    @Override
    public void initUI(List<Activity> data) {
        binding.rvUsers.setHasFixedSize(true);
        binding.rvUsers.setLayoutManager(new LinearLayoutManager(context));

        // The cast requires the injected presenter to also implement ActionListener, otherwise it
        // throws ClassCastException; row clicks then go straight to the presenter.
        adapter = new MyActivitiesTabAdapter(data, (MyActivitiesTabContract.ActionListener) presenter);
        binding.rvUsers.setAdapter(adapter);
        // Reaching the bottom requests the next page, and every scroll state change also lets the
        // presenter prepare the next load.
        binding.rvUsers.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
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
    public void showLoadingView() {
        super.showLoadingView();

        // Fills the list with skeleton placeholder rows while loading, on top of the base loading
        // state.
        showSkeletonScreen(binding.rvUsers, adapter, R.layout.item_my_activities_skeleton);
    }

    @Override
    public void refreshDataList() {
        adapter.notifyDataSetChanged();

        // Example: offline with 0 items hides the list and shows the no-internet title, icon and a
        // Refresh button; online with 0 items shows the no-users title, a LIKED- or
        // VISITED-specific message and an Okay button.
        boolean isConnected = Connectivity.isConnected(context);
        boolean hasItems = adapter.getItemCount() > 0;
        isOpenSwipeTab = isConnected;

        // The empty panel is shown exactly when the list is hidden, so one of the two is always
        // visible.
        binding.rvUsers.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        binding.empty.flEmpty.setVisibility(binding.rvUsers.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        binding.empty.tvTitle.setText(isConnected ? R.string.my_activities_no_users : R.string.no_internet_title);
        binding.empty.tvEmpty.setText(isConnected ?
                type == ActivityType.LIKED ? R.string.my_activities_liked_user_empty : R.string.my_activities_visited_user_empty
                : R.string.check_internet_connection);
        binding.empty.ivEmpty.setImageResource(isConnected ? R.drawable.ic_empty_my_activity : R.drawable.ic_no_internet);
        binding.empty.btnAction.setText(!isConnected ? R.string.refresh : R.string.okay);
        binding.empty.btnAction.setVisibility(View.VISIBLE);

        // Offline with items already loaded keeps the list visible and hides the empty panel, so a
        // toast tells the user instead.
        if (!isConnected && hasItems) {
            showToast(type == ActivityType.LIKED ? R.string.my_activities_no_con_liked : R.string.my_activities_no_con_visited);
        }
    }

    @Override
    public void openUserProfileScreen(User userDTO) {
        BaseUINavigator.getInstance()
                .intentProfileActivity(context, userDTO)
                .start();
    }

    @Click(R.id.btn_action)
    void onActionClicked() {
        // isOpenSwipeTab true means the last refresh was online but empty, so Okay closes the
        // screen with RESULT_OK.
        if (isOpenSwipeTab) {
            finishScreen(android.app.Activity.RESULT_OK);
        } else if (Connectivity.isConnected(context)) {
            binding.empty.flEmpty.setVisibility(View.GONE);
            presenter.onRefresh();
        }
    }
}
