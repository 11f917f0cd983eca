/*
 * Base class for one tab of the credits pager. It carries a title as a string resource id, which
 * the pager reads for the tab label, and a purchase listener supplied by the host. Both setters
 * return the fragment, so calls can be chained when the tab is built.
 */
package io.calranex.base.ui.store.credits.base;

import android.support.annotation.StringRes;

import io.calranex.base.ui.base.BaseFragment;
import io.calranex.base.ui.store.credits.BaseCreditsContract;

import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class BaseCreditsTabFragment extends BaseFragment {

    /**
     * Holds 0 until setTitle is called, and the pager passes it to getString.
     */
    @StringRes
    protected int title;
    /**
     * May stay null; subclasses check for that before using it.
     */
    protected BaseCreditsContract.OnCreditsListener listener;

    public BaseCreditsTabFragment setListener(BaseCreditsContract.OnCreditsListener listener) {
        this.listener = listener;
        return this;
    }

    public
    @StringRes
    int getTitle() {
        return title;
    }

    public BaseCreditsTabFragment setTitle(@StringRes int title) {
        this.title = title;
        return this;
    }
}
