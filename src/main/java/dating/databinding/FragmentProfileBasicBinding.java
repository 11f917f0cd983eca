/*
 * Binds the basic profile layout to one observed User: the avatar, placeholder, full-name field
 * and the birthdate, height and weight texts all come from that user. setUser or a change
 * notification from the user sets bit 0x1, and invalidateAll sets 0x2. With the same
 * snapshot-and-clear locking on mDirtyFlags, executeBindings recomputes every value when either
 * bit is set and writes them together. Height and weight are produced by User using the root
 * view's context, and the birthdate is formatted only when a date exists.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import io.calranex.base.dto.User;

import vn.luongvo.appcompatviewex.AppCompatTextViewEx;

public class FragmentProfileBasicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private User mUser;

    /**
     * 0x1 means the user changed, 0x2 a full invalidation, and mask 0x3 means either. During a
     * pass, 0x4 and 0x8 record a present or missing birthdate, and 0x10 and 0x20 a present or
     * empty original thumbnail.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final EditText etFullName;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * Only fieldId 0 from the observed user marks it dirty; other field ids return false and
     * trigger nothing.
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
        // No includes and no id-mapped views, so all seven bound views are found by their binding
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final ScrollView rootScroll;
    @NonNull
    private final ImageView placeholderImage;
    @NonNull
    public final AppCompatTextViewEx tvBirthdate;

    @NonNull
    public final AppCompatTextViewEx tvHeight;

    @NonNull
    public final AppCompatTextViewEx tvWeight;

    public FragmentProfileBasicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, filled by setUser through updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Slot 0 is the root scroll view and 1 to 6 are the tagged children; each tag is cleared
        // right after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etFullName = (EditText) bindings[3];
        this.etFullName.setTag(null);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.placeholderImage = (ImageView) bindings[2];
        this.placeholderImage.setTag(null);
        this.tvBirthdate = (AppCompatTextViewEx) bindings[4];
        this.tvBirthdate.setTag(null);
        this.tvHeight = (AppCompatTextViewEx) bindings[5];
        this.tvHeight.setTag(null);
        this.tvWeight = (AppCompatTextViewEx) bindings[6];
        this.tvWeight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 0x2 falls inside mask 0x3, so a full pass recomputes every
                // user-derived value even when no user has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 36 is the only variable; any other id returns false.
        if (36 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable User User) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during the pass schedule another one
        // instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userThumbnailOriginal = null;
        int userThumbnailOriginalPlaceholderImageVISIBLEPlaceholderImageGONE = 0;
        java.lang.String userFullName = null;
        java.lang.String userWeight = null;
        java.lang.String userDateOfBirthFormatDateOfBirth = null;
        boolean userDateOfBirthNull = false;
        java.lang.String userHeight = null;
        boolean androidTextTextUtilsIsEmptyUserThumbnailOriginal = false;
        java.lang.String userBirthdateText = null;
        User user = mUser;
        java.util.Date userDateOfBirth = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null user leaves every string and the date null. The steps below then yield an
                // empty thumbnail, a VISIBLE placeholder and an empty birthdate.
                if (user != null) {
                    // read user.thumbnailOriginal
                    userThumbnailOriginal = user.getThumbnailOriginal();
                    // read user.getWeight(getRoot().getContext())
                    userWeight = user.getWeight(getRoot().getContext());
                    // read user.fullName
                    userFullName = user.getFullName();
                    // read user.getHeight(getRoot().getContext())
                    userHeight = user.getHeight(getRoot().getContext());
                    // read user.dateOfBirth
                    userDateOfBirth = user.getDateOfBirth();
                }
                // read android.text.TextUtils.isEmpty(user.thumbnailOriginal)
                androidTextTextUtilsIsEmptyUserThumbnailOriginal = android.text.TextUtils.isEmpty(userThumbnailOriginal);


                // read user.dateOfBirth == null
                userDateOfBirthNull = (userDateOfBirth) == (null);
            // Branch bits go into the local copy only and steer later steps of this pass; 0x4, a
            // non-null birthdate, gates the formatting below.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidTextTextUtilsIsEmptyUserThumbnailOriginal) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userDateOfBirthNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read android.text.TextUtils.isEmpty(user.thumbnailOriginal) ? VISIBLE : GONE
                userThumbnailOriginalPlaceholderImageVISIBLEPlaceholderImageGONE = ((androidTextTextUtilsIsEmptyUserThumbnailOriginal) ? (View.VISIBLE) : (View.GONE));
        }
        // Formatting runs only for a non-null date, so formatDateOfBirth is never reached for a
        // missing date. For example, a user with no date sets 0x8, skips this block, and the
        // birthdate text becomes "".
        if ((dirtyFlags & 0x4L) != 0) {
                if (user != null) {
                    // read user.formatDateOfBirth()
                    userDateOfBirthFormatDateOfBirth = user.formatDateOfBirth();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read user.dateOfBirth == null ? "" : user.formatDateOfBirth()
                userBirthdateText = ((userDateOfBirthNull) ? ("") : (userDateOfBirthFormatDateOfBirth));
        }
        // Writes all six views on each pass. etFullName is overwritten with the user's name,
        // replacing any typed text, whenever the user changes or the binding is invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etFullName, userFullName);
                User.loadCircleThumbnail(this.ivAvatar, userThumbnailOriginal);
            // The placeholder is VISIBLE only when the original thumbnail is null or empty, and
            // GONE otherwise.
            this.placeholderImage.setVisibility(userThumbnailOriginalPlaceholderImageVISIBLEPlaceholderImageGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBirthdate, userBirthdateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeight, userHeight);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeight, userWeight);
        }
    }
    @NonNull
    public static FragmentProfileBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentProfileBasicBinding)DataBindingUtil.<FragmentProfileBasicBinding>inflate(inflater, dating.R.layout.fragment_profile_basic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProfileBasicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through the tag check in bind.
        return bind(inflater.inflate(dating.R.layout.fragment_profile_basic, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentProfileBasicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBasicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root whose tag does not name this layout, before the constructor casts any
        // views.
        if (!"layout/fragment_profile_basic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileBasicBinding(bindingComponent, view);
    }
}
