/*
 * Extends ProfileUpdatedFragment and connects it to its resources, arguments, layout and click
 * handling. In onCreate it registers with its own notifier, resolves the two accent colors and
 * reads lazyLoad from the arguments. onCreateView inflates the data-bound layout unless the parent
 * returns a view. onViewCreated then fires onViewChanged, which attaches the done button handler,
 * passes the binding to the parent and calls initViews. The builder only exposes lazyLoad.
 */
package dating.ui.welcome.firstupdate.section;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;
import dating.databinding.FragmentProfileUpdatedBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileUpdatedFragment_
    extends ProfileUpdatedFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private ViewDataBinding viewDataBinding_;
    public final static String LAZY_LOAD_ARG = "lazyLoad";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap lasts only for this onCreate call, so the registration in init_ goes
        // to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated with attachToParent false; the fragment manager attaches the returned root.
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_profile_updated, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
// Unbinding detaches the binding from the destroyed views before the reference is dropped.
viewDataBinding_.unbind();
        viewDataBinding_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity is available here because onCreate runs after the fragment is attached.
        // Resolving the colors at this point means afterView already has them.
        accentStart = ContextCompat.getColor(getActivity(), R.color.accent_start);
        accentEnd = ContextCompat.getColor(getActivity(), R.color.accent_end);
        injectFragmentArguments_();
 // init BaseFragment
		initInjects();
		initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The null check means a layout without bt_done simply gets no click handler.
        View view_bt_done = hasViews.internalFindViewById(R.id.bt_done);
        if (view_bt_done != null) {
            view_bt_done.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Forwards the click to the parent's onDoneClicked, which finishes the screen.
                    ProfileUpdatedFragment_.this.onDoneClicked();
                }

            });
        }
        // The binding is assigned before initViews so that afterView can use
        // binding.ivProgressDone.
        binding = ((FragmentProfileUpdatedBinding) viewDataBinding_ );
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A missing key leaves lazyLoad at its current value.
            if (args_.containsKey("lazyLoad")) {
                lazyLoad = args_.getBoolean("lazyLoad");
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ProfileUpdatedFragment>
    {


        @Override
        public ProfileUpdatedFragment build() {
            // Returns the subclass so that injection and click wiring take place.
            ProfileUpdatedFragment_ fragment_ = new ProfileUpdatedFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            args.putBoolean("lazyLoad", lazyLoad);
            return this;
        }

    }

}
