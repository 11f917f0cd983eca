/*
 * Swipe screen for this app flavour, built on the shared swipe fragment. It gets its presenter
 * from the application's injection component, then sets up a header bar with a reverse-card action
 * and a filter action before the card stack is initialised. As the presenter reports drag
 * progress, it moves and scales the left or right overlay badge in from the screen edge toward the
 * centre, and slides the badges out when a card is swiped. Only horizontal swipes are allowed.
 */
package dating.gayles.ui.home.swipe;

import android.graphics.Point;

import com.yuyakaido.android.cardstackview.SwipeDirection;

import dating.R;
import dating.dto.SwipeUser;
import dating.gayles.App;
import dating.ui.home.swipe.BaseSwipeFragment;
import dating.widgets.SwipeCardContainerView;
import dating.widgets.SwipeCardStackView;

import io.calranex.base.helpers.Helpers;
import io.calranex.base.widgets.headerbar.DefaultHeaderBarLayout;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.res.DimensionPixelOffsetRes;

@EFragment(R.layout.fragment_swipe)
@DataBound
public class SwipeFragment extends BaseSwipeFragment implements SwipeContract.View {
    /**
     * Filled in by afterInject; afterView copies it into the base class's presenter field.
     */
    @Inject
    SwipeContract.Presenter injectedPresenter;

    @DimensionPixelOffsetRes(R.dimen.header_bar_height)
    protected int headerBarHeight;

    @DimensionPixelOffsetRes(R.dimen.swipe_card_overlay)
    protected int cardOverlaySize;

    /**
     * Set to the screen width in initUI; overlay positions are computed from it.
     */
    private int cardWidth;

    /**
     * Must run before afterView, because afterView reads injectedPresenter.
     */
    @Override
    public void afterInject() {
        ((App) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        // The base afterView uses presenter, so it is assigned before super.afterView runs.
        presenter = injectedPresenter;
        super.afterView();
    }

    @Override
    public void initUI(List<SwipeUser> users) {
        // The left header action reverses the current card and the right one opens the filter
        // dialog; the left icon itself is added or removed in updateReverseButtonState.
        binding.headerBar.add(context)
                .setActionRightIcon(R.drawable.ic_header_filter)
                .setElevationEnable(false)
                .setOnHeaderBarListener(new HeaderBarLayout.OnHeaderBarListener() {
                    @Override
                    public void onActionLeftClicked(android.view.View v) {
                        injectedPresenter.onSwipeReverseCurrentCard();
                    }

                    @Override
                    public void onActionRightClicked(android.view.View v) {
                        showFilterDialog();
                    }
                });
        binding.headerBar.setVisibility(android.view.View.VISIBLE);
        cardWidth = Helpers.getScreenWidth(context);
        // The card stack is pushed below the header bar, less one card margin. For example, a 56px
        // bar and an 8px margin add 48px to the top padding.
        cardStackPaddingTop += headerBarHeight - cardMargin;
        cardStackElevationPaddingTop = 0;
        binding.includeSwipe.cvSwiping.setElevationEnabled(false);
        // The presenter is cast to receive card drag and swipe events; this works only if the
        // injected presenter implements CardEventListener, as SwipePresenter does.
        binding.includeSwipe.cvSwiping.setCardEventListener((SwipeCardStackView.CardEventListener) injectedPresenter);
        super.initUI(users);
    }

    @Override
    public void updateReverseButtonState(boolean enable, List<SwipeUser> users) {
        // The reverse icon is shown only when the caller allows it and the card stack can actually
        // reverse; otherwise the left action is removed.
        boolean enableReverseButton = enable && binding.includeSwipe.cvSwiping.isReversible();
        DefaultHeaderBarLayout headerBarLayout = (DefaultHeaderBarLayout) binding.headerBar.get();
        if (enableReverseButton) headerBarLayout.setActionLeftIcon(R.drawable.ic_swipe_revert);
        else headerBarLayout.removeActionLeft();
    }

    @Override
    public List<SwipeDirection> swipeDirectionsAllowing() {
        return SwipeDirection.HORIZONTAL;
    }

    @Override
    public void showLeftOverlay(float alpha) {
        // The badge is visible only if the stack currently accepts left swipes, and the opposite
        // badge is hidden.
        binding.includeSwipe.overlayLeft.setAlpha(binding.includeSwipe.cvSwiping.getSwipeDirection().contains(SwipeDirection.LEFT) ? 1 : 0);
        binding.includeSwipe.overlayRight.setAlpha(0);
        // Scale runs from 0.5 at no drag to 1.0 at full drag; for example, alpha 0.5 gives 0.75.
        float scale = alpha * 0.5f + 0.5f;
        // The badge moves from the left edge toward the centre with no animation delay. With a
        // 1080px width, a 200px overlay and alpha 0.5, x is 540*0.5-100 = 170.
        binding.includeSwipe.overlayLeft.animate()
                .x(cardWidth / 2 * alpha - cardOverlaySize / 2)
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(0)
                .start();
    }

    @Override
    public void showRightOverlay(float alpha) {
        binding.includeSwipe.overlayLeft.setAlpha(0);
        binding.includeSwipe.overlayRight.setAlpha(binding.includeSwipe.cvSwiping.getSwipeDirection().contains(SwipeDirection.RIGHT) ? 1 : 0);
        float scale = alpha * 0.5f + 0.5f;
        binding.includeSwipe.overlayRight.animate()
                .x(cardWidth - cardWidth / 2 * alpha - cardOverlaySize / 2)
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(0)
                .start();
    }

    @Override
    public void setOverlayAlpha(float alpha) {
        // The container's alpha is scaled by the shared overlay ratio, so the overlay fades in as
        // the drag grows.
        binding.includeSwipe.overlayContainer.setAlpha(SwipeCardContainerView.OVERLAY_ALPHA_RATIO * alpha);
    }

    @Override
    public void hideLeftOverlay(Point outLine) {
        // Slides the badge horizontally to the swipe's exit point over 400ms.
        binding.includeSwipe.overlayLeft.animate().translationX(outLine.x).setDuration(400).start();
    }

    @Override
    public void hideRightOverlay(Point outLine) {
        binding.includeSwipe.overlayRight.animate().translationX(outLine.x).setDuration(400).start();
    }
}
