/*
 * Binds one User object to the profile-editing screen. The constructor walks the inflated layout
 * once to fill the view fields and marks everything dirty. setUser, or a change notification from
 * the user, sets a dirty bit and asks for a rebind, and executeBindings later reads the user and
 * writes its text into the views. Dirty state lives in one long bit mask guarded by synchronizing
 * on this, so setters may run while a rebind copies and clears the mask. The included gender
 * section has its own binding, which receives the same user and is invalidated, queried and
 * flushed together with this one.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;

/**
 * Only two mask bits survive between passes: 0x1 means the user was replaced or changed, and 0x2
 * means a full invalidate; executeBindings writes views when either is set.
 */
@SuppressWarnings("unchecked")
public class ActivityEditProfileBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots cover view indexes 0 to 18; the include sits inside the view at index 1,
        // and its binding is stored in slot 10.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"include_edit_profile_gender"},
            new int[] {10},
            new int[] {dating.R.layout.include_edit_profile_gender});
        // Views listed here are found by their id rather than by a binding tag and land in slots
        // 11 to 18; they carry no bound expressions, so the constructor does not clear their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dating.R.id.header_bar, 11);
        sViewsWithIds.put(dating.R.id.gv_photos, 12);
        sViewsWithIds.put(dating.R.id.ll_birthday, 13);
        sViewsWithIds.put(dating.R.id.ll_height, 14);
        sViewsWithIds.put(dating.R.id.ll_weight, 15);
        sViewsWithIds.put(dating.R.id.ll_ethnicity, 16);
        sViewsWithIds.put(dating.R.id.ll_relationship_status, 17);
        sViewsWithIds.put(dating.R.id.ll_looking_for, 18);
    }
    // views
    @NonNull
    public final android.widget.EditText etBio;
    @NonNull
    public final android.widget.EditText etUsername;
    @NonNull
    public final dating.widgets.PhotoGridView gvPhotos;
    @NonNull
    public final io.calranex.base.widgets.headerbar.HeaderBar headerBar;
    @NonNull
    public final android.widget.LinearLayout llBirthday;
    @NonNull
    public final android.widget.LinearLayout llEthnicity;
    @NonNull
    public final android.widget.LinearLayout llHeight;
    @NonNull
    public final android.widget.LinearLayout llLookingFor;
    @NonNull
    public final android.widget.LinearLayout llRelationshipStatus;
    @NonNull
    public final android.widget.LinearLayout llWeight;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final dating.databinding.IncludeEditProfileGenderBinding mboundView11;
    @NonNull
    private final vn.luongvo.appcompatviewex.AppCompatTextViewEx mboundView3;
    @NonNull
    private final vn.luongvo.appcompatviewex.AppCompatTextViewEx mboundView5;
    @NonNull
    private final vn.luongvo.appcompatviewex.AppCompatTextViewEx mboundView6;
    @NonNull
    private final vn.luongvo.appcompatviewex.AppCompatTextViewEx mboundView7;
    @NonNull
    private final vn.luongvo.appcompatviewex.AppCompatTextViewEx mboundView8;
    @NonNull
    private final vn.luongvo.appcompatviewex.AppCompatTextViewEx mboundView9;
    // variables
    @Nullable
    private io.calranex.base.dto.User mUser;

    public ActivityEditProfileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable fields this binding watches; only the user, as local
        // field 0, is ever registered.
        super(bindingComponent, root, 1);
        // mapBindings fills the slot array by walking the view tree under root, using the view
        // tags and the two static tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.etBio = (android.widget.EditText) bindings[4];
        // Each tagged view has its lookup tag cleared once it has been found.
        this.etBio.setTag(null);
        this.etUsername = (android.widget.EditText) bindings[2];
        this.etUsername.setTag(null);
        this.gvPhotos = (dating.widgets.PhotoGridView) bindings[12];
        this.headerBar = (io.calranex.base.widgets.headerbar.HeaderBar) bindings[11];
        this.llBirthday = (android.widget.LinearLayout) bindings[13];
        this.llEthnicity = (android.widget.LinearLayout) bindings[16];
        this.llHeight = (android.widget.LinearLayout) bindings[14];
        this.llLookingFor = (android.widget.LinearLayout) bindings[18];
        this.llRelationshipStatus = (android.widget.LinearLayout) bindings[17];
        this.llWeight = (android.widget.LinearLayout) bindings[15];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (dating.databinding.IncludeEditProfileGenderBinding) bindings[10];
        // Links the included gender binding to this one as its container.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (vn.luongvo.appcompatviewex.AppCompatTextViewEx) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (vn.luongvo.appcompatviewex.AppCompatTextViewEx) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (vn.luongvo.appcompatviewex.AppCompatTextViewEx) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (vn.luongvo.appcompatviewex.AppCompatTextViewEx) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (vn.luongvo.appcompatviewex.AppCompatTextViewEx) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (vn.luongvo.appcompatviewex.AppCompatTextViewEx) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view finds the same
        // instance.
        setRootTag(root);
        // Queues the first full bind, so the views are written even before any user is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops a pending 0x1 bit, but 0x2 alone still passes the
            // 0x3 test in executeBindings, so everything is rebound; it also replaces the all-ones
            // value the mask field starts with.
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, since its views hold part of this screen.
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
        // Pending work in the include counts as pending here, because executeBindings flushes it.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 is the generated id of the "user" variable
        if (36 == variableId) {
            // If the id matches but the object is not a User, the cast throws ClassCastException.
            setUser((io.calranex.base.dto.User) variable);
        }
        else {
            // Unknown ids are reported back as not set rather than causing an exception.
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable io.calranex.base.dto.User User) {
        // Moves the change listener from the old user to the new one under local field 0, so a
        // later notification from the new user reaches onFieldChange; a null user just drops the
        // old listener.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            // Marks the user dirty; the views change only when the requested rebind runs
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public io.calranex.base.dto.User getUser() {
        // Returns the last value passed to setUser, or null before any is set.
        return mUser;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both stay tied to one lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, by setUser; any other id returns false and
        // triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((io.calranex.base.dto.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(io.calranex.base.dto.User User, int fieldId) {
        // Only field id 0, the all-properties id, marks the user dirty; a change to a single
        // property returns false, so no rebind follows.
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
            // Copying and clearing under the lock means bits set by a setter while the bind runs
            // stay in the mask and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.calranex.base.dto.User user = mUser;
        boolean userLookingForsIsNullOrEmpty = false;
        java.lang.String userEthnicityDisplayName = null;
        java.lang.String userRelationshipStatusDisplayName = null;
        java.lang.String userFullName = null;
        java.util.List<io.calranex.base.enums.LookingFor> userLookingFors = null;
        java.lang.String userHeight = null;
        java.lang.String userWeight = null;
        java.lang.String userBio = null;
        boolean userEthnicityDisplayNameIsNull = false;
        boolean userDateOfBirthIsNull = false;
        boolean userRelationshipStatusDisplayNameIsNull = false;
        boolean userLookingForsIsNull = false;

        // Values are read only when bit 0x1 or 0x2 is set; otherwise every local keeps its default
        // and no view is written.
        if ((dirtyFlags & 0x3L) != 0) {
            io.calranex.base.enums.Ethnicity userEthnicity = null;
            java.util.Date userDateOfBirth = null;
            io.calranex.base.enums.RelationshipStatus userRelationshipStatus = null;

                // With a null user every field stays null, so each text view gets an empty string
                // or null and the include receives null.
                if (user != null) {
                    userLookingFors = user.getLookingFors();
                    userWeight = user.getWeight(getRoot().getContext());
                    userFullName = user.getFullName();
                    userHeight = user.getHeight(getRoot().getContext());
                    userDateOfBirth = user.getDateOfBirth();
                    userBio = user.getBio();
                    userEthnicity = user.getEthnicity();
                    userRelationshipStatus = user.getRelationshipStatus();
                }

                userLookingForsIsNull = (userLookingFors) == (null);
                userDateOfBirthIsNull = (userDateOfBirth) == (null);
            // From here on, the high bits of the local mask are branch markers rather than dirt.
            // Each records which side of a null test won, so later steps call only the getters
            // that side needs; for lookingFors, 0x800 means null and 0x400 non-null.
            if((dirtyFlags & 0x3L) != 0) {
                if(userLookingForsIsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // 0x20 means no birth date and 0x10 a present one; only 0x10 lets formatDateOfBirth
            // run below.
            if((dirtyFlags & 0x3L) != 0) {
                if(userDateOfBirthIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                userEthnicityDisplayName = ((userEthnicity != null)?(userEthnicity.getDisplayName(getRoot().getContext())):(null));
                userRelationshipStatusDisplayName = ((userRelationshipStatus != null)?(userRelationshipStatus.getDisplayName(getRoot().getContext())):(null));

                userEthnicityDisplayNameIsNull = (userEthnicityDisplayName) == (null);
                userRelationshipStatusDisplayNameIsNull = (userRelationshipStatusDisplayName) == (null);
            // 0x8 and 0x4 mark a missing or present ethnicity name, and 0x200 and 0x100 do the
            // same for relationship status.
            if((dirtyFlags & 0x3L) != 0) {
                if(userEthnicityDisplayNameIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userRelationshipStatusDisplayNameIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            if (userEthnicityDisplayNameIsNull) {
                    // A missing display name becomes an empty string, so the view is cleared
                    // rather than given null.
                    userEthnicityDisplayName = "";
            }
            if (userRelationshipStatusDisplayNameIsNull) {
                    userRelationshipStatusDisplayName = "";
            }
        }
        else {
            // This branch runs only when no view will be written, so these null values are never
            // shown.
            userEthnicityDisplayName = null;
            userRelationshipStatusDisplayName = null;
        }

        // Example: a user whose birth date is null sets 0x20 rather than 0x10, so
        // formatDateOfBirth is skipped here and the text is set to an empty string just below.
        java.lang.String userDateOfBirthString = ((dirtyFlags & 0x10L) != 0 && user != null) ? user.formatDateOfBirth() : null;
        // isEmpty is asked only when the list was non-null (0x400); a null list leaves this false
        // and is caught by the null test instead.
        boolean userLookingForsIsEmpty = ((dirtyFlags & 0x400L) != 0 && userLookingFors != null) ? userLookingFors.isEmpty() : false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (userDateOfBirthIsNull) {
                    userDateOfBirthString = "";
            }
            // Worked case: an empty list is non-null, so 0x400 is set, isEmpty gives true, this
            // yields true, 0x80 is set and getLookingForsString is never called.
            userLookingForsIsNullOrEmpty = userLookingForsIsNull ? true : userLookingForsIsEmpty;
            if((dirtyFlags & 0x3L) != 0) {
                if(userLookingForsIsNullOrEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        else {
            userDateOfBirthString = null;
        }

        // The looking-for text is built only under 0x40, which means a non-null, non-empty list,
        // and only if a user is present.
        java.lang.String userLookingForsString = ((dirtyFlags & 0x40L) != 0 && user != null) ? user.getLookingForsString(getRoot().getContext()) : null;
        java.lang.String userLookingForsText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            userLookingForsText = userLookingForsIsNullOrEmpty ? "" : userLookingForsString;

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etBio, userBio);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etUsername, userFullName);
            // The include takes the same user and binds it in its own pass.
            mboundView11.setUser(user);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userDateOfBirthString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, userHeight);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, userWeight);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, userEthnicityDisplayName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, userRelationshipStatusDisplayName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, userLookingForsText);
        }
        // This runs outside the 0x3 test, so the include's pending bindings are flushed even when
        // this binding had nothing to write.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil, which creates the binding class
        // registered for this layout.
        return (ActivityEditProfileBinding) DataBindingUtil.inflate(inflater, R.layout.activity_edit_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached view; the caller must add it to a
        // hierarchy.
        return bind(inflater.inflate(R.layout.activity_edit_profile, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view is rejected with a
        // RuntimeException before any binding is made.
        if (!"layout/activity_edit_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditProfileBinding(bindingComponent, view);
    }
}
