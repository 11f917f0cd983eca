/*
 * Wires EditPhotoActivity to its extras, layout and data binding. onCreate reads the path and
 * isFreeSize extras, registers for view-change notice and runs base injection before
 * super.onCreate, then inflates activity_edit_photo with data binding and sets it as content.
 * Every setContentView overload fires the notifier, whose onViewChanged stores the binding and
 * runs base view setup. IntentBuilder_ starts the screen: it writes the same extra keys that
 * injectExtras_ reads and picks which component launches it for a result.
 */
package io.calranex.base.ui.base.photo.edit;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.R;
import io.calranex.base.databinding.ActivityEditPhotoBinding;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditPhotoActivity_
    extends EditPhotoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys match the field names, so the builder and injectExtras_ agree on them.
     */
    public final static String PATH_EXTRA = "path";
    public final static String IS_FREE_SIZE_EXTRA = "isFreeSize";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the listener registered during init_ lands on it,
        // then restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras and injection run before super.onCreate, so path, isFreeSize and presenter are
        // set before any base-class lifecycle code reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        ViewGroup contentView_ = ((ViewGroup) internalFindViewById(android.R.id.content));
        // Inflates against the content frame only to get its layout params; attach is false
        // because setContentView adds the root itself.
        viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_edit_photo, contentView_, false);
        // This setContentView triggers onViewChanged, so binding stays null until this line runs.
        setContentView(viewDataBinding_.getRoot(), viewDataBinding_.getRoot().getLayoutParams());
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjectBaseActivity();
    }

    /**
     * Each overload notifies after the view is set, so binding is assigned whichever overload is
     * used.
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

    public static EditPhotoActivity_.IntentBuilder_ intent(Context context) {
        return new EditPhotoActivity_.IntentBuilder_(context);
    }

    public static EditPhotoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EditPhotoActivity_.IntentBuilder_(fragment);
    }

    public static EditPhotoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EditPhotoActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onDestroy() {
        // Unbinds before the parent onDestroy, which in turn ends the presenter.
        viewDataBinding_.unbind();
        super.onDestroy();
    }

    /**
     * Fields change only for keys that are present; missing extras leave path null and isFreeSize
     * false.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PATH_EXTRA)) {
                path = extras_.getString(PATH_EXTRA);
            }
            if (extras_.containsKey(IS_FREE_SIZE_EXTRA)) {
                isFreeSize = extras_.getBoolean(IS_FREE_SIZE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras from a new intent, but initUI is not rerun here, so the shown image does
        // not change by this alone.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The only place binding is assigned; the inflated binding is cast to the layout's binding
        // class.
        binding = ((ActivityEditPhotoBinding) viewDataBinding_);
        initViewBaseActivity();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditPhotoActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditPhotoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment should be attached to
            // an activity when the builder is made.
            super(fragment.getActivity(), EditPhotoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EditPhotoActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch order is support fragment, then platform fragment, then an Activity context; any
         * other context starts without a result, so requestCode is dropped there.
         */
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

        /**
         * Sets the image path that injectExtras_ later reads into path; returns the builder for
         * chaining.
         */
        public EditPhotoActivity_.IntentBuilder_ path(String path) {
            return ((EditPhotoActivity_.IntentBuilder_) super.extra(PATH_EXTRA, path));
        }

        public EditPhotoActivity_.IntentBuilder_ isFreeSize(boolean isFreeSize) {
            return ((EditPhotoActivity_.IntentBuilder_) super.extra(IS_FREE_SIZE_EXTRA, isFreeSize));
        }

    }

}
