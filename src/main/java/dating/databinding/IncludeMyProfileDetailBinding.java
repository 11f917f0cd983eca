/*
 * Fills the profile detail block from one User: full name in the first text view, sex role display
 * name in the second, and city in the third. The second text view is hidden (GONE) when the user
 * has no sex role. setUser observes the user and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings reads all values only when one of those bits is pending, then writes all four
 * view properties together. The static inflate and bind overloads build instances through the
 * tag-checked constructor.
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
import io.calranex.base.enums.SexRole;

public class IncludeMyProfileDetailBinding extends ViewDataBinding {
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

    @NonNull
    private final TextView mboundView3;

    @Nullable
    private User mUser;

    /**
     * Bit 0x1 is a user change and bit 0x2 is a full refresh. Both are tested with mask 0x3.
     */
    private long mDirtyFlags = -1L;

    public IncludeMyProfileDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed slot, filled by setUser with local id 0.
        super(bindingComponent, root, 1);

        // Indexes the 4 tagged views: the root LinearLayout at 0, then the name, sex-role and city
        // text views at 1 to 3. The marker tags are cleared after lookup.
        final Object[] res = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) res[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) res[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) res[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) res[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root so the root can be mapped back to it.
        setRootTag(root);
        // Forces an initial pass, so with no user the views are set to null text and the sex-role
        // view starts GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of OR-ing. The 0x1 bit is not needed once 0x2 is set, because
            // mask 0x3 reads all fields anyway.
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
        // 36: binding id of the "user" variable
        if (36 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable User User) {
        // Moves the observer from the previous User to this one under local id 0 before the field
        // changes. A null user ends observation.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding object itself that its user variable changed.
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
                // Local id 0 is the user slot from setUser.
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUser(User User, int fieldId) {
        // 0: any property of the observed object changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Any property change on the observed user (fieldId 0) marks the user dirty, and the
            // true result makes the base class queue a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a change during this pass leaves fresh bits and
            // causes another pass.
            mDirtyFlags = 0;
        }
        User user = mUser;
        java.lang.String userGetFullName = null;
        java.lang.String userGetCity = null;
        SexRole userSexRole = null;
        java.lang.String userSexRolesDisplayNameEmptyString = null;
        java.lang.String userSexRoleGetDisplayNameGetRootGetContext = null;
        boolean userSexRoleNonNull = false;
        boolean userSexRolesDisplayNameEmpty = false;
        int userSexRolesDisplayNameEmptyViewGONEViewVISIBLE = 0;

        // Example: a user with fullName and city set but no sexRole gives the name and city texts,
        // display name null, text "" and visibility GONE. A null user gives null name and city and
        // the same hidden empty sex-role view.
        if ((dirtyFlags & 0x3L) != 0) {

                if (user != null) {
                    // read user.fullName
                    userGetFullName = user.getFullName();
                    // read user.city
                    userGetCity = user.getCity();
                    // read user.sexRole
                    userSexRole = user.getSexRole();
                }

                // getDisplayName needs a Context, taken from the root view. It is called only when
                // a sex role exists.
                if (userSexRole != null) {
                    // read user.sexRole.getDisplayName(getRoot().getContext())
                    userSexRoleGetDisplayNameGetRootGetContext = userSexRole.getDisplayName(getRoot().getContext());
                }

                // read user.sexRole != null
                userSexRoleNonNull = (userSexRole) != (null);

            if ((dirtyFlags & 0x3L) != 0) {
                if (userSexRoleNonNull) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read user.sexRole.getDisplayName(getRoot().getContext()) == null
                userSexRolesDisplayNameEmpty = (userSexRoleGetDisplayNameGetRootGetContext) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (userSexRolesDisplayNameEmpty) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read displayName == null ? "" : displayName
                userSexRolesDisplayNameEmptyString = ((userSexRolesDisplayNameEmpty) ? ("") : (userSexRoleGetDisplayNameGetRootGetContext));

                // read user.sexRole != null ? View.VISIBLE : View.GONE
                userSexRolesDisplayNameEmptyViewGONEViewVISIBLE = ((userSexRoleNonNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All four view properties are written together. A change to any one user property
        // rewrites every field.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, userGetFullName);
            TextViewBindingAdapter.setText(this.mboundView2, userSexRolesDisplayNameEmptyString);
            this.mboundView2.setVisibility(userSexRolesDisplayNameEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, userGetCity);
        }
    }

    @NonNull
    public static IncludeMyProfileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeMyProfileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil into root. attachToRoot decides whether the view is
        // added to root.
        return (IncludeMyProfileDetailBinding)DataBindingUtil.<IncludeMyProfileDetailBinding>inflate(inflater, R.layout.include_my_profile_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeMyProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeMyProfileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.include_my_profile_detail, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeMyProfileDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeMyProfileDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view carrying this layout's marker tag. A view that has already been
        // bound has a cleared tag and throws here.
        if (!"layout/include_my_profile_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeMyProfileDetailBinding(bindingComponent, view);
    }
}
