/*
 * Extends ProfileListSectionFragment and connects it to its arguments, its data-bound layout and a
 * view-ready callback. During onCreate it copies the argument bundle into the parent's fields and
 * registers itself with its own notifier. onCreateView inflates the data-bound layout unless the
 * parent returns a view. onViewCreated fires the notifier, which passes the binding to the parent
 * and calls initViews. The nested builder writes the same keys that the injection reads, so
 * fragments built with builder() arrive fully configured.
 */
package dating.ui.welcome.firstupdate.section;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;
import dating.databinding.FragmentProfileListSectionBinding;

import io.calranex.base.dto.Filter;
import io.calranex.base.dto.User;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileListSectionFragment_
    extends ProfileListSectionFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private ViewDataBinding viewDataBinding_;
    public final static String LAZY_LOAD_ARG = "lazyLoad";
    public final static String USER_ARG = "user";
    public final static String FILTER_ARG = "filter";
    public final static String SECTION_TYPE_ARG = "sectionType";
    public final static String MULTIPLE_CHOICES_ARG = "multipleChoices";
    public final static String HIDE_TITLE_ARG = "hideTitle";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration inside init_ attaches
        // to it. The previous notifier is put back after super.onCreate, so the swap lasts only
        // for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that arguments and injected members are already set when
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView sets the root and after onDestroyView clears it. The
        // cast is unchecked, so asking for the wrong T fails at the caller.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes precedence. The layout is inflated here only when the
        // parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Passes attachToParent false because the fragment manager adds the returned root to
            // the container itself.
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_profile_list_section, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root makes internalFindViewById return null until the next onCreateView.
        contentView_ = null;
viewDataBinding_.unbind();
        viewDataBinding_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Arguments are copied before the listener is registered and before the BaseFragment
        // injections run, so those steps already see the argument values.
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
 // init BaseFragment
		initInjects();
		initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after the view exists; that is where binding is assigned.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Each key is copied only when present, and a missing key leaves the field's current
            // value. For example, a bundle holding only sectionType=2 sets sectionType to 2 and
            // leaves user, filter and the three booleans untouched.
            if (args_.containsKey("lazyLoad")) {
                lazyLoad = args_.getBoolean("lazyLoad");
            }
            if (args_.containsKey("user")) {
                // The cast throws ClassCastException if the parcelable stored under this key is
                // not a User.
                user = ((User) args_.getParcelable("user"));
            }
            if (args_.containsKey("filter")) {
                filter = ((Filter) args_.getParcelable("filter"));
            }
            if (args_.containsKey("sectionType")) {
                sectionType = args_.getInt("sectionType");
            }
            if (args_.containsKey("multipleChoices")) {
                multipleChoices = args_.getBoolean("multipleChoices");
            }
            if (args_.containsKey("hideTitle")) {
                hideTitle = args_.getBoolean("hideTitle");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Hands the inflated binding to the parent before initViews, so initViews can read views
        // through it.
        binding = ((FragmentProfileListSectionBinding) viewDataBinding_ );
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ProfileListSectionFragment>
    {


        @Override
        public ProfileListSectionFragment build() {
            // Creates the subclass, so the fragment still gets argument injection and view wiring
            // even though the declared return type is the parent. The arguments must be set before
            // the fragment is added.
            ProfileListSectionFragment_ fragment_ = new ProfileListSectionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            // Uses the same key that injectFragmentArguments_ reads. Calling a setter twice keeps
            // the last value, because put overwrites the entry.
            args.putBoolean("lazyLoad", lazyLoad);
            return this;
        }

        public FragmentBuilder_ user(User user) {
            args.putParcelable("user", user);
            return this;
        }

        public FragmentBuilder_ filter(Filter filter) {
            args.putParcelable("filter", filter);
            return this;
        }

        public FragmentBuilder_ sectionType(int sectionType) {
            args.putInt("sectionType", sectionType);
            return this;
        }

        public FragmentBuilder_ multipleChoices(boolean multipleChoices) {
            args.putBoolean("multipleChoices", multipleChoices);
            return this;
        }

        public FragmentBuilder_ hideTitle(boolean hideTitle) {
            args.putBoolean("hideTitle", hideTitle);
            return this;
        }

    }

}
