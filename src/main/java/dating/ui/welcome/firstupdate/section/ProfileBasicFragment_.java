/*
 * Concrete subclass of ProfileBasicFragment that does the wiring its annotations ask for: it reads
 * the fragment arguments, inflates the data-bound layout, attaches click and text listeners and
 * assigns the binding. onCreate registers this instance with its own view-change notifier and
 * injects the arguments, and onCreateView inflates the layout. onViewCreated then fires the
 * notifier, which calls onViewChanged. FragmentBuilder_ creates instances with the argument bundle
 * that injectFragmentArguments_ later reads back.
 */
package dating.ui.welcome.firstupdate.section;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dating.R;
import dating.databinding.FragmentProfileBasicBinding;

import io.calranex.base.dto.User;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileBasicFragment_
    extends ProfileBasicFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These are the argument keys; the builder writes the same literal strings, so any change here
     * must be matched there.
     */
    public final static String LAZY_LOAD_ARG = "lazyLoad";
    public final static String USER_ARG = "user";

    private View contentView_;
    private ViewDataBinding viewDataBinding_;

    /**
     * This instance's own notifier; the fragment registers itself with it and fires it from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one so the registration inside init_
        // attaches to it. The previous notifier is restored after super.onCreate so that other
        // instances are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has produced a view and again after onDestroyView clears
        // it, so onViewChanged skips views that are not found.
        return ((contentView_ == null)?(null):contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the layout is inflated through DataBindingUtil so
        // that a binding object exists for onViewChanged. attachToParent is false because the
        // fragment manager adds the view itself.
        if (contentView_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),R.layout.fragment_profile_basic, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view and unbinds the binding so that neither outlives the fragment's view.
        this.contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier .registerOnViewChangedListener(this);
        injectFragmentArguments_();
        initInjects();
        initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that the view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProfileBasicFragment_.FragmentBuilder_ builder() {
        return new ProfileBasicFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        View iv_avatar = hasViews.internalFindViewById(R.id.iv_avatar);
        View tv_birthdate = hasViews.internalFindViewById(R.id.tv_birthdate);
        View tv_height = hasViews.internalFindViewById(R.id.tv_height);
        View tv_weight = hasViews.internalFindViewById(R.id.tv_weight);
        // Each listener is attached only when its view is found, so a layout without that id
        // simply loses that handler.
        if (iv_avatar!= null) {
            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileBasicFragment_.this.pickPhoto();
                }
            });
        }
        if (tv_birthdate!= null) {
            tv_birthdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileBasicFragment_.this.pickBirthdate();
                }
            });
        }
        if (tv_height!= null) {
            tv_height.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileBasicFragment_.this.pickHeight();
                }
            });
        }
        if (tv_weight!= null) {
            tv_weight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileBasicFragment_.this.pickWeight();
                }
            });
        }
        TextView textView = ((TextView) hasViews.internalFindViewById(R.id.et_full_name));
        if (textView!= null) {
            // Only afterTextChanged forwards, to onFullNameChanged; the other two callbacks do
            // nothing.
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    ProfileBasicFragment_.this.onFullNameChanged(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        // binding is assigned before initViews runs. It stays null when the view came from the
        // superclass, because viewDataBinding_ is then never set.
        binding = ((FragmentProfileBasicBinding) viewDataBinding_);
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Each argument is copied only when its key is present, so an absent key leaves the
            // field unchanged.
            if (args.containsKey(LAZY_LOAD_ARG)) {
                lazyLoad = args.getBoolean(LAZY_LOAD_ARG);
            }
            if (args.containsKey(USER_ARG)) {
                user = ((User) args.getParcelable(USER_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ProfileBasicFragment_.FragmentBuilder_, ProfileBasicFragment>
    {


        @Override
        public ProfileBasicFragment build() {
            // Creates this subclass so the wiring above applies, then attaches the collected
            // arguments.
            ProfileBasicFragment_ fragment_ = new ProfileBasicFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ProfileBasicFragment_.FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            args.putBoolean("lazyLoad", lazyLoad);
            return this;
        }

        public ProfileBasicFragment_.FragmentBuilder_ user(User user) {
            args.putParcelable("user", user);
            return this;
        }

    }

}
