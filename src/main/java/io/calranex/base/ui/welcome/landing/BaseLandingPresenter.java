/*
 * Adds pager handling to the sign-in presenter. After the base setup it asks the landing view to
 * build its UI, then turns scroll events into page-style updates.
 */
package io.calranex.base.ui.welcome.landing;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;

import io.calranex.base.ui.welcome.base.BaseSignInContract;
import io.calranex.base.ui.welcome.base.BaseSignInPresenter;

public class BaseLandingPresenter extends BaseSignInPresenter implements
        ViewPager.OnPageChangeListener, BaseLandingContract.Presenter {

    private BaseLandingContract.View view;

    public BaseLandingPresenter(@NonNull BaseSignInContract.Interactor interactor) {
        super(interactor);
    }

    @Override
    public void onCreate(@NonNull Context context, @NonNull BaseSignInContract.View view) {
        super.onCreate(context, view);

        // The cast fails unless the view is a landing view.
        this.view = ((BaseLandingContract.View) view);
        this.view.initUI();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: position 1 at offset 0.4 gives ceil(1.4) = 2; at offset 0 the next position
        // equals the current one.
        int nextPosition = (int) Math.ceil(position + positionOffset);
        this.view.changePageStyles(position, nextPosition, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
