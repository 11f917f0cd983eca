/*
 * Subclass of RateAppDialog that supplies the view and click wiring for its annotated members.
 * onCreate registers the fragment with a notifier, and onCreateView inflates the layout through
 * data binding. onViewCreated then fires the notifier, whose onViewChanged attaches the two click
 * handlers, assigns binding and calls initViewBaseFragment. onDestroyView drops the view and the
 * binding, and FragmentBuilder_ creates instances carrying the builder's arguments.
 */
package io.calranex.base.ui.base.rateapp;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.R;
import io.calranex.base.databinding.DialogRateAppBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RateAppDialog_
    extends RateAppDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while creation runs, so init_ registers this fragment
        // with its own notifier; whichever notifier was active before is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RateAppDialog_.FragmentBuilder_ builder() {
        return new RateAppDialog_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks each lookup.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates dialog_rate_app here only when the superclass returned no view, and keeps the
        // binding so onViewChanged can hand it to the binding field.
        if (contentView_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_rate_app, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Unbinds and drops the binding along with the view; the next onCreateView inflates a
        // fresh one.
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View btnRateUs = hasViews.internalFindViewById(R.id.btn_rate_us);
        View tvLater = hasViews.internalFindViewById(R.id.tv_later);
        if (btnRateUs!= null) {
            btnRateUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RateAppDialog_.this.onRateUsClick();
                }
            });
        }
        if (tvLater!= null) {
            tvLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RateAppDialog_.this.onLaterClick();
                }
            });
        }
        // Assigned after the click listeners and before initViewBaseFragment, so code reached from
        // there sees the binding this class inflated.
        binding = ((DialogRateAppBinding) viewDataBinding_);
        initViewBaseFragment();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RateAppDialog_.FragmentBuilder_ ,RateAppDialog>
    {


        @Override
        public RateAppDialog build() {
            RateAppDialog_ fragment_ = new RateAppDialog_();
            // RateAppDialog_.builder().build() is how BaseHomeActivity creates the dialog it
            // shows.
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
