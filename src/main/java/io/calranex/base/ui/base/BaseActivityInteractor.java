/*
 * Abstract activity interactor that joins BaseInteractor with the activity interactor contract.
 */
package io.calranex.base.ui.base;

public abstract class BaseActivityInteractor extends BaseInteractor implements
        BaseActivityContract.Interactor {
}
