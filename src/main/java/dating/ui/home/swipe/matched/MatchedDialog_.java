/*
 * Extends MatchedDialog with the lifecycle wiring its annotations need: reading the user argument,
 * creating the data binding and signalling when views exist. onCreate reads arguments and
 * registers the fragment with its own view-changed notifier, and onCreateView inflates the
 * dialog_matched binding. onViewCreated then fires the notifier, whose onViewChanged hands the
 * binding to the base field and runs base view setup, and onDestroyView unbinds. Instances come
 * from FragmentBuilder_, which stores the user in the arguments bundle.
 */
package dating.ui.home.swipe.matched;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;
import dating.databinding.DialogMatchedBinding;

import io.calranex.base.dto.User;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchedDialog_
        extends MatchedDialog
        implements HasViews, OnViewChangedListener {

    public final static String USER_ARG = "user";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only around init_, so the static register call there
        // attaches this fragment to its own notifier; the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when no content view is held.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated only if the base class returned no view, and its root becomes
        // the content view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_matched, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view and binding drops references to the destroyed view hierarchy.
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Arguments are read first, then the fragment is registered and base injection runs.
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after base view creation, which leads to onViewChanged below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MatchedDialog_.FragmentBuilder_ builder() {
        return new MatchedDialog_.FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing bundle or key leaves user unchanged, null for a fresh fragment.
        if (args != null) {
            if (args.containsKey(USER_ARG)) {
                user = args.getParcelable(USER_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills the binding field that initUI writes to before the base view setup runs.
        binding = (DialogMatchedBinding) viewDataBinding_;
        initViewBaseFragment();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<MatchedDialog_.FragmentBuilder_, MatchedDialog> {

        @Override
        public MatchedDialog build() {
            // The builder always creates this subclass, so the wiring above applies, and its
            // collected args become the fragment's arguments.
            MatchedDialog_ fragment_ = new MatchedDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MatchedDialog_.FragmentBuilder_ user(User user) {
            // Stored as a Parcelable under USER_ARG, the key injectFragmentArguments_ reads back.
            args.putParcelable(USER_ARG, user);
            return this;
        }
    }
}
