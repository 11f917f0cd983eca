// Stand-in for CardStackView 1.x's CardStackView: not served by any registry; only the members this app calls.
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.yuyakaido.android.cardstackview.internal.CardContainerView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A stack of cards showing the adapter's items from {@link #getTopIndex()} on, the top card
 * last drawn. Up to the visible count of cards are shown; with elevation enabled each card behind
 * the top one is raised by the translation diff and slightly shrunk.
 *
 * The top card can be dragged in any direction while swipe directions are set. Released past
 * {@link #SWIPE_THRESHOLD} in an allowed direction it leaves the stack through
 * {@link #performSwipe(Point, Animator.AnimatorListener)}; otherwise it moves back. Cards can also
 * be swiped by the app with its own animations ({@link #swipe(SwipeDirection, AnimatorSet, AnimatorSet)},
 * in any direction) and put back with {@link #reverse(boolean)}.
 *
 * Cards are {@link CardContainerView}s (or the class set with
 * {@link #setCardContainerViewClass(Class)}) holding the adapter's view in their content
 * container; a card's previous view is passed to the adapter as convertView when the view types
 * match.
 */
public class CardStackView extends FrameLayout {
    /** Drag offset (see {@link CardContainerView#getPercentX()}) past which a released card is swiped. */
    private static final float SWIPE_THRESHOLD = 0.75f;
    private static final float SCALE_DIFF = 0.02f;
    private static final float DEFAULT_TRANSLATION_DIFF_DP = 12f;
    private static final int DEFAULT_VISIBLE_COUNT = 3;
    private static final long SWIPE_DURATION = 300L;
    private static final long SETTLE_DURATION = 300L;

    private BaseAdapter adapter;
    private CardEventListener cardEventListener;
    private Class<? extends CardContainerView> cardContainerViewClass = CardContainerView.class;
    private int visibleCount = DEFAULT_VISIBLE_COUNT;
    private float translationDiff;
    private boolean elevationEnabled = true;
    private List<SwipeDirection> swipeDirection = Arrays.asList(SwipeDirection.values());
    private List<SwipeDirection> reverseDirection = Arrays.asList(SwipeDirection.values());
    private boolean paginationReserved;

    /** Cards from the top one (index 0) down. */
    private final List<CardContainerView> containers = new ArrayList<>();
    private final Map<CardContainerView, Integer> containerViewTypes = new HashMap<>();
    /** Directions of the swipes that can still be reversed, the last one first. */
    private final Deque<SwipeDirection> swipedDirections = new ArrayDeque<>();
    private int topIndex;
    private boolean animating;
    private Animator runningAnimator;
    /** Changed when the data changes, so animations started before are not completed after it. */
    private int generation;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            onDataSetChanged();
        }
    };

    private final CardContainerView.ContainerEventListener containerEventListener =
            new CardContainerView.ContainerEventListener() {
                @Override
                public void onContainerDragging(float percentX, float percentY) {
                    layoutBackCards(Math.min(1f, Math.max(Math.abs(percentX), Math.abs(percentY))), false);
                    if (cardEventListener != null) {
                        cardEventListener.onCardDragging(percentX, percentY);
                    }
                }

                @Override
                public void onContainerReleased(float percentX, float percentY) {
                    SwipeDirection direction;
                    if (Math.abs(percentX) >= Math.abs(percentY)) {
                        direction = percentX < 0 ? SwipeDirection.LEFT : SwipeDirection.RIGHT;
                    } else {
                        direction = percentY < 0 ? SwipeDirection.TOP : SwipeDirection.BOTTOM;
                    }
                    if (Math.max(Math.abs(percentX), Math.abs(percentY)) > SWIPE_THRESHOLD
                            && swipeDirection.contains(direction)) {
                        swipeByDrag(direction);
                    } else {
                        moveToOrigin();
                    }
                }

                @Override
                public void onContainerClicked() {
                    if (cardEventListener != null) {
                        cardEventListener.onCardClicked(topIndex);
                    }
                }
            };

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        translationDiff = DEFAULT_TRANSLATION_DIFF_DP * getResources().getDisplayMetrics().density;
        // Swiped cards fly out across the padding and beyond the stack's bounds.
        setClipChildren(false);
        setClipToPadding(false);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataSetObserver);
        topIndex = 0;
        swipedDirections.clear();
        paginationReserved = false;
        initContainers();
    }

    public void setCardEventListener(CardEventListener cardEventListener) {
        this.cardEventListener = cardEventListener;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        if (adapter != null) {
            initContainers();
        }
    }

    public void setCardContainerViewClass(Class<? extends CardContainerView> cardContainerViewClass) {
        this.cardContainerViewClass = cardContainerViewClass;
        if (adapter != null) {
            initContainers();
        }
    }

    /**
     * Vertical step between stacked cards, in pixels.
     */
    public void setTranslationDiff(float translationDiff) {
        this.translationDiff = translationDiff;
        layoutBackCards(0f, false);
    }

    public void setElevationEnabled(boolean elevationEnabled) {
        this.elevationEnabled = elevationEnabled;
        layoutBackCards(0f, false);
    }

    /**
     * Directions the top card may be dragged out in; an empty list stops dragging. Swipes made
     * with {@link #swipe(SwipeDirection, AnimatorSet, AnimatorSet)} are not limited by it.
     */
    public void setSwipeDirection(List<SwipeDirection> swipeDirection) {
        this.swipeDirection = swipeDirection;
        CardContainerView topView = getTopView();
        if (topView != null) {
            topView.setDraggable(!swipeDirection.isEmpty());
        }
    }

    public List<SwipeDirection> getSwipeDirection() {
        return swipeDirection;
    }

    /**
     * Directions whose last swipe {@link #isReversible()} reports as reversible.
     */
    public void setReverseDirection(List<SwipeDirection> reverseDirection) {
        this.reverseDirection = reverseDirection;
    }

    /**
     * The next data change keeps the top index and the swipe history (new items were added
     * behind the cards already shown). Without it a data change starts again from the first
     * item.
     */
    public void setPaginationReserved() {
        paginationReserved = true;
    }

    public int getTopIndex() {
        return topIndex;
    }

    public CardContainerView getTopView() {
        return containers.isEmpty() ? null : containers.get(0);
    }

    /**
     * True when the last swipe can be put back and went in one of the reverse directions.
     */
    public boolean isReversible() {
        return !swipedDirections.isEmpty() && reverseDirection.contains(swipedDirections.peek());
    }

    /**
     * Swipes the top card out with the given animations of the card and of its overlay container.
     * Ignored while another card animation runs or when no card is left.
     */
    public void swipe(final SwipeDirection direction, AnimatorSet cardAnimatorSet, AnimatorSet overlayAnimatorSet) {
        if (adapter == null || animating || topIndex >= adapter.getCount()) {
            return;
        }
        startCardAnimation();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(cardAnimatorSet, overlayAnimatorSet);
        final int startGeneration = generation;
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (startGeneration == generation) {
                    completeSwipe(direction);
                }
            }
        });
        runningAnimator = animatorSet;
        animatorSet.start();
    }

    /**
     * Moves the top card to the given translation; the listener hears when it got there. Used for
     * cards released past the threshold, with a point outside the stack.
     */
    public void performSwipe(Point direction, Animator.AnimatorListener listener) {
        getTopView().animate()
                .translationX(direction.x)
                .translationY(direction.y)
                .setStartDelay(0)
                .setDuration(SWIPE_DURATION)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(listener)
                .start();
    }

    /**
     * Puts the last swiped card back on top, whatever its direction, flying it in from where it
     * left when animated. The card event listener hears onCardReversed once it is back.
     */
    public void reverse(boolean animated) {
        if (adapter == null || animating || swipedDirections.isEmpty()) {
            return;
        }
        SwipeDirection direction = swipedDirections.pop();
        topIndex--;
        // The current top card goes one level down, where it takes no touches.
        getTopView().setContainerEventListener(null);
        CardContainerView container = containers.remove(containers.size() - 1);
        containers.add(0, container);
        removeView(container);
        addView(container);
        bindCard(0);
        layoutBackCards(0f, false);
        if (animated) {
            Point from = getOutPoint(direction, container);
            container.setTranslationX(from.x);
            container.setTranslationY(from.y);
            startCardAnimation();
            final int startGeneration = generation;
            container.animate()
                    .translationX(0f)
                    .translationY(0f)
                    .setStartDelay(0)
                    .setDuration(SWIPE_DURATION)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (startGeneration == generation) {
                                animating = false;
                                attachTopListener();
                                notifyCardReversed();
                            }
                        }
                    })
                    .start();
        } else {
            attachTopListener();
            notifyCardReversed();
        }
    }

    private void notifyCardReversed() {
        if (cardEventListener != null) {
            cardEventListener.onCardReversed();
        }
    }

    private void onDataSetChanged() {
        cancelCardAnimations();
        if (paginationReserved) {
            paginationReserved = false;
        } else {
            topIndex = 0;
            swipedDirections.clear();
        }
        loadCards();
    }

    private void initContainers() {
        cancelCardAnimations();
        removeAllViews();
        containers.clear();
        containerViewTypes.clear();
        for (int i = 0; i < visibleCount; i++) {
            containers.add(createContainer());
        }
        // The deepest card is added first so that the top card is drawn last.
        for (int i = visibleCount - 1; i >= 0; i--) {
            addView(containers.get(i), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        loadCards();
    }

    private CardContainerView createContainer() {
        try {
            return cardContainerViewClass.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + cardContainerViewClass.getName(), e);
        }
    }

    private void loadCards() {
        for (int i = 0; i < containers.size(); i++) {
            bindCard(i);
        }
        layoutBackCards(0f, false);
        attachTopListener();
    }

    /**
     * Shows the item at topIndex + index in the card at that depth, or hides the card when the
     * adapter has no such item.
     */
    private void bindCard(int index) {
        CardContainerView container = containers.get(index);
        resetCard(container);
        int position = topIndex + index;
        if (position < 0 || position >= adapter.getCount()) {
            container.setVisibility(View.GONE);
            return;
        }
        ViewGroup content = container.getContentContainer();
        View current = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        int viewType = adapter.getItemViewType(position);
        Integer currentViewType = containerViewTypes.get(container);
        View convertView = current != null && currentViewType != null && currentViewType == viewType ? current : null;
        View view = adapter.getView(position, convertView, content);
        if (view != current) {
            content.removeAllViews();
            content.addView(view);
        }
        containerViewTypes.put(container, viewType);
        container.setVisibility(View.VISIBLE);
    }

    private void resetCard(CardContainerView container) {
        container.setContainerEventListener(null);
        container.setTranslationX(0f);
        container.setTranslationY(0f);
        container.setRotation(0f);
        container.setScaleX(1f);
        container.setScaleY(1f);
        container.getOverlayContainer().setAlpha(0f);
    }

    /**
     * Places the cards behind the top one. progress (0..1) moves each of them that far towards
     * the place of the card in front, as the top card is dragged away.
     */
    private void layoutBackCards(float progress, boolean animated) {
        for (int i = 1; i < containers.size(); i++) {
            CardContainerView container = containers.get(i);
            float level = elevationEnabled ? i - progress : 0f;
            float translationY = -level * translationDiff;
            float scale = 1f - level * SCALE_DIFF;
            if (animated) {
                container.animate()
                        .translationY(translationY)
                        .scaleX(scale)
                        .scaleY(scale)
                        .setStartDelay(0)
                        .setDuration(SETTLE_DURATION)
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(null)
                        .start();
            } else {
                container.setTranslationY(translationY);
                container.setScaleX(scale);
                container.setScaleY(scale);
            }
        }
    }

    private void attachTopListener() {
        CardContainerView topView = getTopView();
        if (topView != null) {
            topView.setDraggable(!swipeDirection.isEmpty());
            topView.setContainerEventListener(containerEventListener);
        }
    }

    private void startCardAnimation() {
        animating = true;
        CardContainerView topView = getTopView();
        topView.setContainerEventListener(null);
        // Stops a card still settling back from a drag.
        topView.animate().cancel();
    }

    private void cancelCardAnimations() {
        generation++;
        animating = false;
        if (runningAnimator != null) {
            runningAnimator.cancel();
            runningAnimator = null;
        }
        for (CardContainerView container : containers) {
            container.animate().cancel();
            container.getOverlayContainer().animate().cancel();
        }
    }

    private void swipeByDrag(final SwipeDirection direction) {
        CardContainerView topView = getTopView();
        Point point = getOutPoint(direction, topView);
        startCardAnimation();
        final int startGeneration = generation;
        performSwipe(point, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (startGeneration == generation) {
                    completeSwipe(direction);
                }
            }
        });
    }

    private void moveToOrigin() {
        CardContainerView topView = getTopView();
        final int startGeneration = generation;
        topView.animate()
                .translationX(0f)
                .translationY(0f)
                .rotation(0f)
                .setStartDelay(0)
                .setDuration(SETTLE_DURATION)
                .setInterpolator(new OvershootInterpolator(1f))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (startGeneration == generation && cardEventListener != null) {
                            cardEventListener.onCardMovedToOrigin();
                        }
                    }
                })
                .start();
        topView.getOverlayContainer().animate()
                .alpha(0f)
                .setStartDelay(0)
                .setDuration(SETTLE_DURATION)
                .setListener(null)
                .start();
        layoutBackCards(0f, true);
    }

    /**
     * The swiped top card goes to the back of the stack and shows the next item there.
     */
    private void completeSwipe(SwipeDirection direction) {
        animating = false;
        runningAnimator = null;
        swipedDirections.push(direction);
        topIndex++;
        CardContainerView swiped = containers.remove(0);
        containers.add(swiped);
        removeView(swiped);
        addView(swiped, 0);
        bindCard(containers.size() - 1);
        layoutBackCards(0f, false);
        attachTopListener();
        if (cardEventListener != null) {
            cardEventListener.onCardSwiped(direction);
        }
    }

    /**
     * A translation that puts the card outside the stack in the given direction, keeping its
     * offset on the other axis.
     */
    private Point getOutPoint(SwipeDirection direction, View card) {
        int x = (int) card.getTranslationX();
        int y = (int) card.getTranslationY();
        switch (direction) {
            case LEFT:
                return new Point(-2 * getWidth(), y);
            case RIGHT:
                return new Point(2 * getWidth(), y);
            case TOP:
                return new Point(x, -2 * getHeight());
            case BOTTOM:
            default:
                return new Point(x, 2 * getHeight());
        }
    }

    public interface CardEventListener {
        void onCardDragging(float percentX, float percentY);

        void onCardSwiped(SwipeDirection direction);

        void onCardReversed();

        void onCardMovedToOrigin();

        void onCardClicked(int index);
    }
}
