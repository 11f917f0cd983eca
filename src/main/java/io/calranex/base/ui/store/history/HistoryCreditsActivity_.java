/*
 * Wires the layout, views and clicks for HistoryCreditsActivity and provides builders to launch
 * it. onCreate swaps in this class's own notifier while the parent onCreate runs, then inflates
 * the data-bound layout and sets it as content. Each setContentView overload fires the notifier,
 * which calls onViewChanged to look up views, attach the retry click, assign the binding and run
 * the parent view setup. The static intent methods return an IntentBuilder_ that starts the screen
 * from a Context, a platform Fragment or a support Fragment.
 */
package io.calranex.base.ui.store.history;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.R;
import io.calranex.base.databinding.ActivityCreditsHistoryBinding;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HistoryCreditsActivity_ extends HistoryCreditsActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private ViewDataBinding viewDataBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must happen before init_, because registerOnViewChangedListener adds this
        // activity to whichever notifier is current; restoring the previous notifier afterwards
        // leaves the global one as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        ViewGroup contentView = ((ViewGroup) this.internalFindViewById(android.R.id.content));
        // viewDataBinding is assigned before setContentView, because the notification that call
        // triggers runs onViewChanged, which casts this field into binding.
        viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_credits_history, contentView, false);
        setContentView(viewDataBinding.getRoot(), viewDataBinding.getRoot().getLayoutParams());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) this.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjectBaseActivity();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the parent call, so onViewChanged finds the views just
        // set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HistoryCreditsActivity_.IntentBuilder_ intent(Context context) {
        return new HistoryCreditsActivity_.IntentBuilder_(context);
    }

    public static HistoryCreditsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new HistoryCreditsActivity_.IntentBuilder_(fragment);
    }

    public static HistoryCreditsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HistoryCreditsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onDestroy() {
        // Unbinds first; the parent onDestroy then unregisters from EventBus and destroys the
        // presenter.
        viewDataBinding.unbind();
        super.onDestroy();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout comes back as null without failing here; only btn_action
        // is checked before use.
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh));
        View view_btn_action = hasViews.internalFindViewById(R.id.btn_action);
        if (view_btn_action != null) {
            view_btn_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HistoryCreditsActivity_.this.onRetryClicked();
                }
            });
        }
        // Sets the field the parent activity reads in initUI and its other view methods, before
        // the parent view setup below runs.
        binding = ((ActivityCreditsHistoryBinding) viewDataBinding);
        initViewBaseActivity();
        initViewBaseSwipeRefreshActivity();
    }

    /**
     * Records which component built the intent so startForResult can send the result back to that
     * component.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<HistoryCreditsActivity_.IntentBuilder_> {
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, HistoryCreditsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's hosting activity as the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), HistoryCreditsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), HistoryCreditsActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then an Activity context;
            // any other context falls back to a plain start, which delivers no result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context instanceof Activity)) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
