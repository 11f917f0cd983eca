/*
 * Abstract base fragment for a user profile screen: a collapsing app bar holding a photo pager
 * above a pager of tab fragments, with pull-to-refresh. afterView hands the fragment, context and
 * user argument to the presenter, which answers with initUI or showEmptyUserDialog and later
 * drives setupPhotoPager, notifyUserProfileRefreshed and dismissRefreshLoading. Two flags, header
 * fully expanded and photo pager on its first page, are updated by listeners and together decide
 * whether swipe-to-refresh is enabled. Subclasses supply the tab fragments, the progress offset
 * and the header callbacks, and a host may attach an OnUserProfileListener.
 */
package io.calranex.base.ui.user.userprofile;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.dto.Post;
import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseFragment;
import io.calranex.base.ui.base.BaseSwipeRefreshFragment;
import io.calranex.base.ui.user.BaseProfileActivity;
import io.calranex.base.ui.user.base.BaseUserProfileTabFragment;
import io.calranex.base.ui.user.info.BaseUserInfoFragment;
import io.calranex.base.utils.CollectionUtils;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.utils.StringUtils;
import io.calranex.base.widgets.ProfileCoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment
public abstract class BaseUserProfileFragment extends BaseSwipeRefreshFragment implements BaseUserProfileContract.View {

    /**
     * vpMain pages the tab fragments and vpPhoto pages the profile photos.
     */
    protected ViewPager vpMain, vpPhoto;

    protected CircleIndicator vpiPhoto;

    protected ProfileCoordinatorLayout clProfile;

    protected AppBarLayout ablMain;

    @FragmentArg
    protected boolean fromConversation;

    @FragmentArg
    protected int photoPosition;

    @FragmentArg
    protected User user;

    /**
     * Index of this fragment inside the host BaseProfileActivity pager, compared with the
     * activity's current item before showing dialogs.
     */
    @FragmentArg
    protected int position;

    private UserPhotoAdapter userPhotoAdapter;

    protected ProfileTabAdapter profileTabAdapter;

    protected BaseUserProfileContract.Presenter presenter;

    /**
     * Both flags start true, so refresh is enabled before any scroll or page event arrives.
     */
    private boolean isHeaderExpanded = true, isPhotoPagerAtTopItem = true;

    private BaseUserProfileContract.OnUserProfileListener listener;

