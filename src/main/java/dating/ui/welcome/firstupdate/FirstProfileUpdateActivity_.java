/*
 * Concrete subclass that wires what the annotated parent declares. It registers the event bus,
 * runs base-activity injection, inflates the data-bound layout, assigns the binding field, and
 * offers an intent builder for starting the screen. During onCreate it swaps in its own
 * view-changed notifier, so setting the content view calls onViewChanged on this instance. That
 * callback fills binding and then runs the base view setup. onDestroy undoes the binding and the
 * bus registration.
 */
package dating.ui.welcome.firstupdate;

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
import dating.databinding.ActivityFirstProfileUpdateBinding;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.EventBus;

public final class FirstProfileUpdateActivity_
        extends FirstProfileUpdateActivity
        implements HasViews, OnViewChangedListener {

    private ViewDataBinding viewDataBinding_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around init_ and super.onCreate, so the listener registered
        // inside init_ lands in this instance's notifier; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the event bus and the base injection are ready
        // before the parent's creation code.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating against the content frame without attaching gives the root layout params
        // suited to that parent, which are then passed to setContentView.
        viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_first_profile_update, (ViewGroup) this.internalFindViewById(android.R.id.content), false);
        ViewGroup.LayoutParams lp = viewDataBinding_.getRoot().getLayoutParams();
        // This overload notifies onViewChangedNotifier_, which calls onViewChanged and sets
        // binding.
        this.setContentView(viewDataBinding_.getRoot(), lp);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        eventBus = EventBus.getDefault();
        initInjectBaseActivity();
        // Each creation registers once here and onDestroy unregisters, keeping the two paired.
        eventBus.register(this);
    }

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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onDestroy() {
        // Unbinding comes first, then the parent's onDestroy, which tells the presenter, and then
        // the bus unregister.
        viewDataBinding_.unbind();
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // binding is assigned before initViewBaseActivity runs, so the field is non-null by then.
        binding = ((ActivityFirstProfileUpdateBinding) viewDataBinding_);
        initViewBaseActivity();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FirstProfileUpdateActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FirstProfileUpdateActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FirstProfileUpdateActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A result start goes through the support fragment first, then a platform fragment,
            // then an Activity context. Any other context gets a plain startActivity, where
            // requestCode is unused because only an activity can receive a result.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
