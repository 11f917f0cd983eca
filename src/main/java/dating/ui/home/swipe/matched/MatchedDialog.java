/*
 * Shows a matched user in a dialog fragment whose presenter comes from the application's injection
 * component. After its views exist, afterView removes the title and background and hands the
 * fragment to the presenter. The presenter calls initUI back, which binds the user and the
 * presenter as click listener into the layout. Sending a message opens the conversation screen and
 * then dismisses the dialog.
 */
package dating.ui.home.swipe.matched;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Window;

import dating.DatingApp;
import dating.R;
import dating.databinding.DialogMatchedBinding;

import io.calranex.base.BR;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseDialogFragment;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment(R.layout.dialog_matched)
@DataBound
public class MatchedDialog extends BaseDialogFragment implements MatchedContract.View {
    @BindingObject
    DialogMatchedBinding binding;
    @FragmentArg
    User user;
    @Inject
    MatchedContract.Presenter presenter;

    @Override
    public void afterInject() {
        ((DatingApp) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own drawing visible instead of
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        presenter.onCreate(this, context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told after the fragment's own teardown.
        presenter.onDestroy();
    }

    @Override
    public void initUI() {
        binding.setVariable(BR.user, user);
        // The presenter becomes the layout's listener; MatchedPresenter also implements
        // ActionListener, so the buttons call it.
        binding.setVariable(BR.listener, presenter);
        binding.executePendingBindings();
    }

    @Override
    public void openConversationScreen(@NonNull User user) {
        BaseUINavigator.getInstance().intentConversationActivity(context, user).start();

        // Dismissed only after the conversation screen has been started.
        dismiss();
    }
}
