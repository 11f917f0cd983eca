/*
 * Shows the signed-in user's subscription state through data binding and forwards a premium
 * activation request to the hosting purchase activity. After the view is ready, the fragment
 * registers on the default EventBus and binds the current user and itself as the layout's
 * listener. A posted Intent whose action is "key_premium_user_refresh" reloads the user and
 * rebinds it. The bus registration is dropped in onDestroyLazy.
 */
package dating.ui.store.subscription;

import android.content.Intent;

import dating.R;
import dating.databinding.FragmentSubscriptionBinding;

import io.calranex.base.BR;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseFragment;
import io.calranex.base.ui.store.base.BaseIABActivity;
import io.calranex.base.ui.store.subscription.SubscriptionContract;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@DataBound
@EFragment(R.layout.fragment_subscription)
public class SubscriptionFragment extends BaseFragment implements SubscriptionContract.ActionListener {

    /**
     * Assigned by the subclass once the view exists, so it is null before that point.
     */
    @BindingObject
    FragmentSubscriptionBinding subscriptionBinding;


    @Override
    public void afterView() {
        EventBus.getDefault().register(this);
        initUI();
    }

    @Override
    protected void onDestroyLazy() {
        // Without this the bus keeps a reference to the fragment and keeps delivering refresh
        // events to a binding whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivatePremiumClicked() {
        showUpgradePremiumDialog();
    }

    /**
     * Runs on the main thread because it updates bound views. Every Intent posted to the default
     * bus arrives here, so other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLoadDataEvent(Intent intent) {
        if ("key_premium_user_refresh".equals(intent.getAction())) {
            final User user = AppUserHelper.getInstance().getUser(context);
            // 36: binding variable id of the user
            subscriptionBinding.setVariable(BR.user, user);
            // Applies the new user immediately rather than on the next frame.
            subscriptionBinding.executePendingBindings();
        }
    }

    private void initUI() {
        final User user = AppUserHelper.getInstance().getUser(context);
        // 36: user, 17: action listener
        subscriptionBinding.setVariable(BR.user, user);
        subscriptionBinding.setVariable(BR.listener, this);
        subscriptionBinding.executePendingBindings();
    }

    private void showUpgradePremiumDialog() {
        // If the host is not a BaseIABActivity, the click does nothing.
        if (getActivity() instanceof BaseIABActivity) {
            ((BaseIABActivity) getActivity()).showPurchaseSubscriptionScreen();
        }
    }

    @Override
    public void afterInject() {}
}
