/*
 * Hosts a user's profile with a collapsing app bar, photo pager, pull-to-refresh, a tab pager
 * holding the user info fragment, and bottom like, super-like and message buttons. After injection
 * it hands its presenter and bound views to the base fragment before the base view setup. App-bar
 * scroll offsets go to the presenter, which answers with a title alpha; like taps pass through a
 * confirmation dialog before the presenter acts, and the presenter reports back through match,
 * payment, store and button-status calls. Pull-to-refresh does not reload here but posts an intent
 * that the info fragment handles.
 */
package dating.ui.user.profile;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.transitionseverywhere.TransitionManager;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import dating.DatingApp;
import dating.R;
import dating.databinding.FragmentUserProfileBinding;
import dating.helpers.DialogHelper;
import dating.ui.home.swipe.matched.MatchedDialog_;
import dating.ui.user.info.UserInfoFragment;

import io.calranex.base.BR;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.dto.User;
import io.calranex.base.enums.MatchStatus;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.ui.base.BaseFragment;
import io.calranex.base.ui.store.DialogData;
import io.calranex.base.ui.store.payment.PaymentRequestContract;
import io.calranex.base.ui.store.payment.PaymentRequestDialog_;
import io.calranex.base.ui.user.BaseProfileActivity;
import io.calranex.base.ui.user.BaseProfileContract;
import io.calranex.base.ui.user.userprofile.BaseUserProfileFragment;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.widgets.headerbar.DefaultHeaderBarLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;
import org.greenrobot.eventbus.EventBus;

@DataBound
@EFragment(R.layout.fragment_user_profile)
public class UserProfileFragment extends BaseUserProfileFragment implements UserProfileContract.View{

    @BindingObject protected FragmentUserProfileBinding binding;

    @ViewById(R.id.fab_like) protected View fabLike;
    @ViewById(R.id.fab_super_like) protected View fabSuperLike;

    /**
     * Header bar height in pixels, handed out by swipeProgressViewOffset() for the refresh
     * indicator.
     */
    @DimensionPixelSizeRes(R.dimen.header_bar_height) protected int swipeProgressViewOffset;

    @Inject protected UserProfileContract.Presenter presenter;

