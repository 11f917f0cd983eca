/*
 * Shows a user's public info in a data-bound fragment, taking its presenter from the app component
 * and handing it to the base class before the base view setup runs. initUI binds the user and
 * presenter into the layout and wires the bio's expandable text view so its expand and collapse
 * events reach the presenter, which then asks this fragment to relabel the read-more button. A
 * refresh intent on the event bus, or a tap on the empty-state retry button, makes the presenter
 * fetch the profile again, and the outcome switches between the info layout and the empty view.
 */
package dating.ui.user.info;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import at.blogc.android.views.ExpandableTextView;

import com.tmtron.greenannotations.EventBusGreenRobot;

import dating.DatingApp;
import dating.R;
import dating.databinding.FragmentUserInfoBinding;

import io.calranex.base.BR;
import io.calranex.base.dto.User;
import io.calranex.base.ui.user.info.BaseUserInfoFragment;
import io.calranex.base.utils.LogUtil;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * User info fragment for display public information of user
 */

@DataBound
@EFragment(R.layout.fragment_user_info)
public class UserInfoFragment extends BaseUserInfoFragment implements UserInfoContract.View {

    @BindingObject protected FragmentUserInfoBinding binding;

    @Inject protected UserInfoContract.Presenter presenter;

    @EventBusGreenRobot protected EventBus eventBus;

    @Override
    public void afterInject() {
        ((DatingApp)getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        // The base class's presenter field is filled before super.afterView() so the base setup
        // runs with the injected presenter.
        super.presenter = presenter;
        super.afterView();
    }

    @Override
    public void initUI(@NonNull User user) {
        // binding variable ids for user and presenter
        binding.setVariable(BR.user, user);
        // The presenter is bound as the layout's actionListener, which is the role it fills
        // through UserInfoContract.ActionListener.
        binding.setVariable(BR.actionListener, presenter);

        binding.tvAboutMe.setAnimationDuration(450L);
        binding.tvAboutMe.setInterpolator(new OvershootInterpolator());
        binding.tvAboutMe.setExpandInterpolator(new OvershootInterpolator());
        binding.tvAboutMe.setCollapseInterpolator(new OvershootInterpolator());
        // This cast works only because the injected presenter also implements
        // ExpandableTextView.OnExpandListener, as UserInfoPresenter does; any other presenter type
        // throws ClassCastException here.
        binding.tvAboutMe.addOnExpandListener((ExpandableTextView.OnExpandListener) presenter);
    }

    @Override
    public void refreshDataList() {

    }

    @Override
    public void notifyUserProfileRefreshed(@NonNull User user) {
        // Runs the base refresh first, then swaps the empty view out for the info layout.
        super.notifyUserProfileRefreshed(user);

        // show user layout
        binding.scrollBarEmptyView.setVisibility(View.GONE);
        binding.llInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoData() {
        // hide user layout
        binding.llInfo.setVisibility(View.GONE);
        binding.scrollBarEmptyView.setVisibility(View.VISIBLE);
        binding.empty.flEmpty.setVisibility(View.VISIBLE);
        binding.empty.btnAction.setVisibility(View.VISIBLE);
        // The retry button hides itself on tap (INVISIBLE keeps its space) so it is not pressed
        // twice for one reload; showNoData makes it visible again if the reload also yields
        // nothing.
        binding.empty.btnAction.setOnClickListener(v -> {
            v.setVisibility(View.INVISIBLE);
            presenter.getUserProfile();
        });
    }

    @Override
    public void onReadMoreAction() {
        // Expanding or collapsing triggers the presenter's onExpand or onCollapse, which call
        // showReadMoreContent to relabel the button.
        binding.tvAboutMe.toggle();
    }

    @Override
    public void showReadMoreContent(boolean isViewMore) {
        // true means the bio is collapsed, so the button offers "more"; false means expanded, so
        // it offers "less".
        binding.tvViewMore.setText(isViewMore ? R.string.more : R.string.less);
    }

    @Override
    public void setupShowHideViewMoreButton() {
        // Runs on every pre-draw pass of the bio view: once its laid-out text reaches 3 lines, for
        // example a 4-line bio, the view-more button is shown, while a 2-line bio leaves it as the
        // layout set it. getLayout() can be null before the first layout, so the exception is
        // logged instead of crashing; returning true lets the draw go on.
        binding.tvAboutMe.getViewTreeObserver().addOnPreDrawListener(() -> {
            try {
                if (binding.tvAboutMe.getLayout().getLineCount() >= 3) {
                    binding.tvViewMore.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
            return true;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshInfoEvent(Intent intent) {
        // Only the refresh action posted by UserProfileFragment's pull-to-refresh triggers a
        // reload; other intents on the bus are ignored, and MAIN mode delivers on the UI thread.
        if ("KEY_USER_INFO_REFRESH".equals(intent.getAction())) {
            presenter.getUserProfile();
        }
    }

}
