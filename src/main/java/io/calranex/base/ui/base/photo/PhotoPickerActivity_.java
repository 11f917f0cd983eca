/*
 * Generated subclass of PhotoPickerActivity that reads the isFreeSize extra, wires view callbacks
 * and routes startPhotoPicker through the permission dispatcher. onCreate injects extras and
 * registers for view changes, then setContentView fires onViewChanged, which runs
 * initViewBaseActivity. startPhotoPicker and onRequestPermissionsResult share the
 * permissionDispatcherCalled_ flag so a single call from the activity goes through the check once
 * before the real body runs. IntentBuilder_ starts this activity from a context, framework
 * fragment or support fragment.
 */
package io.calranex.base.ui.base.photo;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoPickerActivity_ extends PhotoPickerActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Marks that the current startPhotoPicker call came from the activity and is now waiting on
     * the dispatcher.
     */
    private boolean permissionDispatcherCalled_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is active only while init_ and super.onCreate run, so registration in init_
        // lands on this instance's notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Called after the old notifier is restored; the override below still notifies this
        // instance's own notifier, where the listener was registered.
        setContentView(R.layout.activity_photo_picker);
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjectBaseActivity();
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
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Written only when the extra exists; otherwise isFreeSize stays false.
            if (extras_.containsKey(IS_FREE_SIZE_EXTRA)) {
                isFreeSize = extras_.getBoolean(IS_FREE_SIZE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so a replacement intent also updates isFreeSize.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViewBaseActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhotoPickerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        // Reset after the dispatcher runs, so a refused request does not leave the flag set and
        // make the next call skip the permission check.
        permissionDispatcherCalled_ = false;
    }

    @Override
    void startPhotoPicker() {
        // Trace with permissions held: the first call sets the flag and enters the dispatcher,
        // which calls back here; that second call clears the flag and runs the real body. Without
        // permissions the flag stays set until the answer arrives, and the granted callback then
        // takes the else branch.
        if (!permissionDispatcherCalled_) {
            permissionDispatcherCalled_ = true;
            PhotoPickerActivityPermissionsDispatcher.startPhotoPickerWithPermissionCheck(this);
        } else {
            permissionDispatcherCalled_ = false;
            super.startPhotoPicker();
        }
    }

    public final static String IS_FREE_SIZE_EXTRA = "isFreeSize";

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PhotoPickerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PhotoPickerActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PhotoPickerActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Preference order is support fragment, then framework fragment, then the context, so
            // the result returns to whoever started it.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so the
                        // activity is just started and the request code goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public PhotoPickerActivity_.IntentBuilder_ isFreeSize(boolean isFreeSize) {
            // Stored under IS_FREE_SIZE_EXTRA, which injectExtras_ reads back.
            return super.extra(IS_FREE_SIZE_EXTRA, isFreeSize);
        }

    }

}
