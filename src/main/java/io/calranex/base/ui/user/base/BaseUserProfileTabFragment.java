/*
 * Abstract base for one tab of a user profile screen. The shown user and the tab's index arrive as
 * fragment arguments. The host attaches an action listener and a title string resource through
 * setters that return the fragment itself, so the calls can be chained when the tab is built.
 */
package io.calranex.base.ui.user.base;

import android.support.annotation.StringRes;

import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseFragment;
import io.calranex.base.ui.user.BaseProfileContract;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public abstract class BaseUserProfileTabFragment extends BaseFragment {
    /**
     * Stays null until setListener is called, so subclasses must check it before use.
     */
    protected BaseProfileContract.ActionProfileListener listener;

    @FragmentArg
    protected User user;
    @FragmentArg
    protected int position;
    @StringRes
    protected int title;

    public BaseUserProfileTabFragment setListener(BaseProfileContract.ActionProfileListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseUserProfileTabFragment setTitle(@StringRes int title) {
        this.title = title;
        return this;
    }

    @StringRes
    public int getTitle(){
        return title;
    }
}
