/*
 * Gives each presenter a log TAG set to its runtime simple class name.
 */
package io.calranex.base.ui.base;

public abstract class BasePresenter implements BaseContract.Presenter {

    protected final String TAG = getClass().getSimpleName();

}
