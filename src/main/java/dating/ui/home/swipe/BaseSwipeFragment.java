/*
 * Abstract base for the swipe card screen that takes its presenter from the application component,
 * sets up the card stack from resources, and forwards card events, activity results and EventBus
 * intents to the presenter. The presenter is cast to the adapter's swipe listener, the card
 * stack's event listener and the payment dialog listener, so it has to implement all three.
 * afterView registers with EventBus and starts the presenter, and onDestroyLazy undoes both.
 * Location updates pass through a permission check that ends in updateUserLocation, a
 * location-service dialog, or a plain reload of swiping users.
 */
package dating.ui.home.swipe;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.animation.Animation;

import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import dating.DatingApp;
import dating.DatingUINavigator;
import dating.R;
import dating.databinding.FragmentSwipeBinding;
import dating.dto.SwipeUser;
import dating.helpers.DialogHelper;
import dating.ui.home.swipe.matched.MatchedDialog_;
import dating.ui.user.ProfileActivity_;
import dating.widgets.SwipeCardContainerView;

import io.calranex.base.BaseForeground;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.data.AppFilterHelper;
import io.calranex.base.dto.Filter;
import io.calranex.base.dto.User;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.ui.base.BaseFragment;
import io.calranex.base.ui.base.location.RequestLocationServiceContract;
import io.calranex.base.ui.base.location.RequestLocationServiceDialog_;
import io.calranex.base.ui.store.DialogData;
import io.calranex.base.ui.store.payment.PaymentRequestContract;
import io.calranex.base.ui.store.payment.PaymentRequestDialog;
import io.calranex.base.ui.store.payment.PaymentRequestDialog_;
import io.calranex.base.utils.LocationUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.res.AnimationRes;
import org.androidannotations.annotations.res.DimensionPixelOffsetRes;
import org.androidannotations.annotations.res.IntegerRes;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@DataBound
@EFragment(R.layout.fragment_swipe)
@RuntimePermissions
public abstract class BaseSwipeFragment extends BaseFragment implements BaseSwipeContract.View {

    /**
     * Filled in afterInject; it must also implement OnSwipeListener,
     * CardStackView.CardEventListener and PaymentRequestContract.ActionDialog, because it is cast
     * to each of them.
     */
    @Inject protected BaseSwipeContract.Presenter presenter;
    @BindingObject protected FragmentSwipeBinding binding;
    @DimensionPixelOffsetRes(R.dimen.swipe_card_view_margin) protected int cardMargin;
    @DimensionPixelOffsetRes(R.dimen.status_bar_height) protected int statusBarHeight;
    @IntegerRes(R.integer.swipe_card_view_translation_diff) protected int cardTranslationDiff;
    @IntegerRes(R.integer.swipe_card_visible_count) protected int cardVisibleCount;
    @AnimationRes(R.anim.fade_in_and_scale_up) protected Animation cardUpdateAnim;
    /**
     * Created in initUI; refreshDataList depends on it being set.
     */
    protected SwipeAdapter swipeAdapter;
    /**
     * Card-stack top padding of one card margin for each visible card after the first, so 3
     * visible cards with a 10px margin give 20px.
     */
    protected int cardStackElevationPaddingTop;
    /**
     * Equal to the status bar height, and passed to the stack's setPaddingTop.
     */
    protected int cardStackPaddingTop;

