/*
 * Binds the subscription screen's views to a User and an action listener. setUser and setListener
 * store the value, set a dirty bit and request a rebind; executeBindings later reads the bits and
 * pushes premium-dependent text, colors, drawables and visibilities to the views. Dirty bits are
 * 0x1 for the user, 0x2 for the listener and 0x4 for a full rebind, all guarded by synchronizing
 * on this. The user is also observed, so its change notifications set the user bit again through
 * onFieldChange. A nested bottom-subscription binding is invalidated, checked, given the lifecycle
 * owner and executed together with this one, and the button's click goes to the listener.
 */
package dating.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import dating.R;

import io.calranex.base.dto.User;
import io.calranex.base.helpers.BindingAdapterHelper;
import io.calranex.base.ui.store.subscription.SubscriptionContract;

public class FragmentSubscriptionBinding extends ViewDataBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included layout sits inside the view at index 1 and its binding takes slot 11 of the
    // 13-slot array; the description layout is found by id and takes slot 12.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, 
                new String[] {"include_bottom_subscription"},
                new int[] {11},
                new int[] { dating.R.layout.include_bottom_subscription});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(dating.R.id.rl_description, 12);
  }
  // views
  @Nullable
  private final View.OnClickListener mCallback25;
  @NonNull
  private final ScrollView mboundView0;
  @NonNull
  private final LinearLayout mboundView1;
  @NonNull
  private final Button mboundView10;
  @Nullable
  private final IncludeBottomSubscriptionBinding mboundView11;
  @NonNull
  private final LinearLayout mboundView2;
  @NonNull
  private final ImageView mboundView3;
  @NonNull
  private final FrameLayout mboundView4;
  @NonNull
  private final ImageView mboundView5;
  @NonNull
  private final ImageView mboundView6;
  @NonNull
  private final TextView mboundView9;
  @NonNull
  public final RelativeLayout rlDescription;
  @NonNull
  public final TextView tvExpiration;
  @NonNull
  public final TextView tvPremium;
  // variables
  @Nullable
  private SubscriptionContract.ActionListener mListener;
  @Nullable
  private User mUser;

    /**
     * All bits start set, so pending bindings are reported from construction until the
     * constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1;

  public FragmentSubscriptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
     // bindingComponent, root, numBindings
     super(bindingComponent, root, 1);
     final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (Button) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (IncludeBottomSubscriptionBinding) bindings[11];
    setContainedBinding(this.mboundView11);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (FrameLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (ImageView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView9 = (TextView) bindings[9];
    this.mboundView9.setTag(null);
    // rlDescription is located by id rather than by binding tag, so its tag is left alone, unlike
    // its neighbours.
    this.rlDescription = (RelativeLayout) bindings[12];
    this.tvExpiration = (TextView) bindings[8];
    this.tvExpiration.setTag(null);
    this.tvPremium = (TextView) bindings[7];
    this.tvPremium.setTag(null);
    setRootTag(root);
    // listeners
    mCallback25 = new OnClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The nested binding is invalidated too, so a full rebind also refreshes the included bottom
    // section.
    mboundView11.invalidateAll();
     requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
     return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 17: listener, 36: user
    if (17 == variableId) {
      setListener((SubscriptionContract.ActionListener) variable);
    }
    else if (36 == variableId) {
      setUser((User) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListener(@Nullable SubscriptionContract.ActionListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
        // The listener bit alone does not match the 0x5 mask in executeBindings, so setting a
        // listener changes no view; the click callback reads mListener at the moment the button is
        // pressed.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Nullable
  public SubscriptionContract.ActionListener getListener() {
    return mListener;
  }
  public void setUser(@Nullable User User) {
    // Moves observation slot 0 to the new user, or to nothing for null, before storing it, so
    // later changes on this user reach onFieldChange.
    updateRegistration(0, User);
    this.mUser = User;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }
  @Nullable
  public User getUser() {
    return mUser;
  }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding follows the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // Only field id 0 marks the user dirty and returns true; changes reported for any other
        // field id are ignored and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a setter called during the rest of this
      // pass sets fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    User user = mUser;
    String userThumbnailMedium = null;
    String tvExpirationText = null;
    String mboundView10Text = null;
    String tvPremiumText = null;
    Drawable mboundView10Background = null;
    Drawable mboundView2Background = null;
    Drawable mboundView3Src = null;
    Drawable mboundView4Background = null;
    int premiumVisibility = 0;
    int notPremiumVisibility = 0;
    int mboundView10TextColor = 0;
    int tvPremiumTextColor = 0;

    // user changed or full rebind
    if ((dirtyFlags & 0x5L) != 0) {
      String userFormatSubscriptionExpirationDate = null;
      boolean userIsPremium = false;
      // A null user leaves userIsPremium false, so the screen shows the non-premium state with a
      // null thumbnail url, and the expiration text is still formatted, with a null argument.
      if (user != null) {
        userThumbnailMedium = user.getThumbnailMedium();
        userFormatSubscriptionExpirationDate = user.formatSubscriptionExpirationDate();
        userIsPremium = user.isPremium();
      }
      tvExpirationText = tvExpiration.getResources().getString(R.string.expiration, userFormatSubscriptionExpirationDate);
      // A non-premium user gets a null background here and on view 2, which removes a premium
      // background left from an earlier pass.
      mboundView4Background = userIsPremium ? getDrawableFromResource(mboundView4, R.drawable.bg_ripple_avatar) : null;
      tvPremiumTextColor = getColorFromResource(tvPremium, userIsPremium ? R.color.white : R.color.text_main);
      mboundView10Background = userIsPremium
              ? getDrawableFromResource(mboundView10, R.drawable.bg_btn_premium_renewal)
              : getDrawableFromResource(mboundView10, R.drawable.bg_btn_accent);
      mboundView10Text = userIsPremium
              ? mboundView10.getResources().getString(R.string.renewal)
              : mboundView10.getResources().getString(R.string.try_premium);
      mboundView2Background = userIsPremium ? getDrawableFromResource(mboundView2, R.drawable.bg_premium_subscribed) : null;
      // premiumVisibility and notPremiumVisibility are opposites: a premium user sees the included
      // section, image 6 and the expiration text while text 9 is GONE, and a non-premium user sees
      // the reverse.
      premiumVisibility = userIsPremium ? View.VISIBLE : View.GONE;
      tvPremiumText = userIsPremium
              ? tvPremium.getResources().getString(R.string.premium_user)
              : tvPremium.getResources().getString(R.string.not_premium_user);
      mboundView3Src = getDrawableFromResource(mboundView3,
              userIsPremium ? R.drawable.bg_subscription_ribbons : R.drawable.bg_subscription_circle_star);
      mboundView10TextColor = getColorFromResource(mboundView10,
              userIsPremium ? R.color.text_premium_renewal : R.color.button_text);
      notPremiumVisibility = userIsPremium ? View.GONE : View.VISIBLE;
    }

    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindingAdapter.setBackground(this.mboundView10, mboundView10Background);
      TextViewBindingAdapter.setText(this.mboundView10, mboundView10Text);
      this.mboundView10.setTextColor(mboundView10TextColor);
      // Visibility is set on the included binding's root view, because this class holds the nested
      // binding rather than a plain view.
      this.mboundView11.getRoot().setVisibility(premiumVisibility);
      ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Background);
      BindingAdapterHelper.bindSrcCompat(this.mboundView3, mboundView3Src);
      ViewBindingAdapter.setBackground(this.mboundView4, mboundView4Background);
      User.loadCircleThumbnail(this.mboundView5, userThumbnailMedium);
      this.mboundView6.setVisibility(premiumVisibility);
      this.mboundView9.setVisibility(notPremiumVisibility);
      TextViewBindingAdapter.setText(this.tvExpiration, tvExpirationText);
      this.tvExpiration.setVisibility(premiumVisibility);
      TextViewBindingAdapter.setText(this.tvPremium, tvPremiumText);
      this.tvPremium.setTextColor(tvPremiumTextColor);
    }
    // The click listener is attached only when bit 0x4 is set, which the constructor's
    // invalidateAll guarantees once; the same callback object is reused on later full rebinds.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView10.setOnClickListener(mCallback25);
    }
    // Runs the nested binding's pending work after this binding's own views are set.
    executeBindingsOn(mboundView11);
  }
  /**
   * sourceId is not checked because mCallback25 is the only callback this binding creates.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    SubscriptionContract.ActionListener listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;


    // The listener is read once into a local, and when it is null a click does nothing.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {


      listener.onActivatePremiumClicked();
    }
  }
  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentSubscriptionBinding>inflate(inflater, dating.R.layout.fragment_subscription, container, attachToParent, bindingComponent);
  }
  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, then passes the root to bind, which checks
    // its tag.
    return bind(inflater.inflate(dating.R.layout.fragment_subscription, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root tagged "layout/fragment_subscription_0" is accepted; any other tag, null
    // included, throws a RuntimeException.
    if (!"layout/fragment_subscription_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentSubscriptionBinding(bindingComponent, view);
  }

}
