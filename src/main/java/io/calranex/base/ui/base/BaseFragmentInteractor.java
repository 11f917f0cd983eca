/*
 * Fragment-level interactor that adds no members; it joins BaseInteractor's tracking with the
 * fragment interactor contract.
 */
package io.calranex.base.ui.base;

public abstract class BaseFragmentInteractor extends BaseInteractor implements BaseFragmentContract.Interactor {

}