    /**
     * The hosting activity's application must be a DatingApp; this injection is what fills
     * presenter.
     */
    @Override
    public void afterInject() {
        ((DatingApp) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        cardStackPaddingTop = statusBarHeight;
        cardStackElevationPaddingTop = (cardVisibleCount -1) * cardMargin;

        // Paired with the unregister in onDestroyLazy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);

        presenter.onCreate(this, context);
    }

    @Override
    protected void onDestroyLazy() {
        EventBus.getDefault().unregister(this);

        presenter.onDestroy();
    }

    @Override
    public void initUI(List<SwipeUser> swipeUsers){
        // The presenter, cast to OnSwipeListener, receives the adapter's card actions.
        swipeAdapter = new SwipeAdapter(context,
                swipeUsers,
                (BaseSwipeContract.OnSwipeListener) presenter);

        binding.includeSwipe.cvSwiping.setVisibleCount(cardVisibleCount);
        binding.includeSwipe.cvSwiping.setCardEventListener((CardStackView.CardEventListener) presenter);
        binding.includeSwipe.cvSwiping.setCardContainerViewClass(SwipeCardContainerView.class);
        binding.includeSwipe.cvSwiping.setReverseDirection(Collections.singletonList(SwipeDirection.LEFT));
        binding.includeSwipe.cvSwiping.setPaddingTop(cardStackPaddingTop);

        // These three steps run later on the UI thread via post, so the adapter is attached to the
        // stack only after the setPaddingTop call above has already taken effect.
        binding.includeSwipe.cvSwiping.post(() -> {
            binding.includeSwipe.cvSwiping.setPadding(0, cardStackElevationPaddingTop, 0,0);
            binding.includeSwipe.cvSwiping.setTranslationDiff(cardTranslationDiff);
            binding.includeSwipe.cvSwiping.setAdapter(swipeAdapter);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshDataList(boolean reloadData){
        if (reloadData) {
            binding.includeSwipe.cvSwiping.setPaginationReserved();
        } else {
            binding.includeSwipe.cvSwiping.startAnimation(cardUpdateAnim);
        }
        swipeAdapter.notifyDataSetChanged();
    }

    @Override
    public void enableSwiping(boolean enable) {
        // Disabling uses SwipeDirection.NONE; enabling restores whatever the subclass returns from
        // swipeDirectionsAllowing.
        binding.includeSwipe.cvSwiping.setSwipeDirection(enable ? swipeDirectionsAllowing() : SwipeDirection.NONE);
    }

    @Override
    public int getTopCardIndex() {
        return binding.includeSwipe.cvSwiping.getTopIndex();
    }

    @Override
    public void swipeReverse(boolean animated) {
        binding.includeSwipe.cvSwiping.reverse(animated);
    }

    @Override
    public void swipe(SwipeDirection direction) {
        // The card moves only after the user confirms in the dialog; any direction other than
        // LEFT, RIGHT or TOP does nothing.
        DialogHelper.showConfirmSwipeActions(context, false, direction, (dialog, which) -> {
            switch (direction) {
                case LEFT:
                    binding.includeSwipe.cvSwiping.swipeLeft();
                    break;
                case RIGHT:
                    binding.includeSwipe.cvSwiping.swipeRight();
                    break;
                case TOP:
                    binding.includeSwipe.cvSwiping.swipeTop();
                    break;
                default:
                    //NOP
            }
        }, null);
    }

    @Override
    public void openUserProfileScreen(User user, int startingPhotoIndex) {
        // startingPhotoIndex is the index of the photo to open the profile at.
        ActivityIntentBuilder<?> profile = BaseUINavigator.getInstance().intentProfileActivity(this, user);
        profile.extra(ProfileActivity_.PHOTO_POSITION_EXTRA, startingPhotoIndex).start();
    }

    @Override
    public void showMatchedDialog(@NonNull User matchedUser) {
        // Skipped when the fragment is not attached, because getChildFragmentManager throws in
        // that state; the other dialog methods below use the same guard.
        if (!isAdded()) return;
        MatchedDialog_.builder().user(matchedUser).build().show(getChildFragmentManager(),"");
    }

    @Override
    public void openPaymentRequestScreen(@NonNull User user, Date reserveTime, BaseAnalyticsHelper_.SubscriptionPurpose purpose) {
        if (!isAdded()) return;
        // The MORE_SUPERLIKES purpose selects the super-like title, description and number, and
        // any other purpose, including null, gets the like variants; the presenter receives the
        // dialog's actions.
        PaymentRequestDialog_.builder()
                .dialogData(new DialogData(
                        purpose == BaseAnalyticsHelper_.SubscriptionPurpose.MORE_SUPERLIKES ? R.string.limit_superlike_title : R.string.limit_like_title,
                        purpose == BaseAnalyticsHelper_.SubscriptionPurpose.MORE_SUPERLIKES ? R.string.limit_superlike_description : R.string.limit_like_description,
                        reserveTime,
                        purpose == BaseAnalyticsHelper_.SubscriptionPurpose.MORE_SUPERLIKES ? 100 : 50
                )).limitedUser(user).subscriptionPurpose(purpose)
                .build()
                .setListener((PaymentRequestContract.ActionDialog) presenter)
                .setParentFragment(this)
                .show(getChildFragmentManager(),"");
    }

    @Override
    public void openStoreScreen() {
        // The result returns with REQUEST_CODE_STORE in onActivityResult, which forwards it to the
        // presenter.
        BaseUINavigator.getInstance().intentStoreActivity(this).startForResult(REQUEST_CODE_STORE);
    }

    @Override
    public void openSettingLocationServiceScreen() {
        BaseForeground.allowDisconnectXMPP = false;
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The settings screen's result returns with REQUEST_CODE_LOCATION_SETTING and reaches the
        // presenter through onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTING);
    }

    /**
     * Reached only once fine location is granted. If location services are on, the presenter
     * updates the location; otherwise a dialog asks the user to enable them, and cancelling it
     * reloads swiping users without any location update.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION})
    void tryUpdateUserLocation() {
        if (LocationUtils.isLocationEnabled(context)) {
            presenter.updateUserLocation();
        } else {
            RequestLocationServiceDialog_.builder()
                    .build()
                    .setListener(new RequestLocationServiceContract.ActionCallback() {
                        @Override
                        public void onRequested() {
                            presenter.handleLocationSettingResult();
                        }

                        @Override
                        public void onCancel() {
                            presenter.getListSwipingUsers(true);
                        }
                    })
            .show(getChildFragmentManager(), "");
        }
    }

    /**
     * On a denial the users are still reloaded, just without a location update.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationPermissionDenied() {
        presenter.getListSwipingUsers(true);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationPermissionNeverAskAgain() {
        // After a never-ask-again refusal the dialog is shown in its permission-denied mode:
        // accepting runs the permission check again, and cancelling reloads the users.
        RequestLocationServiceDialog_.builder()
                .permissionDenied(true)
                .build()
                .setListener(new RequestLocationServiceContract.ActionCallback() {
                    @Override
                    public void onRequested() {
                        checkAndUpdateUserLocation();
                    }

                    @Override
                    public void onCancel() {
                        presenter.getListSwipingUsers(true);
                    }
                })
                .show(getChildFragmentManager(), "");
    }

    @Override
    public void checkAndUpdateUserLocation() {
        // Calls tryUpdateUserLocation at once if the permission is already held, and otherwise
        // requests it.
        BaseSwipeFragmentPermissionsDispatcher.tryUpdateUserLocationWithPermissionCheck(this);
    }

    @Override
    public void showLimitedFeatureDialog() {
        if (!isAdded()) return;
        PaymentRequestDialog.buildFeatureLimited(R.string.feature_only_for_premium_users, 0)
                .setParentFragment(this)
                .show(getChildFragmentManager(), "");
    }

    @Override
    public void showFilterDialog() {
        if (!isAdded()) return;
        DatingUINavigator.getInstance().showFilterScreen(context, getChildFragmentManager());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the answer on so the dispatcher can route it to tryUpdateUserLocation or to one
        // of the refusal handlers.
        BaseSwipeFragmentPermissionsDispatcher
                .onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntentEvent(Intent intent) {
        // Only these two actions are handled, and any other intent on the bus is ignored; both
        // reload the swiping users with refreshData true.
        if ("REFRESH_TOKEN".equals(intent.getAction())
                || "APPLY_FILTER".equals(intent.getAction())) {
            Filter filter = intent.getParcelableExtra("arg_filter");
            // REFRESH_TOKEN carries no filter: reload with the saved one.
            if (filter == null) filter = AppFilterHelper.getInstance().getFilter(context);
            presenter.getListSwipingUsers(true, filter);
        }
    }
}
