/*
 * Subclass of ConversationListFragment that wires the fragment up. It reads the lazyLoad argument,
 * inflates the data-bound layout, finds the swipe-refresh view and action button once the view
 * exists, and offers a builder that stores lazyLoad in the arguments. onCreate registers this
 * fragment with its own notifier. onViewCreated then fires that notifier, which calls
 * onViewChanged to bind views and run the base set-up hooks.
 */
package dating.ui.home.chat;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;

import io.calranex.base.databinding.FragmentChatConversationsBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConversationListFragment_ extends ConversationListFragment
    implements HasViews, OnViewChangedListener {

  public static final String LAZY_LOAD_ARG = "lazyLoad";

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private View contentView_;

  private ViewDataBinding viewDataBinding_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This fragment's notifier is swapped in while init_ and super.onCreate run, so listeners
    // registered then attach to it. The previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView has run or after onDestroyView.
    return (contentView_ == null ? null : (T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Uses the superclass view when one is returned. Otherwise it inflates the layout with data
    // binding and keeps the binding for onViewChanged and onDestroyView.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_chat_conversations, container, false);
      contentView_ = viewDataBinding_.getRoot();
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // View references are dropped when the view is destroyed, so a later onCreateView starts
    // fresh.
    contentView_ = null;
    viewDataBinding_.unbind();
    viewDataBinding_ = null;
    swipeRefresh = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Arguments are read before the inject hooks run.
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
    // Missing views come back null, so the click listener is attached only if the button exists.
    swipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh);
    View view_btn_action = hasViews.internalFindViewById(R.id.btn_action);
    if (view_btn_action != null) {
      view_btn_action.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ConversationListFragment_.this.onOpenDiscoveryClick();
        }
      });
    }
    // binding is set before initViews and the base after-view hook, which run last.
    binding = (FragmentChatConversationsBinding) viewDataBinding_;
    initViews();
    afterViewBaseSwipeRefreshFragment();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      // The field keeps its existing value when the argument is absent.
      if (args_.containsKey(LAZY_LOAD_ARG)) {
        lazyLoad = args_.getBoolean(LAZY_LOAD_ARG);
      }
    }
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ConversationListFragment> {
    @Override
    public ConversationListFragment build() {
      ConversationListFragment_ fragment_ = new ConversationListFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * Stores the value under LAZY_LOAD_ARG, the same key injectFragmentArguments_ reads back.
     */
    public FragmentBuilder_ lazyLoad(boolean lazyLoad) {
      args.putBoolean(LAZY_LOAD_ARG, lazyLoad);
      return this;
    }
  }
}