    /**
     * Held in a field so setupPhotoPager can remove this same instance before adding it again,
     * which keeps a single registration across rebuilds.
     */
    private final ViewPager.OnPageChangeListener photoPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            isPhotoPagerAtTopItem = position == 0;
            setSwipeRefreshEnable();
        }
    };

    @Override
    public void afterView() {
        // Registration and the unregister in onDestroyLazy use the same isLoggedIn test, so the
        // two calls stay paired.
        if (user.isLoggedIn()) EventBus.getDefault().register(this);
        presenter.onCreate(this, context, user, photoPosition);
    }

    @Override
    protected void onDestroyLazy() {
        if (user.isLoggedIn()) EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    /**
     * Runs on the main thread. The tab pager is built before the photo pager, and then app bar
     * offsets are tracked: offset 0 means fully expanded, while for example -120 of a 300 range
     * marks the header collapsed and disables refresh.
     */
    @UiThread
    @Override
    public void initUI(@NonNull User user, int photoPosition) {
        setupMainViewPager(user);
        setupPhotoPager(user, photoPosition);
        ablMain.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            isHeaderExpanded = verticalOffset == 0;
            setSwipeRefreshEnable();
            onChangedAppBarVerticalOffset(appBarLayout.getTotalScrollRange(), verticalOffset);
        });
    }

    /**
     * Empty hook that subclasses override to attach a tab strip to the main pager.
     */
    protected void setTabLayout(@NonNull ViewPager viewPager) {
    }

    protected BaseUserInfoFragment buildUserInfoFragment(User user, int screenToOpen) {
        return BaseUINavigator.getInstance().intentUserInfoFragment(user, true, screenToOpen);
    }

    @Override
    public boolean shouldShowDialogOrToast() {
        if (!(context instanceof BaseProfileActivity)) return true;
        return position == ((BaseProfileActivity) context).getCurrentItem();
    }

    @Override
    public int getCurrentTab() {
        return vpMain.getCurrentItem();
    }

    @Override
    public void notifyUserProfileRefreshed(@NonNull User user) {
        if (listener != null) listener.onRefreshUserProfile(user);
    }

    private void setupMainViewPager(@NonNull User user) {
        // An offset of 100 places the spinner from 100 to 200 pixels.
        int progressOffset = swipeProgressViewOffset();
        swipeRefresh.setProgressViewOffset(false, progressOffset, progressOffset * 2);

        List<BaseFragment> fragments = tabFragments(user);
        profileTabAdapter = new ProfileTabAdapter(getChildFragmentManager(), fragments);
        vpMain.setAdapter(profileTabAdapter);
        // The page limit equals the tab count, so every tab fragment stays alive instead of being
        // recreated on swipe.
        vpMain.setOffscreenPageLimit(fragments.size());

        setTabLayout(vpMain);
    }

    @Override
    public void setupPhotoPager(@NonNull User user, int photoPosition) {
        // Without a photo container or item list the pager is left untouched.
        if (user.getProfilePhotos() == null || user.getProfilePhotos().getItems() == null) return;

        List<Post> posts = user.getProfilePhotos().getItems();
        // An empty list gets a Post built from the user's original thumbnail, added to the user's
        // own list, so the pager always has at least one page.
        if (CollectionUtils.isEmpty(posts)) posts.add(new Post(true, user.getThumbnailOriginal()));

        // The pager is rebuilt only when the photo list has changed
        boolean shouldUpdate = userPhotoAdapter == null || userPhotoAdapter.getPosts().size() != posts.size();

        // With equal sizes the thumbnails are compared pairwise; a single differing entry forces a
        // rebuild, otherwise the current adapter and page are kept.
        if (!shouldUpdate) {
            for (int i = 0; i < posts.size(); i++) {
                if (!StringUtils.equals(posts.get(i).getThumbnailOriginal(), userPhotoAdapter.getPosts().get(i).getThumbnailOriginal())) {
                    shouldUpdate = true;
                    break;
                }
            }
        }

        if (shouldUpdate) {
            // Negative positions become 0, e.g. -3 becomes 0.
            photoPosition = Math.min(Math.max(photoPosition, 0), posts.size());

            userPhotoAdapter = new UserPhotoAdapter(context, posts);
            // The presenter must implement UserPhotoAdapter.ActionListener, as
            // BaseUserProfilePresenter does, or this cast throws.
            userPhotoAdapter.setListener((UserPhotoAdapter.ActionListener) presenter);
            vpPhoto.setAdapter(userPhotoAdapter);
            vpPhoto.setOffscreenPageLimit(posts.size());
            vpPhoto.setCurrentItem(photoPosition);
            vpPhoto.removeOnPageChangeListener(photoPageChangeListener);
            vpPhoto.addOnPageChangeListener(photoPageChangeListener);
            // The dot indicator is hidden when there is one photo or none.
            vpiPhoto.setVisibility(posts.size() <= 1 ? View.GONE : View.VISIBLE);
            vpiPhoto.setViewPager(vpPhoto);

            clProfile.setViewPager(vpPhoto);
            clProfile.setAppBarLayout(ablMain);
        }
    }

    private void setSwipeRefreshEnable() {
        // Pull-to-refresh works only while the header is fully expanded and the first photo is
        // showing.
        swipeRefresh.setEnabled(isHeaderExpanded && isPhotoPagerAtTopItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, so the presenter decides which request codes matter.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showEmptyUserDialog() {
        if (!shouldShowDialogOrToast()) return;
        // Pressing the alert's button finishes the screen.
        DialogUtils.showAlert(context, R.string.user_empty_title, R.string.user_empty_message, (dialog, which) -> finishScreen(), false);
    }

    @Override
    public void dismissRefreshLoading() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void openConversationScreen(@NonNull User user) {
        // RESULT_CHAT routes the returning result to the presenter's chat branch.
        startActivityForResult(BaseUINavigator.getInstance().intentConversationActivity(context, user).get(), RESULT_CHAT);
    }

    @Override
    public void openPhotoViewerScreen(@NonNull List<Post> posts, int position) {
        // The viewer receives a fresh ArrayList copy of the posts, opened for the
        // RESULT_PHOTO_VIEWER request code.
        BaseUINavigator.getInstance()
                .intentPhotoViewerActivity(this, new ArrayList<>(posts), position)
                .startForResult(RESULT_PHOTO_VIEWER);
    }

    @Override
    public void onChangeRequestStatus() {
        if (listener != null) listener.onRequestStatusChanged();
    }

    @Override
    public void collapseHeader() {
        ablMain.setExpanded(false, true);
    }

    /**
     * Returns this so the call can be chained when the fragment is created.
     */
    public BaseUserProfileFragment setListener(BaseUserProfileContract.OnUserProfileListener listener) {
        this.listener = listener;
        return this;
    }

    @Subscribe
    public void onIndexTopEvent(Intent intent) {
        if ("INDEX_TOP_PROFILE".equals(intent.getAction()))
            handleIndexTopBehaviors(isHeaderExpanded);
    }

    /**
     * Serves a fixed list of prebuilt tab fragments; getItem returns those same instances rather
     * than creating new ones.
     */
    public class ProfileTabAdapter extends FragmentStatePagerAdapter {

        private List<BaseFragment> fragments;

        ProfileTabAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only BaseUserProfileTabFragment pages provide a title resource; any other page gets
            // an empty title.
            if (getItem(position) instanceof BaseUserProfileTabFragment)
                return getString(((BaseUserProfileTabFragment) getItem(position)).getTitle());

            return "";
        }
    }

}
