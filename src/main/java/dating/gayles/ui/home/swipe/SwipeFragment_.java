/*
 * Concrete swipe fragment that wires the annotated SwipeFragment into the Android lifecycle. In
 * onCreate it loads the card animation and the dimension and integer resources the parent uses for
 * layout, reads the lazyLoad argument and registers for view-change callbacks, then runs the
 * injection hooks. After the view is created, the view-change callback stores the data binding and
 * calls initViews, which leads to the parent's setup. builder() creates instances with their
 * arguments in a Bundle.
 */
package dating.gayles.ui.home.swipe;

import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import dating.R;
import dating.databinding.FragmentSwipeBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SwipeFragment_ extends SwipeFragment
        implements HasViews, OnViewChangedListener {

    public static final String LAZY_LOAD_ARG = "lazyLoad";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private ViewDataBinding viewDataBinding_;
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration inside init_ go to this fragment's own notifier, and the
        // previous notifier is put back once super.onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever no content view is held, that is, before creation and after
        // destruction.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the swipe layout through data binding only if the parent returned no view,
        // without attaching it to the container.
        if (contentView_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_swipe, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view and unbinds the binding, so the next onCreateView starts fresh.
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // These values are loaded before super.onCreate and before any view, so initUI can use the
        // margin, header height and overlay size, for example to compute the card stack padding.
        Resources resources_ = getActivity().getResources();
        cardUpdateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_and_scale_up);
        statusBarHeight = resources_.getDimensionPixelOffset(R.dimen.status_bar_height);
        cardMargin = resources_.getDimensionPixelOffset(R.dimen.swipe_card_view_margin);
        headerBarHeight = resources_.getDimensionPixelOffset(R.dimen.header_bar_height);
        cardOverlaySize = resources_.getDimensionPixelOffset(R.dimen.swipe_card_overlay);
        // The visible card count and translation step are read as plain integers, not pixel
        // dimensions.
        cardVisibleCount = resources_.getInteger(R.integer.swipe_card_visible_count);
        cardTranslationDiff = resources_.getInteger(R.integer.swipe_card_view_translation_diff);
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjects();
        // The parent's injection hooks run last, after the resource fields and arguments have been
        // set.
        initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only once the view exists, so binding is never assigned before
        // inflation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(LAZY_LOAD_ARG)) {
                // A missing key leaves lazyLoad unchanged.
                lazyLoad = args_.getBoolean(LAZY_LOAD_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast relies on the inflated layout being fragment_swipe; initViews then reads the
        // binding.
        binding = ((FragmentSwipeBinding) viewDataBinding_);
        initViews();
    }

    /**
     * build() returns a SwipeFragment_ with the Bundle filled by calls such as lazyLoad(boolean).
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SwipeFragment> {

        public SwipeFragment build() {
            SwipeFragment_ fragment_ = new SwipeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            args.putBoolean(LAZY_LOAD_ARG, lazyLoad);
            return this;
        }

    }
}
