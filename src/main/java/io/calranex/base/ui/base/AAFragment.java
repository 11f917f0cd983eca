/*
 * Abstract AndroidAnnotations fragment with empty hooks that run after injection and after views
 * are bound; subclasses override them to add setup.
 */
package io.calranex.base.ui.base;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
abstract class AAFragment extends Fragment {

    @SuppressWarnings("unused")
    @AfterInject
    protected void initInjects() {
    }

    @AfterViews
    @SuppressWarnings("unused")
    protected void initViews() {
    }
}
