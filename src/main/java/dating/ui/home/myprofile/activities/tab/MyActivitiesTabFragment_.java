/*
 * Concrete fragment used by the pager. builder() stores lazyLoad and type in the arguments bundle,
 * and init_ in onCreate copies them back into fields before the injection hooks run. onCreateView
 * inflates fragment_my_activities_tab through data binding unless the base class already returned
 * a view. onViewCreated fires the notifier, so onViewChanged finds swipe_refresh and the action
 * button, fills the binding field and runs the base view setup. onDestroyView drops the view and
 * binding so a recreated view is bound afresh.
 */
package dating.ui.home.myprofile.activities.tab;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;
import dating.databinding.FragmentMyActivitiesTabBinding;
import dating.enums.ActivityType;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyActivitiesTabFragment_
    extends MyActivitiesTabFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in only while init_ and super.onCreate run, so
        // registrations land on it; the previous one is restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            // Before onCreateView and after onDestroyView there is no view, so every lookup
            // returns null.
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            LayoutInflater inflater_ = LayoutInflater.from(getActivity());
            // The container is passed only for layout params (attachToRoot is false); the fragment
            // manager attaches the returned root.
            viewDataBinding_ = DataBindingUtil.inflate(inflater_, R.layout.fragment_my_activities_tab, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Base teardown runs first, then the references are cleared so the detached view and its
        // binding are not held until the next onCreateView.
        super.onDestroyView();
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
        swipeRefresh = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied into fields before the injection hooks, so type is already set when
        // the presenter later reads it.
        injectFragmentArguments_();
        initInjects();
        initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the base view setup, so onViewChanged's lookups search the finished
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh));
        View btnAction = hasViews.internalFindViewById(R.id.btn_action);
        // If the layout has no btn_action, the click wiring is skipped and onActionClicked is
        // never reached.
        if (btnAction!= null) {
            btnAction.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyActivitiesTabFragment_.this.onActionClicked();
                }

            });
        }
        // Cast from the binding created in onCreateView; it stays null when the base class
        // supplied the view instead.
        binding = ((FragmentMyActivitiesTabBinding) viewDataBinding_);
        initViews();
        afterViewBaseSwipeRefreshFragment();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Missing keys leave the fields unchanged, so a fragment built without type() keeps type
        // null.
        if (args_!= null) {
            if (args_.containsKey(MyActivitiesTabFragment_.LAZY_LOAD_ARG)) {
                lazyLoad = args_.getBoolean(MyActivitiesTabFragment_.LAZY_LOAD_ARG);
            }
            if (args_.containsKey(MyActivitiesTabFragment_.TYPE_ARG)) {
                type = ((ActivityType) args_.getSerializable(MyActivitiesTabFragment_.TYPE_ARG));
            }
        }
    }

    /**
     * These keys are shared by the builder's setters and injectFragmentArguments_, so both sides
     * must use the same constants.
     */
    public static final String LAZY_LOAD_ARG = "lazyLoad";
    public static final String TYPE_ARG = "type";

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MyActivitiesTabFragment>
    {


        @Override
        public MyActivitiesTabFragment build() {
            MyActivitiesTabFragment_ fragment_ = new MyActivitiesTabFragment_();
            // The builder's bundle becomes the fragment arguments, which the platform keeps when
            // it recreates the fragment, so lazyLoad and type survive recreation.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            args.putBoolean(MyActivitiesTabFragment_.LAZY_LOAD_ARG, lazyLoad);
            return this;
        }

        public FragmentBuilder_ type(ActivityType type) {
            args.putSerializable(MyActivitiesTabFragment_.TYPE_ARG, type);
            return this;
        }

    }

}
