/*
 * Defers a fragment's main setup until it is both prepared and visible, when the lazyLoad argument
 * is true. initViews either loads at once or marks the fragment prepared, and setUserVisibleHint
 * retries the load on each visibility change. isLoaded ensures onLazyLoad runs at most once per
 * instance.
 */
package io.calranex.base.ui.base;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
abstract class LazyFragment extends AAFragment {

    @FragmentArg
    protected boolean lazyLoad;

    protected boolean isLoaded;
    private boolean isPrepared;
    private boolean isVisible;

    @Override
    protected void initViews() {
        // With lazyLoad false, onLazyLoad runs immediately and isPrepared stays false, so later
        // visibility hints never load again.
        if (lazyLoad) {
            isPrepared = true;
            lazyLoad();
        } else {
            onLazyLoad();
            isLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Saved before calling lazyLoad, because the hint can arrive before initViews and must
        // still count once preparation happens.
        this.isVisible = isVisible;
        lazyLoad();
    }

    protected abstract void onLazyLoad();

    private void lazyLoad() {
        // All three must hold. For example, a hint of true before initViews stops on isPrepared,
        // and initViews then loads because isVisible is already true.
        if (isLoaded || !isVisible || !isPrepared) {
            return;
        }
        onLazyLoad();
        isLoaded = true;
    }

}
