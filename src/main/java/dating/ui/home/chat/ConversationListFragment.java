/*
 * Conversations tab that adds a search mode on top of the base list fragment. The header's search
 * action asks the presenter to open search, and the presenter calls back openSearchView. That
 * method adds a search header, focuses its field and forwards every edit to the presenter for
 * filtering, with pull-to-refresh disabled while searching. Closing search, from the header's left
 * action or from the back key through the presenter, removes the header and restores refresh. The
 * empty-state action button switches the home activity to the swipe tab.
 */
package dating.ui.home.chat;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import dating.DatingApp;
import dating.R;
import dating.ui.home.BaseDatingHomeActivity;
import dating.widgets.headerbar.SearchHeaderBarLayout;

import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.ui.base.BaseFragmentContract;
import io.calranex.base.ui.home.chat.BaseConversationListContract;
import io.calranex.base.ui.home.chat.BaseConversationListFragment;
import io.calranex.base.utils.KeyboardUtils;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_chat_conversations)
@DataBound
public class ConversationListFragment extends BaseConversationListFragment implements ConversationListContract.View, BaseFragmentContract.BackHandler {

    @Inject
    protected ConversationListContract.Presenter presenter;

    @Override
    public void afterInject() {
        // perform dependency injection
        ((DatingApp) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        // The presenter is stored in the base class field before super.afterView runs.
        super.presenter = presenter;
        super.afterView();
    }

    @Override
    public void initUI(List<ChatItem> chatItems) {
        binding.headerBar
                .add(context)
                .setTitle(R.string.tab_conversation)
                .setActionRightIcon(R.drawable.ic_header_search)
                .setOnHeaderBarListener(new HeaderBarLayout.OnHeaderBarListener() {
                    @Override
                    public void onActionRightClicked(View view) {
                        // refreshChatLoading(false) is called before search opens, because refresh
                        // stays disabled while searching.
                        refreshChatLoading(false);
                        presenter.handleOpenSearchView();
                    }
                });
        // The adapter is assigned before super.initUI runs. The presenter is cast to the base
        // action listener that receives item events.
        adapter = new ConversationListAdapter(chatItems, (BaseConversationListContract.ActionListener) presenter);
        super.initUI(chatItems);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when a search view was closed. With no presenter or no open search,
        // the activity handles back. handleCloseSearchView still restores the full list in either
        // case.
        return presenter != null && presenter.handleCloseSearchView();
    }

    @Override
    public void openSearchView() {
        // Adds a search header, which headerBar.get() then returns; isSearchViewEnable tests
        // exactly that.
        binding.headerBar.add(new SearchHeaderBarLayout(context)).setOnHeaderBarListener(new HeaderBarLayout.OnHeaderBarListener() {
            @Override
            public void onActionLeftClicked(android.view.View view) {
                presenter.handleCloseSearchView();
            }
        });
        EditText etSearch = ((SearchHeaderBarLayout) binding.headerBar.get()).getEtSearch();
        etSearch.requestFocus();
        KeyboardUtils.showSoftKeyboard(etSearch);
        // A watcher is attached to the new search field each time search opens.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole current text is sent, so clearing the field filters with an empty
                // pattern, which matches every name.
                presenter.filterConversationList(editable.toString());
            }
        });
        swipeRefresh.setEnabled(false);
    }

    @Override
    public boolean closeSearchView() {
        // Returns false and changes nothing when the current header is not a search header, so a
        // second close call only returns false.
        if (isSearchViewEnable()) {
            binding.headerBar.remove();
            KeyboardUtils.hideSoftKeyboard((Activity) context);
            swipeRefresh.setEnabled(true);
            return true;
        }
        return false;
    }

    private boolean isSearchViewEnable() {
        return binding.headerBar.get() instanceof SearchHeaderBarLayout;
    }

    @Click(R.id.btn_action)
    protected void onOpenDiscoveryClick() {
        // The action works only when the fragment is hosted in the dating home activity; anywhere
        // else the click is ignored.
        if (context instanceof BaseDatingHomeActivity) {
            BaseDatingHomeActivity homeActivity = (BaseDatingHomeActivity) context;
            homeActivity.switchTab(homeActivity.tabSwipeIndex());
        }
    }
}
