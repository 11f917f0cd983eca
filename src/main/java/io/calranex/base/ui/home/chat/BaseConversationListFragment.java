/*
 * Shows the user's chat conversations in a RecyclerView with pull-to-refresh, an app bar that
 * hides on scroll, and an empty-state panel, while the presenter owns the list data. In afterView
 * the fragment registers on the default EventBus and then calls presenter.onCreate, which calls
 * back into initUI and refreshDataList. Swipe refreshes and bus events are passed on to the
 * presenter, and onDestroyLazy undoes both setup steps. The adapter and presenter fields are used
 * without null checks, so both must be assigned before afterView runs.
 */
package io.calranex.base.ui.home.chat;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import io.calranex.base.BaseResourceHelper;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.databinding.FragmentChatConversationsBinding;
import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.ui.base.BaseSwipeRefreshFragment;
import io.calranex.base.ui.home.BaseHomeActivity;
import io.calranex.base.widgets.AppBarHidingOnScrollListener;
import io.calranex.base.widgets.headerbar.DefaultHeaderBarLayout;
import io.calranex.base.widgets.recyclerview.RecylerViewHelper;

import java.util.List;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@DataBound
@EFragment(R.layout.fragment_chat_conversations)
public abstract class BaseConversationListFragment extends BaseSwipeRefreshFragment implements BaseConversationListContract.View {

    /**************************************************************************************
     *
     * Definitions
     *
     **************************************************************************************/
    public interface OnChatBadgeUpdateListener {
        /**
         * Chat badge update
         */
        void onChatBadgeUpdate();
    }

    /**************************************************************************************
     *
     * Properties
     *
     **************************************************************************************/
    @BindingObject
    protected FragmentChatConversationsBinding binding;

    /**
     * initUI attaches this adapter to the RecyclerView, and refreshDataList uses its item count to
     * choose between the list and the empty panel.
     */
    protected BaseConversationListAdapter adapter;
    protected BaseConversationListContract.Presenter presenter;
    /**
     * Holds the host activity when it implements the interface, and stays null otherwise.
     */
    private OnChatBadgeUpdateListener onChatBadgeUpdateListener;

    /**************************************************************************************
     *
     * Life circle
     *
     **************************************************************************************/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the activity does not implement the interface, the cast throws
            // ClassCastException; the catch leaves the listener null, so updateBadge does nothing.
            onChatBadgeUpdateListener = (OnChatBadgeUpdateListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**************************************************************************************
     *
     * Implementation of abstract class
     *
     **************************************************************************************/
    @Override
    public void afterView() {
        // Registration must come before any of the onIntentEvent actions can arrive; it is paired
        // with the unregister call in onDestroyLazy.
        EventBus.getDefault().register(this);

        presenter.onCreate(this, context);

    }

    @Override
    protected void onDestroyLazy() {
        // The presenter forwards this call to its interactor. Unregistering stops EventBus from
        // keeping this fragment as a subscriber after it is destroyed.
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getAppbarHeight() {
        return context.getResources().getDimensionPixelOffset(R.dimen.appbar_height_with_status);
    }

    /**************************************************************************************
     *
     * Public implementation
     *
     **************************************************************************************/
    @Override
    public void initUI(List<ChatItem> objects) {
        // Matches the header spinner to the activity's current chat-loading state, so the fragment
        // does not have to wait for the next REFRESH_CHAT_LOADING event.
        if (context instanceof BaseHomeActivity)
            refreshChatLoading(((BaseHomeActivity) context).isChatLoading());
        // Setup recycler view
        binding.rvConversations.setLayoutManager(new LinearLayoutManager(context));
        // The RecyclerView's size does not depend on its contents, so adapter changes do not force
        // a new layout pass of the parent.
        binding.rvConversations.setHasFixedSize(true);
        binding.rvConversations.setAdapter(adapter);

        // The listener is stored in the inherited field so that setupAppBarScrollListener can
        // connect it to the RecyclerView's scrolling.
        appBarHidingOnScrollListener = new AppBarHidingOnScrollListener();
        appBarHidingOnScrollListener.setupAppBarHiding(binding.appbarContainer);
        setupAppBarScrollListener(binding.rvConversations);
    }

    @Override
    public void onRefresh() {
        // The empty panel is hidden during the reload, and refreshDataList shows it again only if
        // the list is still empty once the reload finishes.
        binding.empty.flEmpty.setVisibility(View.GONE);

        presenter.onRefresh();
    }

    @Override
    public void refreshDataList() {
        // The presenter may call this from a network callback after the fragment has been
        // detached, and getString would throw in that state.
        if (!isAdded())
            return;

        adapter.notifyDataSetChanged();

        final boolean hasItems = adapter.getItemCount() > 0;

        binding.rvConversations.setVisibility(hasItems ? View.VISIBLE : View.GONE);

        // For example, 0 items hides the RecyclerView and shows the panel, while 3 items does the
        // reverse. The panel's text, icon and button are set on every call.
        binding.empty.flEmpty.setVisibility(binding.rvConversations.getVisibility() == View.GONE
                ? View.VISIBLE : View.GONE);
        binding.empty.tvEmpty.setText(R.string.conversations_empty);
        binding.empty.ivEmpty.setImageResource(BaseResourceHelper.getInstance().getIconEmptyConversation());

        binding.empty.tvTitle.setText(getString(R.string.no_conversation_title));
        binding.empty.btnAction.setText(getString(R.string.discover_new_friends));
        binding.empty.btnAction.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateBadge() {
        if (onChatBadgeUpdateListener != null) {
            onChatBadgeUpdateListener.onChatBadgeUpdate();
        }
    }

    @Override
    public void openChatConversation(@NonNull User user) {
        BaseUINavigator.getInstance().intentConversationActivity(
                context, user)
                .start();
    }

    /**************************************************************************************
     *
     * Event bus handler
     *
     **************************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntentEvent(Intent data) {
        final String action = data.getAction();

        // This handler runs on the main thread, so it can change views directly. Scrolling happens
        // only when the offset is above 0, meaning the list is not already at the top.
        if ("INDEX_TOP_CONVERSATION".equals(action)) {
            if (binding.rvConversations.computeVerticalScrollOffset() > 0)
                RecylerViewHelper.shortSmoothScrollToTop(BaseConversationListContract.View.INDEX_BUFFER,
                        binding.rvConversations);
        } else if ("OPEN_NOTIFICATIONS_CHAT".equals(action)
                && data.hasExtra("USER")) {
            final User user = data.getParcelableExtra("USER");

            // Checked because getParcelableExtra can return null even when hasExtra is true.
            if (user != null) {
                presenter.handleChatConversationReceiver(user);
            }

        } else if ("REFRESH_CHAT_LOADING".equals(action)) {
            // If the "enable" extra is missing, it defaults to false and the spinner is hidden.
            refreshChatLoading(data.getBooleanExtra("enable", false));
        } else if ("GET_CONVERSATION".equals(action)){
            // Reloads the list from local storage only, without a network request.
            presenter.loadingConversations();
        }
    }

    /**
     * Assumes the header bar binding holds a DefaultHeaderBarLayout; any other type makes this
     * cast fail.
     */
    protected void refreshChatLoading(boolean enable) {
        ((DefaultHeaderBarLayout) binding.headerBar.get()).setLoadingVisibility(enable ? View.VISIBLE : View.GONE);
    }

}
