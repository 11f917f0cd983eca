/*
 * Shows a User's full name and sex role in the discovery user info layout, and observes the User
 * so its property changes trigger a rebind. setUser and onChangeUser both set flag 0x1, and
 * invalidateAll sets 0x2. Under mask 0x3, executeBindings reads the name and role, turns the role
 * into display text through the root view's context, and decides whether the role view is visible.
 * A null user or null role leaves the role view GONE with empty text.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;

import io.calranex.base.dto.User;

public class IncludeDiscoveryUserInfoBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-mapped views, so mapBindings fills slots 0 to 2
        // from tagged views only.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView tvSexRole;
    // variables
    @Nullable
    private User mUser;
    private long mDirtyFlags = -1;

    public IncludeDiscoveryUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, which holds the User.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvSexRole = (android.widget.TextView) bindings[2];
        this.tvSexRole.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 marks a full rebind and falls inside executeBindings' mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 36; any other id returns false.
        if (36 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable User User) {
        // Observes the new User under local field id 0, so its changes reach onChangeUser.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // Field id 0 sets flag 0x1, the same bit setUser sets; other field ids are ignored and
        // return false.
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
            // Snapshots and clears the flags under the lock, so changes made during this pass set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userGenderUserSexRoleGetDisplayNameViewJavaLangObjectNullGONEViewVISIBLE = 0;
        io.calranex.base.enums.SexRole userGenderUserSexRole = null;
        java.lang.String userGenderUserSexRoleGetDisplayName = null;
        android.content.Context userGenderUserSexRoleGetDisplayNameViewJavaLangObjectNullContext = null;
        boolean userGenderUserSexRoleGetDisplayNameViewJavaLangObjectNull = false;
        java.lang.String userFullName = null;
        java.lang.String userGenderUserSexRoleViewJavaLangObjectNullEmptyStringUserGenderUserSexRoleGetDisplayName = null;
        boolean userGenderUserSexRoleViewJavaLangObjectNull = false;
        User user = mUser;

        // Mask 0x3 covers flag 0 (user) and flag 1 (full rebind), so both setUser and
        // invalidateAll reach every view below.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves both the role and the full name null.
                if (user != null) {
                    // read user.sexRole
                    userGenderUserSexRole = user.getSexRole();
                    // read user.fullName
                    userFullName = user.getFullName();
                }


                // The display name is requested only when a role exists, and the root view's
                // context is passed in; otherwise the name stays null.
                if (userGenderUserSexRole != null) {
                    // read user.sexRole.getDisplayName(getRoot().getContext())
                    userGenderUserSexRoleGetDisplayNameViewJavaLangObjectNullContext = getRoot().getContext();
                    userGenderUserSexRoleGetDisplayName = userGenderUserSexRole.getDisplayName(userGenderUserSexRoleGetDisplayNameViewJavaLangObjectNullContext);
                }


                // read user.sexRole != null
                userGenderUserSexRoleViewJavaLangObjectNull = (userGenderUserSexRole) != (null);
                // read displayName == null
                userGenderUserSexRoleGetDisplayNameViewJavaLangObjectNull = (userGenderUserSexRoleGetDisplayName) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(userGenderUserSexRoleViewJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userGenderUserSexRoleGetDisplayNameViewJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // Visibility depends only on whether the role is non-null, not on the display
                // name. For example, a role whose getDisplayName returns null leaves the view
                // VISIBLE with empty text.
                userGenderUserSexRoleGetDisplayNameViewJavaLangObjectNullGONEViewVISIBLE = ((userGenderUserSexRoleViewJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // A null display name becomes an empty string, so tvSexRole never receives null text.
        if ((dirtyFlags & 0x3L) != 0) {
                // read displayName == null ? "" : displayName
                userGenderUserSexRoleViewJavaLangObjectNullEmptyStringUserGenderUserSexRoleGetDisplayName = ((userGenderUserSexRoleGetDisplayNameViewJavaLangObjectNull) ? ("") : (userGenderUserSexRoleGetDisplayName));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The full name, which is null when there is no user, goes through
            // User.setUsernameHot. The role text and its visibility are set on tvSexRole in the
            // same block.
            io.calranex.base.dto.User.setUsernameHot(this.mboundView1, userFullName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSexRole, userGenderUserSexRoleViewJavaLangObjectNullEmptyStringUserGenderUserSexRoleGetDisplayName);
            this.tvSexRole.setVisibility(userGenderUserSexRoleGetDisplayNameViewJavaLangObjectNullGONEViewVISIBLE);
        }
    }

    @NonNull
    public static IncludeDiscoveryUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeDiscoveryUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeDiscoveryUserInfoBinding) DataBindingUtil.inflate(inflater, R.layout.include_discovery_user_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeDiscoveryUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeDiscoveryUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.include_discovery_user_info, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeDiscoveryUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeDiscoveryUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with a null tag,
        // throws a RuntimeException.
        if (!"layout/include_discovery_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeDiscoveryUserInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
        flag 2 (0x4L): user.sexRole != null ? View.VISIBLE : View.GONE
        flag 3 (0x8L): user.sexRole != null ? View.VISIBLE : View.GONE
        flag 4 (0x10L): displayName == null ? "" : displayName
        flag 5 (0x20L): displayName == null ? "" : displayName
    flag mapping end*/
}