    @Override
    public void afterInject() {
        ((DatingApp)getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        // The base fragment's presenter and view fields are assigned before super.afterView() so
        // the base setup sees them set.
        super.presenter = presenter;
        this.ablMain = binding.ablMain;
        this.swipeRefresh = binding.swipeRefresh;
        this.clProfile = binding.clProfile;
        this.vpPhoto = binding.vpPhoto;
        this.vpiPhoto = binding.vpiPhoto;
        this.vpMain = binding.vpMain;
        super.afterView();
    }

    @Override
    public void initUI(@NonNull User user, int position) {
        // binding variable id for user
        binding.setVariable(BR.user, user);
        super.initUI(user, position);
        // false: the first placement of the buttons happens without a transition.
        setupBottomActions(user, false);

        if(getActivity() instanceof BaseProfileActivity) {
            final BaseProfileActivity profileActivity = ((BaseProfileActivity) getActivity());
            // Only the page the activity currently shows sets the header title, so other pages
            // don't overwrite it; alpha 0 hides the title until the app bar scrolls.
            if (profileActivity.getCurrentItem() == this.position) {
                profileActivity.getHeaderBar().get().setTitle(user.getFullName());
                ((DefaultHeaderBarLayout) profileActivity.getHeaderBar().get()).getTvTitle().setAlpha(0.0f);
            }
        }

    }

    @Override
    public List<BaseFragment> tabFragments(@NonNull User user) {
        List<BaseFragment> items = new ArrayList<>();
        //add more tab here
        items.add(buildUserInfoFragment(user, position)
                .setListener((BaseProfileContract.ActionProfileListener) presenter));
        return items;
    }

    @Override
    public void onChangedAppBarVerticalOffset(int totalScrollRange, int verticalOffset) {
        // The presenter turns the scroll into an alpha and calls back updateUIByAppbarOffset.
        presenter.onDetectedVisibleTitle(totalScrollRange, verticalOffset);
    }

    @Override
    public void updateUIByAppbarOffset(float offsetPercent) {
        if(getActivity() instanceof BaseProfileActivity){
            final BaseProfileActivity profileActivity = (BaseProfileActivity) getActivity();
            ((DefaultHeaderBarLayout) profileActivity.getHeaderBar().get()).getTvTitle().setAlpha(offsetPercent);
        }
    }

    @Override
    public int swipeProgressViewOffset() {
        return swipeProgressViewOffset;
    }

    @Override
    public void onRefresh() {
        // Online, the reload is delegated by posting the intent UserInfoFragment listens for;
        // offline, the spinner is dismissed at once since no request is made.
        if (Connectivity.isConnected(context)) {
            EventBus.getDefault().post(new Intent("KEY_USER_INFO_REFRESH"));
        } else {
            dismissRefreshLoading();
        }
    }

    @Override
    public void handleIndexTopBehaviors(boolean isIndexTop) {
        if (!isIndexTop) {
            EventBus.getDefault().post(new Intent("INDEX_TOP_PROFILE_INFO"));
            binding.ablMain.setExpanded(true, true);
        }
    }

    @Override
    public void showMatchedDialog(@NonNull User user) {
        // Showing a dialog through getChildFragmentManager() on a fragment that is not added
        // throws, so the call is dropped instead.
        if(!isAdded()){
            return;
        }
        MatchedDialog_.builder()
                .user(user)
                .build()
                .show(getChildFragmentManager(), "");
    }

    @Override
    public void updateBottomActionsStatus(@NonNull User user) {
        setupBottomActions(user, true);
    }

    @Override
    public void openPaymentRequestScreen(@NonNull User user, Date expireDate, BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose) {
        if(!isAdded()){
            return;
        }
        // The purpose picks the texts and number: MORE_SUPERLIKES gives the super-like title and
        // description with 100, and any other purpose, null included, falls to the like texts with
        // 50. The presenter must also implement PaymentRequestContract.ActionDialog for the
        // listener cast.
        PaymentRequestDialog_.builder()
                .dialogData(new DialogData(
                        (subscriptionPurpose == BaseAnalyticsHelper_.SubscriptionPurpose.MORE_SUPERLIKES ? R.string.limit_superlike_title : R.string.limit_like_title),
                        (subscriptionPurpose == BaseAnalyticsHelper_.SubscriptionPurpose.MORE_SUPERLIKES ? R.string.limit_superlike_description : R.string.limit_like_description),
                        expireDate,
                        (subscriptionPurpose == BaseAnalyticsHelper_.SubscriptionPurpose.MORE_SUPERLIKES ? 100 : 50)))
                .limitedUser(user)
                .subscriptionPurpose(subscriptionPurpose)
                .build()
                .setListener((PaymentRequestContract.ActionDialog) presenter)
                .setParentFragment(this)
                .show(getChildFragmentManager(), "");
    }

    @Override
    public void openStoreScreen() {
        // The store's result comes back under REQUEST_CODE_STORE (104).
        BaseUINavigator.getInstance().intentStoreActivity(this)
                .startForResult(REQUEST_CODE_STORE);
    }

    @Click(R.id.fab_like)
    protected void onLikeClicked(){
        // The presenter's like runs inside the dialog callback, not on the tap itself;
        // onSuperLikeClicked below does the same with TOP.
        DialogHelper.showConfirmSwipeActions(context,
                false,
                SwipeDirection.RIGHT,
                (dialog, action) -> presenter.onLikeClicked(), null);
    }

    @Click(R.id.fab_super_like)
    protected void onSuperLikeClicked(){
        DialogHelper.showConfirmSwipeActions(context,
                false,
                SwipeDirection.TOP,
                (dialog, action) -> presenter.onSuperLikeClicked(), null);
    }

    @Click(R.id.fab_message)
    protected void onMessageClicked(){
        presenter.handleOpenConversationScreen(fromConversation);
    }

    @Click(R.id.iv_menu)
    public void onMenuClicked(){
        // Report and block dialogs live on the info fragment, so the menu opens only when tab 0 is
        // a UserInfoFragment; both actions are skipped when user.isLoggedIn() is true.
        if(profileTabAdapter.getItem(0) instanceof UserInfoFragment) {
            final UserInfoFragment userInfoFragment = (UserInfoFragment) profileTabAdapter.getItem(0);
            DialogHelper.showProfileOptionsMenu(context,
                    dialog -> {
                        // handle report user profile
                        if (!user.isLoggedIn()) {
                            userInfoFragment.showReportUserConfirmDialog(user);
                        }
                    },
                    dialog -> {
                        // handle block another user
                        if (!user.isLoggedIn()) {
                            userInfoFragment.showBlockUserConfirmDialog(user);
                        }
                    });
        }
    }

    protected void setupBottomActions(@NonNull User user, boolean isAnimate){
        // setup fab like
        if(isAnimate){
            // The delayed transition animates the visibility changes below within the bottom
            // actions layout; initUI's first setup skips it.
            TransitionManager.beginDelayedTransition((ViewGroup) binding.includeBottomActions.getRoot());
        }
        // Like is hidden for LIKED, SUPERLIKED or MATCHED, while super-like is hidden only for
        // SUPERLIKED or MATCHED, so a liked user can still be super-liked. For example, LIKED
        // shows just the super-like button and MATCHED hides both.
        fabLike.setVisibility((user.getMatchStatus() != MatchStatus.LIKED &&
                user.getMatchStatus() != MatchStatus.SUPERLIKED && user.getMatchStatus() != MatchStatus.MATCHED) ? View.VISIBLE : View.GONE);

        // setup fab super like
        fabSuperLike.setVisibility((user.getMatchStatus() != MatchStatus.SUPERLIKED && user.getMatchStatus() != MatchStatus.MATCHED) ? View.VISIBLE : View.GONE);
    }
}
