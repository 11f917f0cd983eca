/*
 * Binds the my-profile layout to a User and a MyProfileContract.ActionListener. Each setter stores
 * its value, sets a dirty bit and requests a rebind, and executeBindings later turns the set bits
 * into view updates. The user drives the avatar, the premium badge and the included detail
 * binding, which gets the same user and is run in the same pass. The listener is never pushed into
 * views: the eight click listeners built once in the constructor all call back into
 * _internalCallbackOnClick, which reads mListener at click time. mDirtyFlags is shared between
 * setters and the binding pass and is only touched inside synchronized(this). Instances come from
 * the static inflate and bind methods, which end in the constructor.
 */
package dating.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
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

import dating.R;
import dating.ui.home.myprofile.MyProfileContract;

import io.calranex.base.dto.User;
import io.calranex.base.widgets.headerbar.HeaderBar;

import vn.luongvo.appcompatviewex.AppCompatTextViewEx;

/**
 * Also acts as the OnClickListener.Listener for every clickable view, so all clicks funnel into
 * one switch on the source id given to each OnClickListener.
 */
public class FragmentMyProfileBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Sized for 13 binding slots; the static block records that slot 1 contains the
     * include_my_profile_detail layout, whose binding lands in slot 11.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the header bar's view id to slot 12, so that view is found by id rather than by a
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private MyProfileContract.ActionListener mListener;

    /**
     * Bit 0x1 means the user changed, 0x2 the listener changed, and 0x4 a full invalidation that
     * also rewires the click listeners; 0x8 and 0x10 are set on a local copy during a pass to
     * record the premium branch. The field starts as all ones, and the constructor's invalidateAll
     * replaces that with 0x4.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final Button btEditProfile;

    @NonNull
    public final HeaderBar headerBar;

    /**
     * Child binding for the included detail layout; invalidation, pending state, lifecycle owner
     * and execution are all forwarded to it from this binding.
     */
    @Nullable
    private final IncludeMyProfileDetailBinding myProfileDetail;

    @NonNull
    private final ImageView avatarImage;

    @NonNull
    private final ImageView premiumBadge;

    @Nullable
    private User mUser;
    @NonNull
    private final AppCompatTextViewEx myActivitiesText;

    @NonNull
    private final AppCompatTextViewEx becomePremiumText;

    @NonNull
    private final AppCompatTextViewEx restorePurchaseText;

    @NonNull
    private final AppCompatTextViewEx rateAppText;

    /**
     * Observed-field callback for the user: only fieldId 0 marks the user dirty and returns true;
     * any other field id is ignored, and no rebind follows from it.
     */
    private boolean onChangeUser(User User, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Slot 1 (profileContainer) is the parent of the include, 11 is the slot its binding
        // occupies, and the layout resource is what gets inflated there.
        sIncludes.setIncludes(1,
                new String[]{"include_my_profile_detail"},
                new int[]{11},
                new int[]{R.layout.include_my_profile_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_bar, 12);
    }

    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout profileContainer;
    @NonNull
    private final LinearLayout instagramContainer;
    @NonNull
    private final LinearLayout facebookContainer;
    @Nullable
    private final View.OnClickListener instagramClickListener;
    @Nullable
    private final View.OnClickListener editProfileClickListener;
    @Nullable
    private final View.OnClickListener rateAppClickListener;
    @Nullable
    private final View.OnClickListener facebookClickListener;
    @Nullable
    private final View.OnClickListener restorePurchaseClickListener;
    @Nullable
    private final View.OnClickListener becomePremiumClickListener;
    @Nullable
    private final View.OnClickListener profileClickListener;
    @Nullable
    private final View.OnClickListener myActivitiesClickListener;

    public FragmentMyProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed slot, which setUser fills through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        // Fills a 13-element array by slot: 0 to 10 are tagged views in this layout, 11 is the
        // included binding and 12 the header bar found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btEditProfile = (Button) bindings[4];
        // Clears the binding tag the view was located by, as is done for each tagged view below;
        // headerBar, found by id, keeps its tag.
        this.btEditProfile.setTag(null);
        this.headerBar = (HeaderBar) bindings[12];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.profileContainer = (LinearLayout) bindings[1];
        this.profileContainer.setTag(null);
        this.instagramContainer = (LinearLayout) bindings[10];
        this.instagramContainer.setTag(null);
        this.myProfileDetail = (IncludeMyProfileDetailBinding) bindings[11];
        // Attaches the included binding as a child of this one.
        setContainedBinding(this.myProfileDetail);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.premiumBadge = (ImageView) bindings[3];
        this.premiumBadge.setTag(null);
        this.myActivitiesText = (AppCompatTextViewEx) bindings[5];
        this.myActivitiesText.setTag(null);
        this.becomePremiumText = (AppCompatTextViewEx) bindings[6];
        this.becomePremiumText.setTag(null);
        this.restorePurchaseText = (AppCompatTextViewEx) bindings[7];
        this.restorePurchaseText.setTag(null);
        this.rateAppText = (AppCompatTextViewEx) bindings[8];
        this.rateAppText.setTag(null);
        this.facebookContainer = (LinearLayout) bindings[9];
        this.facebookContainer.setTag(null);
        setRootTag(root);
        // listeners
        instagramClickListener = new OnClickListener(this, 8);
        // Each listener carries a source id from 1 to 8 that _internalCallbackOnClick switches on:
        // 1 profile container, 2 edit button, 3 my activities, 4 become premium, 5 restore
        // purchase, 6 rate app, 7 Facebook, 8 Instagram.
        editProfileClickListener = new OnClickListener(this, 2);
        rateAppClickListener = new OnClickListener(this, 6);
        facebookClickListener = new OnClickListener(this, 7);
        restorePurchaseClickListener = new OnClickListener(this, 5);
        becomePremiumClickListener = new OnClickListener(this, 4);
        profileClickListener = new OnClickListener(this, 1);
        myActivitiesClickListener = new OnClickListener(this, 3);
        // Schedules the first full pass, so views get their click listeners and user state even if
        // no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. Since 0x4 & 0x5 = 0x4, one full pass refreshes both the
                // click wiring and every user-derived view.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so its views are rebuilt when executeBindingsOn runs it.
        myProfileDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x2 listener bit, counts as pending; otherwise the
            // include's pending state decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (myProfileDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 routes to setListener and id 36 to setUser; any other id returns false, telling
        // the caller the variable does not belong to this layout.
        if (17 == variableId) {
            setListener((MyProfileContract.ActionListener) variable);
        }
        else if (36 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable MyProfileContract.ActionListener Listener) {
        // Stored without registration; the click handlers read this field at click time, so no
        // view in executeBindings depends on the 0x2 bit set below.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public MyProfileContract.ActionListener getListener() {
        return mListener;
    }
    public void setUser(@Nullable User User) {
        // Moves the observation in slot 0 to this user, so later changes to it reach
        // onFieldChange.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 alone misses the 0x4 test. A new user therefore refreshes the avatar, badge
            // and detail section without rewiring the click listeners.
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
        myProfileDetail.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the user registered in setUser, is observed; anything else reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setter that runs during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userThumbnailMedium = null;
        dating.ui.home.myprofile.MyProfileContract.ActionListener listener = mListener;
        User user = mUser;
        int userIsPremiumVISIBLEUserIsPremiumGONE = 0;
        boolean userIsPremium = false;

        // Runs for a user change (0x1) or a full invalidation (0x4). With a null user the
        // thumbnail stays null and isPremium stays false, so the badge ends up hidden.
        if ((dirtyFlags & 0x5L) != 0) {



                if (user != null) {
                    // read user.thumbnailMedium
                    userThumbnailMedium = user.getThumbnailMedium();
                    // read user.isPremium()
                    userIsPremium = user.isPremium();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(userIsPremium) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read user.isPremium() ? VISIBLE : GONE
                userIsPremiumVISIBLEUserIsPremiumGONE = ((userIsPremium) ? (View.VISIBLE) : (View.GONE));
        }
        // Only a full invalidation reattaches the click listeners; they are fixed objects that
        // never change after the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btEditProfile.setOnClickListener(editProfileClickListener);
            this.profileContainer.setOnClickListener(profileClickListener);
            this.instagramContainer.setOnClickListener(instagramClickListener);
            this.myActivitiesText.setOnClickListener(myActivitiesClickListener);
            this.becomePremiumText.setOnClickListener(becomePremiumClickListener);
            this.restorePurchaseText.setOnClickListener(restorePurchaseClickListener);
            this.rateAppText.setOnClickListener(rateAppClickListener);
            this.facebookContainer.setOnClickListener(facebookClickListener);
        }
        // Hands the same user, possibly null, to the included binding, loads the medium thumbnail
        // into the avatar and shows the badge (VISIBLE) only for premium users, GONE otherwise.
        if ((dirtyFlags & 0x5L) != 0) {

            this.myProfileDetail.setUser(user);
            User.loadCircleThumbnail(this.avatarImage, userThumbnailMedium);
            this.premiumBadge.setVisibility(userIsPremiumVISIBLEUserIsPremiumGONE);
        }
        // Runs the child's pending bindings after setUser above, so the detail section reflects
        // the new user in this same pass.
        executeBindingsOn(myProfileDetail);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        dating.ui.home.myprofile.MyProfileContract.ActionListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Every case rereads mListener and calls it only when non-null, so clicks before
        // setListener, or after a null listener is set, do nothing. For example, tapping the
        // rate-app text delivers source id 6 and calls onRateAppClicked.
        switch(sourceId) {
            case 8: {
                // listener
                listener = mListener;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onInstagramClicked();
                }
                break;
            }
            case 1: {
                // listener
                listener = mListener;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onProfileClicked();
                }
                break;
            }
            case 6: {
                // listener
                listener = mListener;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onRateAppClicked();
                }
                break;
            }
            case 7: {
                // listener
                listener = mListener;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onFacebookClicked();
                }
                break;
            }
            case 4: {
                // listener
                listener = mListener;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onBecomePremiumClicked();
                }
                break;
            }
            case 5: {
                // listener
                listener = mListener;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onRestorePurchaseClicked();
                }
                break;
            }
            case 2: {
                // listener
                listener = mListener;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onEditProfileClicked();
                }
                break;
            }
            case 3: {
                // listener
                listener = mListener;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onMyActivitiesClicked();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the layout is inflated against root and attached to it only
        // when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMyProfileBinding)DataBindingUtil.<FragmentMyProfileBinding>inflate(inflater, dating.R.layout.fragment_my_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and binds the new root through bind.
        return bind(inflater.inflate(dating.R.layout.fragment_my_profile, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag names the layout. A view from any other layout, or one with no tag, fails
        // here with a RuntimeException before the constructor casts any slot.
        if (!"layout/fragment_my_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyProfileBinding(bindingComponent, view);
    }
}
