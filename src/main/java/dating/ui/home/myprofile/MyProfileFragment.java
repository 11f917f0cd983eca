/*
 * Shows the signed-in user's profile screen. After injection the fragment registers on the event
 * bus and starts the presenter, which calls back initUI to build the header bar, bind the user and
 * the presenter as click listener, and possibly open edit profile. Navigation requests from the
 * presenter open settings, store, edit profile, activities, subscription, restore and preview
 * screens, while activity results and bus events go back to the presenter. The bus registration
 * from afterView is undone in onDestroyLazy together with presenter teardown.
 */
package dating.ui.home.myprofile;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import dating.DatingApp;
import dating.DatingUINavigator;
import dating.R;
import dating.databinding.FragmentMyProfileBinding;
import dating.ui.home.BaseDatingHomeActivity;
import dating.ui.home.myprofile.activities.MyActivitiesActivity_;

import io.calranex.base.BR;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.dto.User;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.ui.base.BaseFragment;
import io.calranex.base.ui.base.rateapp.RateAppDialog_;
import io.calranex.base.ui.store.premium.RestoreSubscriptionActivity_;
import io.calranex.base.utils.GraphicUtils;
import io.calranex.base.widgets.headerbar.DefaultHeaderBarLayout;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.res.ColorRes;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@DataBound
@EFragment(R.layout.fragment_my_profile)
public class MyProfileFragment extends BaseFragment implements MyProfileContract.View {

    @BindingObject
    protected FragmentMyProfileBinding binding;

    /**
     * Package-private so the members injector in this package can assign it directly.
     */
    @Inject
    MyProfileContract.Presenter presenter;

    @ColorRes(R.color.accent_start)
    protected int accentStart;
    @ColorRes(R.color.accent_end)
    protected int accentEnd;

    /**
     * When true, initUI opens the edit profile screen once and then resets the flag.
     */
    private boolean needUpdateInfo;

    /**
     * Injection must finish here, before afterView, because afterView uses the presenter.
     */
    @Override
    public void afterInject() {
        ((DatingApp) getActivity().getApplication())
                .getComponent()
                .inject(this);
    }

    @Override
    public void afterView() {
        // The fragment stays subscribed until onDestroyLazy, so refresh events are handled only
        // between these two points.
        EventBus.getDefault().register(this);
        presenter.onCreate(this,context);
    }

    @Override
    protected void onDestroyLazy() {
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    @Override
    public void initUI(@NonNull User user) {
        // Settings action on the left, store on the right, no elevation; the right click also logs
        // an analytics event for opening the credits screen.
        binding.headerBar.add(context)
                .setActionLeftIcon(R.drawable.ic_header_settings)
                .setActionLeftColor(HeaderBarLayout.ActionColor.WHITE)
                .setActionRightIcon(R.drawable.ic_store)
                .setElevationEnable(false)
                .setOnHeaderBarListener(new HeaderBarLayout.OnHeaderBarListener() {
                    @Override
                    public void onActionLeftClicked(View btnActionLeft) {
                        BaseUINavigator.getInstance().intentSettingsActivity(context).start();
                    }

                    @Override
                    public void onActionRightClicked(View btnActionRight) {
                        BaseUINavigator.getInstance().intentStoreActivity(context).start();
                        BaseAnalyticsHelper.getInstance().trackOpenCreditsScreen(BaseAnalyticsHelper_.OpenCreditsLocation.CREDITS_BUTTON);
                    }
                });
        // The cast relies on the header bar added above being the default layout, whose right icon
        // is then restyled.
        DefaultHeaderBarLayout defaultHeaderBarLayout = ((DefaultHeaderBarLayout) binding.headerBar.get());
        ImageView ivActionRight = defaultHeaderBarLayout.getIvActionRight();
        int padding = GraphicUtils.dp2px(context, 10);
        ivActionRight.setPadding(padding,padding,padding,padding);
        // Removing any color filter keeps it from recolouring the drawable built from the two
        // accent colours below.
        ivActionRight.clearColorFilter();
        ivActionRight.setImageDrawable(
                GraphicUtils.buildDrawableStateNormal(
                        context,
                        ivActionRight.getDrawable(),
                        accentStart,
                        accentEnd
                )
        );

        // generated data binding variable ids
        binding.setVariable(BR.listener, presenter);
        binding.setVariable(BR.user, user);
        // Runs pending bindings now so the layout shows the user before this method returns
        // instead of on a later frame.
        binding.executePendingBindings();

        // The flag is still true while openEditProfileScreen builds its intent, so the editor
        // receives true; resetting it afterwards stops a later initUI call from opening the editor
        // again.
        if (needUpdateInfo) {
            openEditProfileScreen();
            needUpdateInfo = false;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the presenter after the base handling; the presenter ignores non-OK
        // results and unknown request codes.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void openEditProfileScreen() {
        // Passes the current needUpdateInfo flag to the editor and starts it for a result so the
        // presenter can reload the user on return.
        DatingUINavigator.getInstance().intentEditProfileActivity(this, needUpdateInfo)
                .startForResult(REQUEST_CODE_EDIT_PROFILE);
    }

    @Override
    public void openMyActivitiesScreen() {
        // On an OK result from this screen the presenter switches to the swipe tab.
        MyActivitiesActivity_.intent(this).startForResult(REQUEST_CODE_MY_ACTIVITIES);
    }

    @Override
    public void showUpgradePremiumDialog() {
        BaseUINavigator.getInstance()
                .intentPurchaseSubscriptionActivity(
                        this,
                        BaseAnalyticsHelper_.SubscriptionPurpose.GENERAL)
                .start();
    }

    @Override
    public void showRestorePurchaseDialog() {
        RestoreSubscriptionActivity_.intent(this).start();
    }

    @Override
    public void openSwipeTab() {
        // Only a host of this type can switch tabs; under any other activity the call does
        // nothing.
        if (getActivity() instanceof BaseDatingHomeActivity) {
            BaseDatingHomeActivity homeActivity = (BaseDatingHomeActivity) getActivity();
            homeActivity.switchTab(homeActivity.tabSwipeIndex());
        }
    }

    @Override
    public void showRateAppDialog() {
        // A detached fragment cannot use its child fragment manager, so the dialog is skipped
        // instead of shown.
        if (!isAdded()) {
            return;
        }
        RateAppDialog_.builder()
                .build()
                .show(getChildFragmentManager(), "");
    }

    @Override
    public void openMyProfilePreviewScreen(@NonNull User user) {
        BaseUINavigator.getInstance()
                .intentProfileActivity(this, user)
                .start();
    }

    // Event

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntentEvent(Intent eventIntent) {
        // Only these two actions trigger a refresh; any other intent posted on the bus is ignored.
        // Delivery on the main thread lets the presenter update the bound user safely for the UI.
        String action = eventIntent.getAction();
        if ("key_premium_user_refresh".equals(action)
                || "key_update_user_city".equals(action)) {
            presenter.notifyUserLogged();
        }
    }

    // Other
    public void setNeedUpdateInfo(boolean needUpdateInfo) {
        // Takes effect only if called before initUI runs for this screen.
        this.needUpdateInfo = needUpdateInfo;
    }
}
