/*
 * Concrete subclass that wires the dialog's view lifecycle. onCreate registers this instance with
 * its own view-change notifier and runs the base injection hook. onCreateView inflates the
 * data-bound layout. onViewCreated fires the notifier, whose onViewChanged stores the binding and
 * runs the base view hook. A nested builder creates instances with their arguments attached.
 */
package io.calranex.base.ui.store.premium.success;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.R;
import io.calranex.base.databinding.DialogPurchaseSuccessBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PurchaseSuccessDialog_
        extends PurchaseSuccessDialog
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped for this fragment's own only while init_ runs, so the
        // registration in init_ lands here. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return ((contentView_ == null)
                ?null
                :((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated through the data binding utility only when the superclass
        // supplies no view. The binding is kept so that onViewChanged can pass it to the binding
        // field.
        if (contentView_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_purchase_success, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view and its binding so they are not held once the view is gone.
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying only after the view exists lets onViewChanged store binding and then call
        // initViewBaseFragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casts the binding kept by onCreateView to the layout's concrete binding type.
        binding = ((DialogPurchaseSuccessBinding) viewDataBinding_);
        initViewBaseFragment();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<PurchaseSuccessDialog_.FragmentBuilder_, PurchaseSuccessDialog>
    {


        @Override
        public PurchaseSuccessDialog build() {
            // args is the bundle collected by the builder. build returns this subclass, so the
            // lifecycle wiring above is always in effect.
            PurchaseSuccessDialog_ fragment_ = new PurchaseSuccessDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
