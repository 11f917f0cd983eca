/*
 * Fragment subclass that fills UserProfileFragment's fields from its argument Bundle, inflates the
 * profile layout through data binding, looks up its views and attaches click handlers that call
 * the parent's like, super like, message and menu methods. onCreate installs this fragment's own
 * OnViewChangedNotifier while init_ reads a dimension, copies the arguments and runs the parent's
 * inject hooks. onViewCreated later fires that notifier, which calls onViewChanged. onDestroyView
 * drops the view and binding references, and the nested builder writes the same argument keys into
 * a Bundle.
 */
package dating.ui.user.profile;

import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;
import dating.databinding.FragmentUserProfileBinding;

import io.calranex.base.dto.User;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserProfileFragment_
  extends UserProfileFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Bundle keys shared by the builder, which writes the arguments, and injectFragmentArguments_,
   * which reads them; both spell the literals out, so a renamed key must be changed in all three
   * places.
   */
  public static final String FROM_CONVERSATION_ARG = "fromConversation";
  public static final String LAZY_LOAD_ARG = "lazyLoad";
  public static final String PHOTO_POSITION_ARG = "photoPosition";
  public static final String POSITION_ARG = "position";
  public static final String USER_ARG = "user";
  /**
   * Root view of the current view lifecycle; it is null before onCreateView and after
   * onDestroyView, so internalFindViewById returns null at those times.
   */
  private View contentView_;
  private ViewDataBinding viewDataBinding_;
  /**
   * Per-instance notifier; listeners registered while it is installed get onViewChanged once
   * onViewCreated fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // The notifier is global, so this one is installed only while init_ registers the listener,
    // and then the previous one is put back; init_ runs before super.onCreate so arguments and
    // injected objects are set before the parent's onCreate runs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int id)
  {
    if (contentView_ == null) {
      return null;
    }
    return (T) contentView_.findViewById(id);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // A view returned by the parent wins; only when it returns null is fragment_user_profile
    // inflated with data binding, not attached to the container, so the fragment manager can add
    // it.
    if (contentView_ == null)
    {
      LayoutInflater activityInflater = LayoutInflater.from(getActivity());
      viewDataBinding_ = DataBindingUtil.inflate(activityInflater, R.layout.fragment_user_profile, container, false);
      contentView_ = viewDataBinding_.getRoot();
    }
    return contentView_;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    contentView_ = null;
    viewDataBinding_.unbind();
    viewDataBinding_ = null;
    // Views found in onViewChanged are cleared so the fragment keeps no references into a
    // destroyed view hierarchy; they are looked up again on the next onViewCreated.
    swipeRefresh = null;
    fabLike = null;
    fabSuperLike = null;
  }

  private void init_(Bundle savedInstanceState)
  {
    Resources resources = getActivity().getResources();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Read in pixels from the header bar height dimension, so the swipe progress offset follows
    // that resource.
    swipeProgressViewOffset = resources.getDimensionPixelSize(R.dimen.header_bar_height);
    injectFragmentArguments_();
    initInjects();
    initInjectBaseFragment();
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static UserProfileFragment_.FragmentBuilder_ builder()
  {
    return new UserProfileFragment_.FragmentBuilder_();
  }

  public void onViewChanged(HasViews hasViews)
  {
    // A lookup returns null when the layout lacks the id, so listeners are attached only to views
    // that were found.
    swipeRefresh = ((SwipeRefreshLayout)hasViews.internalFindViewById(R.id.swipe_refresh));
    fabLike = hasViews.internalFindViewById(R.id.fab_like);
    fabSuperLike = hasViews.internalFindViewById(R.id.fab_super_like);
    View fabMessage = hasViews.internalFindViewById(R.id.fab_message);
    View menuButton = hasViews.internalFindViewById(R.id.iv_menu);
    if (fabLike != null) {
      fabLike.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          UserProfileFragment_.this.onLikeClicked();
        }
      });
    }
    if (fabSuperLike != null) {
      fabSuperLike.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          UserProfileFragment_.this.onSuperLikeClicked();
        }
      });
    }
    if (fabMessage != null) {
      fabMessage.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          UserProfileFragment_.this.onMessageClicked();
        }
      });
    }
    if (menuButton != null) {
      menuButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          UserProfileFragment_.this.onMenuClicked();
        }
      });
    }
    // binding is set before initViews so code there can use it; it holds whatever onCreateView
    // stored in viewDataBinding_.
    this.binding = ((FragmentUserProfileBinding)viewDataBinding_);
    initViews();
    afterViewBaseSwipeRefreshFragment();
  }

  private void injectFragmentArguments_()
  {
    Bundle arguments = getArguments();
    // Only keys present in the Bundle overwrite the fields, so missing arguments keep the field
    // defaults; with no arguments at all nothing changes.
    if (arguments != null)
    {
      if (arguments.containsKey("lazyLoad")) {
        lazyLoad = arguments.getBoolean("lazyLoad");
      }
      if (arguments.containsKey("user")) {
        user = ((User)arguments.getParcelable("user"));
      }
      if (arguments.containsKey("position")) {
        position = arguments.getInt("position");
      }
      if (arguments.containsKey("photoPosition")) {
        photoPosition = arguments.getInt("photoPosition");
      }
      if (arguments.containsKey("fromConversation")) {
        fromConversation = arguments.getBoolean("fromConversation");
      }
    }
  }

  public void initUI(@NonNull final User user, final int position)
  {
    // Hands the parent's initUI to UiThreadExecutor with no delay and an empty id so it runs on
    // the main thread; user and position are final so the Runnable can capture them.
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        UserProfileFragment_.super.initUI(user, position);
      }
    }, 0L);
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<UserProfileFragment_.FragmentBuilder_, UserProfileFragment>
  {
    public UserProfileFragment build()
    {
      // Creates the concrete subclass so the hooks above run, and attaches the collected arguments
      // before returning it.
      UserProfileFragment_ fragment = new UserProfileFragment_();
      fragment.setArguments(args);
      return fragment;
    }

    public UserProfileFragment_.FragmentBuilder_ fromConversation(boolean fromConversation)
    {
      // Each setter writes one key and returns the builder, so calls can be chained before build.
      args.putBoolean("fromConversation", fromConversation);
      return this;
    }

    public UserProfileFragment_.FragmentBuilder_ lazyLoad(boolean lazyLoad)
    {
      args.putBoolean("lazyLoad", lazyLoad);
      return this;
    }

    public UserProfileFragment_.FragmentBuilder_ photoPosition(int photoPosition)
    {
      args.putInt("photoPosition", photoPosition);
      return this;
    }

    public UserProfileFragment_.FragmentBuilder_ position(int position)
    {
      args.putInt("position", position);
      return this;
    }

    public UserProfileFragment_.FragmentBuilder_ user(User user)
    {
      args.putParcelable("user", user);
      return this;
    }
  }
}
