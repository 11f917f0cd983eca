/*
 * A Fade transition that leaves out the children of any HeaderBar or RecyclerView, while those
 * views themselves still fade.
 */
package io.calranex.base.widgets;

import android.support.v7.widget.RecyclerView;

import com.transitionseverywhere.Fade;

import io.calranex.base.widgets.headerbar.HeaderBar;

public class LoadingViewTransition extends Fade {
  public LoadingViewTransition() {
    excludeChildren(HeaderBar.class, true);
    excludeChildren(RecyclerView.class, true);
  }
}
