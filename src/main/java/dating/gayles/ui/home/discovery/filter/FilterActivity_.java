/*
 * Concrete runtime subclass of the filter screen that inflates activity_filter through data
 * binding and hands the binding to the parent. onCreate makes its own notifier current while init_
 * registers it and runs the base injection, then restores the previous notifier after
 * super.onCreate. Setting the content fires onViewChanged, which stores the binding and runs the
 * base view setup. IntentBuilder_ launches the screen from a context or from either fragment type
 * and carries no extras.
 */
package dating.gayles.ui.home.discovery.filter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;
import dating.databinding.ActivityFilterBinding;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FilterActivity_
    extends FilterActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed before init_ so its registration goes to this activity's notifier rather than
        // an outer one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        ViewGroup contentView_ = ((ViewGroup)internalFindViewById(android.R.id.content));
        // Inflated without attaching; the setContentView call below adds the root and fires
        // onViewChanged.
        viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_filter, contentView_, false);
        setContentView(viewDataBinding_.getRoot(), viewDataBinding_.getRoot().getLayoutParams());
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong expected type fails where the result is used.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjectBaseActivity();
    }

    /**
     * Every overload notifies after setting content, so onViewChanged runs again whenever content
     * is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static FilterActivity_.IntentBuilder_ intent(Context context) {
        return new FilterActivity_.IntentBuilder_(context);
    }

    public static FilterActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FilterActivity_.IntentBuilder_(fragment);
    }

    public static FilterActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FilterActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onDestroy() {
        // Only the binding needs releasing, since this screen registers no event bus subscriber.
        viewDataBinding_.unbind();
        super.onDestroy();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No listeners are wired here because the header bar handlers are set in afterView.
        binding = ((ActivityFilterBinding) viewDataBinding_);
        initViewBaseActivity();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FilterActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FilterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, otherwise getActivity returns null and the builder
            // has no context.
            super(fragment.getActivity(), FilterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FilterActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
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
