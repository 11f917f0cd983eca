/*
 * Fills two text lines from an observable User: the first from getUsernameDetail and the second
 * from getFullDetailShow, each given the root view's context. setUser registers the user in
 * observed slot 0 and marks bit 0x1. A whole-object change raised by that user marks the same bit
 * through onFieldChange. executeBindings then recomputes both strings together and sets them on
 * the two TextViews.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dating.R;

import io.calranex.base.dto.User;

/**
 * Binds the summary under another user's photos: the name with age, then the age, sex role (or
 * gender) and distance line.
 */
public class IncludeUserProfileDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final TextView mboundView1;

    @NonNull
    private final TextView mboundView2;

    @Nullable
    private User mUser;

    /**
     * Every bit is set until the constructor's invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;

    public IncludeUserProfileDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot: slot 0 holds the User registered in setUser.
        super(bindingComponent, root, 1);

        // Three tagged views: the root layout, the name line and the detail line.
        final Object[] res = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) res[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) res[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) res[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full refresh bit. Both tests in executeBindings include it, so the first
            // pass fills both lines.
            mDirtyFlags = 2;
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
        // Id 36 is the one setUser passes to notifyPropertyChanged. Any other id returns false.
        if (36 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable User User) {
        // Observes the new user, so its property changes raise 0x1.
        updateRegistration(0, User);
        // Passing null to updateRegistration drops the observer on the previous user, so that
        // user's later changes no longer mark this binding.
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
            // Slot 0 is the only registered slot, so every change from the observed user arrives
            // through this case.
            case 0:
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUser(User User, int fieldId) {
        // Field id 0 means every property changed, as raised by notifyChange. A change reported
        // for a single property carries another id, returns false and starts no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The user is read once, so both strings in this pass come from the same object.
        User user = mUser;
        java.lang.String userUsernameDetail = null;
        java.lang.String userFullDetailShow = null;

        // 0x1 user, 0x2 full rebind. With a null user both lines are cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                // Example: a change from the user sets dirtyFlags to 0x1, and 0x1 & 0x3 is
                // nonzero. Both strings are then recomputed, not only the one that changed.
                if (user != null) {
                    // read user.getUsernameDetail(context)
                    userUsernameDetail = user.getUsernameDetail(getRoot().getContext());
                    // read user.getFullDetailShow(context)
                    userFullDetailShow = user.getFullDetailShow(getRoot().getContext());
                }
        }
        // This test matches the first one, so the texts are set in exactly the passes that
        // computed them.
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            TextViewBindingAdapter.setText(this.mboundView1, userUsernameDetail);
            TextViewBindingAdapter.setText(this.mboundView2, userFullDetailShow);
        }
    }

    @NonNull
    public static IncludeUserProfileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeUserProfileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the class from the layout id; the cast holds only for that
        // mapping.
        return (IncludeUserProfileDetailBinding)DataBindingUtil.<IncludeUserProfileDetailBinding>inflate(inflater, R.layout.include_user_profile_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeUserProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeUserProfileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.include_user_profile_detail, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeUserProfileDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeUserProfileDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag the constructor already cleared fails here too, so a view cannot be
        // bound twice.
        if (!"layout/include_user_profile_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeUserProfileDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
