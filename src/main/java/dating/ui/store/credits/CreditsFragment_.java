/*
 * Connects CreditsFragment to its data-bound layout and its arguments. onCreate reads lazyLoad and
 * isContributorUser from the argument bundle and registers this fragment as a listener on a
 * private view-change notifier. onCreateView inflates fragment_credits through DataBindingUtil
 * when the parent supplies no view. onViewCreated then fires the notifier, which passes the
 * binding to the parent and runs initViews. The nested builder writes the same two flags into the
 * argument bundle, which Android keeps when it recreates the fragment.
 */
package dating.ui.store.credits;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;

import io.calranex.base.databinding.FragmentCreditsBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditsFragment_ extends CreditsFragment implements HasViews, OnViewChangedListener {

  public static final String LAZY_LOAD_ARG = "lazyLoad";

  public static final String IS_CONTRIBUTOR_USER_ARG = "isContributorUser";

  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private ViewDataBinding viewDataBinding_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The private notifier is current only while init_ and the parent onCreate run, so
    // registrations made during that time go to this fragment. Restoring the previous notifier
    // afterwards leaves every other holder unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, because contentView_ is only set
    // between those two calls.
    return (contentView_ == null)?null:((T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // The layout is inflated only when the parent returned no view. If the parent does return a
    // view, viewDataBinding_ is not assigned here.
    if (contentView_ == null) {
      // inflate and bind the layout
      viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_credits, container, false);
      contentView_ = viewDataBinding_.getRoot();
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    // unbind releases the binding's hold on the destroyed views. Clearing the field lets the next
    // onCreateView create a new binding.
    viewDataBinding_.unbind();
    viewDataBinding_ = null;
  }

  private void init_(Bundle savedInstanceState) {
    injectFragmentArguments_();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    initInjects();
    initInjectBaseFragment();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static CreditsFragment_.FragmentBuilder_ builder() {
    return new CreditsFragment_.FragmentBuilder_();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    // A flag is overwritten only when its key is present, so a missing key leaves the field's
    // existing value in place.
    if (args_!= null) {
      if (args_.containsKey(LAZY_LOAD_ARG)) {
        lazyLoad = args_.getBoolean(LAZY_LOAD_ARG);
      }
      if (args_.containsKey(IS_CONTRIBUTOR_USER_ARG)) {
        isContributorUser = args_.getBoolean(IS_CONTRIBUTOR_USER_ARG);
      }
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The binding is cast to this layout's concrete binding type before initViews runs, so
    // initViews can use binding.
    binding = ((FragmentCreditsBinding) viewDataBinding_);
    initViews();
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<CreditsFragment_.FragmentBuilder_, CreditsFragment> {

    @Override
    public CreditsFragment build() {
      CreditsFragment_ fragment_ = new CreditsFragment_();
      // The fragment receives the builder's argument bundle, which injectFragmentArguments_ reads
      // later in onCreate.
      fragment_.setArguments(args);
      return fragment_;
    }

    public CreditsFragment_.FragmentBuilder_ lazyLoad(boolean lazyLoad) {
      args.putBoolean(LAZY_LOAD_ARG, lazyLoad);
      return this;
    }

    public CreditsFragment_.FragmentBuilder_ isContributorUser(boolean isContributorUser) {
      args.putBoolean(IS_CONTRIBUTOR_USER_ARG, isContributorUser);
      return this;
    }

  }

}
