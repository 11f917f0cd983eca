/*
 * Keeps a profile's like-status row in step with a User object and a hide switch. setUser and
 * setHideLikeStatus store their value, set a dirty bit and schedule a rebind, and a notification
 * from the observed user sets the user bit again through onFieldChange. executeBindings then takes
 * and clears the bits under the lock, reads the match status and like-status text from the user,
 * and writes the badge, the text and the row's visibility. The static inflate and bind methods
 * build the binding from the include_user_profile_likes layout.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dating.R;

import io.calranex.base.dto.User;
import io.calranex.base.enums.MatchStatus;
import io.calranex.base.helpers.BindingAdapterHelper;

/**
 * Binds the like status row of another user's profile: the liked / super liked / matched badge
 * and its sentence. The row is hidden when hideLikeStatus is set or there is no status to tell.
 */
public class IncludeUserProfileLikesBinding extends ViewDataBinding {
    /**
     * Both null: the layout has no included layouts and no views looked up by id, so mapBindings
     * finds the three views by their tags alone.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final ImageView mboundView1;

    @NonNull
    private final TextView mboundView2;

    @Nullable
    private boolean mHideLikeStatus;

    @Nullable
    private User mUser;

    /**
     * Bits of pending work. It starts with every bit set, and the constructor's invalidateAll
     * narrows it to the full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public IncludeUserProfileLikesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot: slot 0 holds the User registered in setUser.
        super(bindingComponent, root, 1);

        // Three tagged views: the root row, the status badge and the status text.
        final Object[] res = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) res[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) res[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) res[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all three views even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x4 alone passes every check in executeBindings, because
            // 0x4 & 0x5 and 0x4 & 0x7 are both nonzero.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An id that matches no variable here returns false, telling the caller this binding does
        // not hold that variable.
        if (12 == variableId) {
            setHideLikeStatus((Boolean) variable);
        } else if (36 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHideLikeStatus(boolean HideLikeStatus) {
        this.mHideLikeStatus = HideLikeStatus;
        synchronized (this) {
            // Bit 0x2 alone reaches only the visibility step; the badge and text are left as they
            // were.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public boolean getHideLikeStatus() {
        return mHideLikeStatus;
    }

    public void setUser(@Nullable User User) {
        // Observes the new user, so a changed match status raises 0x1.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized (this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUser(User User, int fieldId) {
        // Only a notification with field id 0 marks the user dirty and returns true; any other id
        // returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running on another thread after this
        // point sets fresh bits that lead to a later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hideLikeStatus = mHideLikeStatus;
        User user = mUser;
        MatchStatus userMatchStatus = null;
        java.lang.String userLikeStatus = null;
        boolean textUtilsIsEmptyUserLikeStatus = false;
        int hideLikeStatusTextUtilsIsEmptyUserLikeStatusViewGONEViewVISIBLE = 0;

        // Bits: 0x1 user, 0x2 hideLikeStatus, 0x4 full rebind. Badge and text follow the user
        // alone (0x5); the row's visibility needs both inputs (0x7).
        if ((dirtyFlags & 0x7L) != 0) {

                // A null user leaves the status text null, so TextUtils.isEmpty is true and the
                // row is set to GONE.
                if (user != null) {
                    if ((dirtyFlags & 0x5L) != 0) {
                        // read user.matchStatus
                        userMatchStatus = user.getMatchStatus();
                    }
                    // read user.getLikeStatus(context)
                    userLikeStatus = user.getLikeStatus(getRoot().getContext());
                }

                // read TextUtils.isEmpty(user.getLikeStatus(context))
                textUtilsIsEmptyUserLikeStatus = TextUtils.isEmpty(userLikeStatus);

                // read hideLikeStatus || TextUtils.isEmpty(user.getLikeStatus(context)) ? View.GONE : View.VISIBLE
                hideLikeStatusTextUtilsIsEmptyUserLikeStatusViewGONEViewVISIBLE = ((hideLikeStatus || textUtilsIsEmptyUserLikeStatus) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: hideLikeStatus false with a non-empty status gives VISIBLE, while
            // hideLikeStatus true gives GONE whatever the user holds.
            this.mboundView0.setVisibility(hideLikeStatusTextUtilsIsEmptyUserLikeStatusViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null user the badge gets a null match status and the text is set to null.
            BindingAdapterHelper.bindUserLikedStatusBadge(this.mboundView1, userMatchStatus);
            TextViewBindingAdapter.setText(this.mboundView2, userLikeStatus);
        }
    }

    @NonNull
    public static IncludeUserProfileLikesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeUserProfileLikesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeUserProfileLikesBinding)DataBindingUtil.<IncludeUserProfileLikesBinding>inflate(inflater, R.layout.include_user_profile_likes, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeUserProfileLikesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeUserProfileLikesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no layout params from a container are applied, then binds
        // the result.
        return bind(inflater.inflate(R.layout.include_user_profile_likes, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeUserProfileLikesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeUserProfileLikesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted; any other view, including one
        // with no tag, throws.
        if (!"layout/include_user_profile_likes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeUserProfileLikesBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): hideLikeStatus
        flag 2 (0x4L): null
    flag mapping end*/
}
