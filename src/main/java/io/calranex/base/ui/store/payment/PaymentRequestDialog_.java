/*
 * Subclass that wires fragment arguments, view inflation and data binding around the dialog's
 * lifecycle. onCreate swaps in this instance's notifier while init_ reads the arguments, registers
 * for view changes and runs base injection. onCreateView inflates the layout through data binding
 * when the base class returns no view. onViewCreated then fires onViewChanged, which stores the
 * binding and runs view setup. FragmentBuilder_ writes arguments under the same keys that
 * injectFragmentArguments_ reads.
 */
package io.calranex.base.ui.store.payment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.R;
import io.calranex.base.databinding.DialogPaymentRequestBinding;
import io.calranex.base.dto.User;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.ui.store.DialogData;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentRequestDialog_ extends PaymentRequestDialog
        implements HasViews, OnViewChangedListener {

    public static final String DIALOG_DATA_ARG = "dialogData";
    public static final String SUBSCRIPTION_PURPOSE_ARG = "subscriptionPurpose";
    /**
     * The user is stored under "limitedUser", not under the field name.
     */
    public static final String LIMITED_USER_ARG = "limitedUser";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration done inside init_ lands on this instance's notifier; the previous notifier
        // is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created and after onDestroyView clears it.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated through data binding only when the base class supplied no view;
        // viewDataBinding_ is set only on this path.
        if (contentView_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_payment_request, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjectBaseFragment();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Keys that are absent leave their fields untouched. For example, buildFeatureLimited sets
        // no limitedUser, so user stays null.
        if (args_ != null) {
            if (args_.containsKey(DIALOG_DATA_ARG)) {
                dialogData = ((DialogData) args_.getParcelable(DIALOG_DATA_ARG));
            }
            if (args_.containsKey(LIMITED_USER_ARG)) {
                user = ((User) args_.getParcelable(LIMITED_USER_ARG));
            }
            if (args_.containsKey(SUBSCRIPTION_PURPOSE_ARG)) {
                subscriptionPurpose = ((BaseAnalyticsHelper_.SubscriptionPurpose) args_.getSerializable(SUBSCRIPTION_PURPOSE_ARG));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Exposes the binding inflated in onCreateView through the binding field used by the
        // dialog's methods.
        binding = ((DialogPaymentRequestBinding) viewDataBinding_);
        initViewBaseFragment();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PaymentRequestDialog> {

        @Override
        public PaymentRequestDialog build() {
            // Builds this subclass, not the base dialog, so the lifecycle hooks above run with the
            // collected arguments.
            PaymentRequestDialog_ fragment_ = new PaymentRequestDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ dialogData(DialogData dialogData) {
            args.putParcelable(DIALOG_DATA_ARG, dialogData);
            return this;
        }

        public FragmentBuilder_ limitedUser(User user) {
            args.putParcelable(LIMITED_USER_ARG, user);
            return this;
        }

        public FragmentBuilder_ subscriptionPurpose(BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose) {
            args.putSerializable(SUBSCRIPTION_PURPOSE_ARG, subscriptionPurpose);
            return this;
        }

    }

}
