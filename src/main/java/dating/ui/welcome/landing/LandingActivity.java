/*
 * Landing screen that hands an injected presenter to its base landing activity, starts Facebook
 * sign-in from a button, and fills a terms-and-privacy text with tappable links; it reports zero
 * pages and ignores page-scroll styling.
 */
package dating.ui.welcome.landing;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;

import dating.DatingApp;
import dating.R;
import dating.databinding.ActivityLandingBinding;

import io.calranex.base.ui.welcome.landing.BaseLandingActivity;
import io.calranex.base.ui.welcome.landing.BaseLandingContract;
import io.calranex.base.utils.StringUtils;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;

@DataBound
@EActivity(R.layout.activity_landing)
public class LandingActivity extends BaseLandingActivity {

    @BindingObject
    protected ActivityLandingBinding binding;

    @Inject
    protected BaseLandingContract.Presenter presenter;

    @Override
    public void afterInject() {
        ((DatingApp) getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        // The base class reads its own presenter field, which this subclass field hides, so the
        // injected instance must be copied up before super.afterView runs.
        super.presenter = presenter;
        super.afterView();
    }

    @Override
    public void initUI() {
        super.initUI();
        setupTermContent();
    }

    @Override
    public int pageCount() {
        // With zero pages there is nothing for changePageStyles to style, so it stays empty.
        return 0;
    }

    @Override
    public void changePageStyles(int position, int offset, float completion) {
        // Do nothing
    }

    @Click({R.id.btn_connect_facebook})
    protected void onConnectFacebookClicked() {
        presenter.handleSignInFacebook();
    }

    /**
     * Fill the terms and privacy content.
     */
    private void setupTermContent() {
        // LinkMovementMethod lets clickable spans in the text react to taps; the transparent
        // highlight keeps a tapped link from showing a coloured background.
        binding.tvTerm.setHighlightColor(Color.TRANSPARENT);
        binding.tvTerm.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvTerm.setText(StringUtils.buildTermsAndPrivacy(this));
    }
}
