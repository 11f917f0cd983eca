/*
 * Links the profile-gender layout to a User so that one text view shows the user's sex role
 * display name, or an empty string when there is none. setUser stores the user, registers for its
 * property changes and sets dirty bit 0x1, and invalidateAll sets bit 0x2. Either path asks the
 * base ViewDataBinding for a rebind. executeBindings then takes the pending bits under the lock,
 * resolves user to sexRole to display name with null checks at each step, and writes the text. The
 * static inflate and bind overloads are the only ways shown to build an instance, and all of them
 * end in the tag-checked constructor.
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

import dating.R;

import io.calranex.base.dto.User;
import io.calranex.base.enums.SexRole;

import vn.luongvo.appcompatviewex.AppCompatTextViewEx;

public class IncludeEditProfileGenderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout llGender;

    @NonNull
    private final AppCompatTextViewEx mboundView1;

    @Nullable
    private User mUser;

    /**
     * Bit 0x1 means the user or one of its properties changed, and bit 0x2 means a full refresh.
     * executeBindings tests both with mask 0x3. The starting value -1 is replaced by invalidateAll
     * before the constructor returns.
     */
    private long mDirtyFlags = -1L;

    public IncludeEditProfileGenderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed-field slot, which setUser fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);

        // Gathers the 2 tagged views of the layout: index 0 is the root LinearLayout and index 1
        // is the text view. Their tags are then cleared, because the tags only mark views for this
        // lookup.
        final Object[] res = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        llGender = (LinearLayout) res[0];
        llGender.setTag(null);
        this.mboundView1 = (AppCompatTextViewEx) res[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // Queues a first full bind, so the text is set, empty if no user is ever given, instead of
        // keeping the layout's default.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which drops any 0x1 bit. That loses nothing, because mask
            // 0x3 treats both bits the same way.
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
        // Must come before the field is replaced: it stops listening to the old User and listens
        // to the new one, so later property changes reach onFieldChange with local id 0. A null
        // user leaves nothing registered.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding object, not the views, that its user variable changed.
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
                // Local id 0 is the slot that setUser registered, so the object here is the
                // current user.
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
            // A true result makes the base class schedule a rebind. Any fieldId other than 0 is
            // ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives while the
            // views are written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = mUser;
        SexRole userSexRole = null;
        java.lang.String userSexRoleGetDisplayNameGetRootGetContext = null;
        boolean userSexRoleDisplayNameEmpty = false;
        java.lang.String userSexRolesDisplayNameEmptyString = null;

        // Example: user has no sexRole, so userSexRole stays null, the display name stays null,
        // the empty flag is true and the text becomes "". With no user at all the result is the
        // same.
        if ((dirtyFlags & 0x3L) != 0) {

                if (user != null) {
                    // read user.sexRole
                    userSexRole = user.getSexRole();
                }

                if (userSexRole != null) {
                    // read user.sexRole.getDisplayName(getRoot().getContext())
                    userSexRoleGetDisplayNameGetRootGetContext = userSexRole.getDisplayName(getRoot().getContext());
                }

                // read user.sexRole.getDisplayName(getRoot().getContext()) == null
                userSexRoleDisplayNameEmpty = (userSexRoleGetDisplayNameGetRootGetContext) == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (userSexRoleDisplayNameEmpty) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read displayName == null ? "" : displayName
                userSexRolesDisplayNameEmptyString = ((userSexRoleDisplayNameEmpty) ? ("") : (userSexRoleGetDisplayNameGetRootGetContext));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The text is only written on a pass with a relevant bit set, so a pass with no
            // changes leaves the view untouched.
            TextViewBindingAdapter.setText(this.mboundView1, userSexRolesDisplayNameEmptyString);
        }
    }

    @NonNull
    public static IncludeEditProfileGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEditProfileGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil with the given parent. attachToRoot decides whether the inflated
        // layout is added to root.
        return (IncludeEditProfileGenderBinding)DataBindingUtil.<IncludeEditProfileGenderBinding>inflate(inflater, R.layout.include_edit_profile_gender, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeEditProfileGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEditProfileGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches to nothing, then builds the binding on the detached
        // view through bind.
        return bind(inflater.inflate(R.layout.include_edit_profile_gender, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeEditProfileGenderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEditProfileGenderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout's marker tag. Any other view, including one already bound
        // (its tag was cleared), makes this throw.
        if (!"layout/include_edit_profile_gender_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeEditProfileGenderBinding(bindingComponent, view);
    }
}
