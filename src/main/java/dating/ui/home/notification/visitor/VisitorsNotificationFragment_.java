/*
 * Concrete visitors tab fragment that wires in the injected resources, arguments and views through
 * the AndroidAnnotations view-change notifier. onCreate installs its own notifier around init_,
 * which reads the app-bar dimension, applies the lazyLoad argument and runs the inject hooks.
 * onCreateView inflates the tab layout with data binding when the superclass returns no view, and
 * onViewCreated then fires onViewChanged, which finds the swipe refresh layout, stores the binding
 * and runs the view hooks. FragmentBuilder_ creates instances with their argument bundle set.
 */
package dating.ui.home.notification.visitor;

import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;

import io.calranex.base.databinding.FragmentNotificationTabBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VisitorsNotificationFragment_
    extends VisitorsNotificationFragment
    implements HasViews, OnViewChangedListener {

  public final static String LAZY_LOAD_ARG = "lazyLoad";

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  private ViewDataBinding viewDataBinding_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only around init_ and super.onCreate, so the listener registered
    // in init_ lands on this fragment's notifier; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before the view exists or after onDestroyView has cleared it.
    return (contentView_ == null)?null:((T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Data binding inflation is used only when the superclass built no view; the resulting binding
    // is the one cast in onViewChanged.
    if (contentView_ == null) {
      // DataBinding support
      LayoutInflater dataBindingLayoutInflater = LayoutInflater.from(getActivity());
      viewDataBinding_ = DataBindingUtil.inflate(dataBindingLayoutInflater, R.layout.fragment_notification_tab, container, false);
      contentView_ = viewDataBinding_.getRoot();
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the references to the old view hierarchy so the next onCreateView starts fresh.
    contentView_ = null;
    viewDataBinding_.unbind();
    viewDataBinding_ = null;
    this.swipeRefresh = null;
  }

  private void init_(Bundle savedInstanceState) {
    // Needs the fragment to be attached, since getActivity() is dereferenced here.
    Resources resources_ = this.getActivity().getResources();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.appbarHeight = resources_.getDimensionPixelOffset(R.dimen.appbar_height_with_status);
    injectFragmentArguments_();
    initInjects();
    initInjectBaseFragment();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh));
    binding = ((FragmentNotificationTabBinding) viewDataBinding_);
    initViews();
    afterViewBaseSwipeRefreshFragment();
  }

  private void injectFragmentArguments_() {
    Bundle args = getArguments();
    if (args != null) {
      // Without the key, lazyLoad keeps whatever value the field already holds.
      if (args.containsKey(LAZY_LOAD_ARG)) {
        lazyLoad = args.getBoolean(LAZY_LOAD_ARG);
      }
    }
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, VisitorsNotificationFragment> {
    @Override
    public VisitorsNotificationFragment build() {
      // build returns this subclass so that the wiring above runs; its arguments are the builder's
      // bundle.
      VisitorsNotificationFragment_ fragment_ = new VisitorsNotificationFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ lazyLoad(boolean lazyLoad) {
      args.putBoolean(LAZY_LOAD_ARG, lazyLoad);
      return this;
    }
  }
}
