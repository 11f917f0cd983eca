/*
 * Subclass of RequestLocationServiceDialog that performs the wiring its annotations declare.
 * builder() makes an instance with an argument bundle; onCreate reads permissionDenied from it and
 * registers this object for view callbacks; onCreateView inflates the layout through data binding.
 * onViewCreated then fires onViewChanged, which hooks the enable button to onEnableClicked and
 * hands the binding to the parent before initViewBaseFragment runs. onDestroyView releases the
 * view and the binding.
 */
package io.calranex.base.ui.base.location;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.R;
import io.calranex.base.databinding.DialogEnableLocationBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequestLocationServiceDialog_
        extends RequestLocationServiceDialog
        implements HasViews, OnViewChangedListener {

    public final static String PERMISSION_DENIED_ARG = "permissionDenied";
    private ViewDataBinding viewDataBinding_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so the registration
        // inside init_ lands on this instance's notifier; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, so onViewChanged then skips
        // wiring the button.
        return (T)(contentView_ == null? null : contentView_ .findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Only when the parent supplies no view is the layout inflated through DataBindingUtil,
        // which also produces the binding object.
        if (contentView_ == null) {
            // Passing false leaves the root detached; the fragment machinery attaches the returned
            // view itself.
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_enable_location, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // unbind releases the binding's references to the destroyed views.
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view = hasViews.internalFindViewById(R.id.bt_enable);
        if (view!= null) {
            view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RequestLocationServiceDialog_.this.onEnableClicked();
                    }
                });
        }
        // Assigned once the view exists, because initUI reads its child views through binding.
        this.binding = (io.calranex.base.databinding.DialogEnableLocationBinding) viewDataBinding_;
        initViewBaseFragment();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // The field is written only when the key is present; otherwise permissionDenied keeps
            // its default false.
            if (args.containsKey(PERMISSION_DENIED_ARG)) {
                permissionDenied = args.getBoolean(PERMISSION_DENIED_ARG);
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, RequestLocationServiceDialog> {

        @Override
        public RequestLocationServiceDialog build() {
            // Always builds the generated subclass so the wiring above runs, but returns it as the
            // parent type.
            RequestLocationServiceDialog_ fragment_ = new RequestLocationServiceDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under PERMISSION_DENIED_ARG; injectFragmentArguments_ reads it back in onCreate,
         * and because fragment arguments are kept across recreation the value survives it.
         */
        public FragmentBuilder_ permissionDenied(boolean permissionDenied) {
            args.putBoolean(PERMISSION_DENIED_ARG, permissionDenied);
            return this;
        }

    }

}
