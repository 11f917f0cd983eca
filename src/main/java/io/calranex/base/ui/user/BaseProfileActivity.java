/*
 * Shows one or more user profiles in a horizontal pager, one fragment per user. Intent extras
 * supply either a user list or a single user. afterView turns these into a list and passes it to
 * the presenter, which calls back initUI to set up the header bar and pager. Changes reported
 * through addToChangedUsers and changeResultCode are collected and returned to the caller when the
 * screen finishes. Subclasses can override buildUserProfileFragment to supply a different profile
 * fragment.
 */
package io.calranex.base.ui.user;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import io.calranex.base.BaseApp;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.databinding.ActivityProfileBinding;
import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseActivity;
import io.calranex.base.ui.user.userprofile.BaseUserProfileContract;
import io.calranex.base.ui.user.userprofile.BaseUserProfileFragment;
import io.calranex.base.utils.CollectionUtils;
import io.calranex.base.widgets.headerbar.HeaderBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_profile)
@DataBound
public abstract class BaseProfileActivity extends BaseActivity implements BaseProfileContract.View {

    @Inject
    BaseProfileContract.Presenter presenter;

    @BindingObject
    protected ActivityProfileBinding binding;

    @Extra
    protected User user;

    @Extra
    protected ArrayList<User> users;

    @Extra
    protected boolean fromConversation;

    @Extra
    protected int photoPosition;

    @Extra
    protected int currentItem;

    /**
     * Stays 0 until changeResultCode sets it. finish attaches a result only when it equals
     * RESULT_UPDATED.
     */
    private int resultCode = 0;

    /**
     * Indexed by pager position and filled as the adapter builds each page, so a slot stays null
     * until its page has been created.
     */
    private BaseUserProfileFragment[] fragments;

    /**
     * Keyed by user id, so reporting the same user twice keeps only the latest object.
     */
    private Map<String, User> changedUsers = new HashMap<>();

    @Override
    public void afterInject() {
        ((BaseApp) getApplication()).getBaseComponent().inject(this);
    }

    @Override
    public void afterView() {
        // A lone user extra becomes a one-element list opened at position 0. For example, a user
        // with no users list gives a list of size 1 and a currentItem of 0.
        if (CollectionUtils.isEmpty(users) && user != null) {
            users = new ArrayList<>();
            users.add(user);
            currentItem = 0;
        }
        if (!CollectionUtils.isEmpty(users)) {
            presenter.onCreate(this, this, users, currentItem);
        } else {
            // With neither extra usable, the screen shows an error and closes without reaching the
            // presenter.
            showToast(R.string.something_went_wrong_try_it_later);
            finishScreen();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void initUI(@NonNull final List<User> users, final int currentItem) {
        binding.headerBar.add(this)
                .setElevationEnable(false);

        setupHorizontalUsersPager(users, currentItem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUpdateMainView() {

    }

    @Override
    public void finish() {
        if (resultCode == BaseProfileContract.View.RESULT_UPDATED) {
            Intent intent = new Intent();
            // One entry per changed user id is returned to the caller under the key
            // arg_changed_users.
            intent.putExtra("arg_changed_users", new ArrayList<>(changedUsers.values()));
            setResult(resultCode, intent);
        }
        super.finish();
    }

    protected BaseUserProfileFragment buildUserProfileFragment(User user, int index, int photoPosition, boolean fromConversation) {
        return BaseUINavigator.getInstance().intentUserProfileFragment(user, index, photoPosition, fromConversation);
    }

    private void setupHorizontalUsersPager(@NonNull final List<User> users, final int currentItem) {
        // Sized once from the list, so it matches the adapter's count.
        fragments = new BaseUserProfileFragment[users.size()];
        UserAdapter adapter = new UserAdapter(getSupportFragmentManager(), users);
        binding.vpUsers.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive.
        binding.vpUsers.setOffscreenPageLimit(3);

        binding.vpUsers.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setActionBar(users, position);

            }
        });

        binding.vpUsers.setCurrentItem(currentItem);
        // Selecting page 0 does not fire onPageSelected, so set the title directly
        if (currentItem == 0) {
            setActionBar(users, currentItem);
        }
    }

    public void addToChangedUsers(@NonNull User user) {
        changedUsers.put(user.getId(), user);
    }

    public void changeResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public int getCurrentItem() {
        // Reads the live pager position, which can differ from the currentItem extra after
        // swiping.
        return binding.vpUsers.getCurrentItem();
    }

    @Override
    public BaseUserProfileFragment getCurrentFragment() {
        return fragments[getCurrentItem()];
    }

    public HeaderBar getHeaderBar() {
        return binding.headerBar;
    }

    public int getUserCount() {
        // Returns 0 when no adapter is set, that is, before initUI has run.
        return binding.vpUsers.getAdapter() != null ? binding.vpUsers.getAdapter().getCount() : 0;
    }

    private void setActionBar(@NonNull final List<User> users, int position) {
        User user = users.get(position);
        // Uses the header bar that initUI added, so this must run after that setup.
        binding.headerBar.get().setTitle(user.getFullName());
    }


    private class UserAdapter extends FragmentStatePagerAdapter {

        private List<User> users;

        public UserAdapter(FragmentManager fragmentManager, @NonNull List<User> users) {
            super(fragmentManager);
            this.users = users;
        }


        @Override
        public BaseUserProfileFragment getItem(int position) {
            User user = users.get(position);
            // Only the page opened first gets the requested photo position. For example, with
            // currentItem 2, page 2 uses photoPosition and pages 0, 1 and 3 start at 0.
            int photoPosition = ((position == currentItem) ? BaseProfileActivity.this.photoPosition : 0);
            BaseUserProfileFragment fragment = buildUserProfileFragment(user, position, photoPosition, fromConversation);

            // Profiles of other users report their changes to the presenter
            if (!user.isLoggedIn()) {
                // The cast assumes the injected presenter implements the profile listener, as
                // BaseProfilePresenter does.
                fragment.setListener((BaseUserProfileContract.OnUserProfileListener) presenter);
            }

            // Recorded so that getCurrentFragment can find it. When a page is rebuilt, getItem
            // runs again and replaces the entry.
            fragments[position] = fragment;

            return fragment;
        }


        @Override
        public int getCount() {
            return users.size();
        }

    }

}
