/*
 * Binds a User and an action listener to the user-info fragment layout. Each setter records what
 * changed as a bit in a dirty mask and requests a rebind; executeBindings later reads and clears
 * that mask, derives strings and visibilities from the user, and pushes them into the views. Two
 * included layouts, profile verification and empty state, are child bindings. They receive the
 * same user, listener and lifecycle owner, and are invalidated and executed together with this
 * binding. Clicks on the view-more text go through a callback object to the listener's
 * onReadMoreClicked.
 */
package dating.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.nex3z.flowlayout.FlowLayout;

import dating.R;
import dating.helpers.BindingAdapterHelper;
import dating.ui.user.info.UserInfoContract;

import io.calranex.base.databinding.IncludeEmptyBinding;
import io.calranex.base.dto.User;
import io.calranex.base.enums.Ethnicity;
import io.calranex.base.enums.LookingFor;
import io.calranex.base.enums.RelationshipStatus;

import java.util.List;

public class FragmentUserInfoBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 16 slots match the array size that mapBindings fills. The include inside slot 1 is
        // stored in slot 12 and the include inside slot 11 in slot 13, so these indices must agree
        // with the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1,
                new String[]{"include_user_info_profile_verification"},
                new int[]{12},
                new int[]{R.layout.include_user_info_profile_verification});
        sIncludes.setIncludes(11,
                new String[]{"include_empty"},
                new int[]{13},
                new int[]{R.layout.include_empty});
        // The two scroll views have ids but no bound expressions, so they get fixed slots 14 and
        // 15 that the constructor reads back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.scroll_bar_empty_view, 15);
    }

    @Nullable
    private final IncludeUserInfoProfileVerificationBinding profileVerificationBinding;
    @Nullable
    public final IncludeEmptyBinding empty;
    @NonNull
    public final LinearLayout llInfo;
    @NonNull
    public final NestedScrollView scrollBarEmptyView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ExpandableTextView tvAboutMe;
    @NonNull
    public final TextView tvViewMore;
    @NonNull
    private final FlowLayout lookingForsLayout;
    @NonNull
    private final LinearLayout emptyContainer;
    @NonNull
    private final LinearLayout bioLayout;
    @NonNull
    private final TextView heightText;
    @NonNull
    private final TextView weightText;
    @NonNull
    private final TextView ethnicityText;
    @NonNull
    private final TextView relationshipText;
    @NonNull
    private final LinearLayout lookingForsSection;
    @NonNull
    private final RelativeLayout rootView;
    @Nullable
    private final View.OnClickListener readMoreListener;
    @Nullable
    private UserInfoContract.ActionListener actionListener;
    /**
     * Bits used here: 1 for the user, 2 for the empty include, 4 for the action listener, and 8
     * for full invalidation. Higher bits are only set on the local copy inside executeBindings, to
     * record which branch was taken. Starting at -1 means everything counts as dirty until the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private User user;

    public FragmentUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable local field ids, 0 for the user and 1 for the empty
        // include, which are the cases handled in onFieldChange.
        super(bindingComponent, root, 2);
        // The returned array is indexed by slot, and each assignment below casts one slot to its
        // view type. Clearing each tag removes the marker that mapBindings used to locate that
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.empty = (IncludeEmptyBinding) bindings[13];
        setContainedBinding(this.empty);
        this.llInfo = (LinearLayout) bindings[1];
        this.llInfo.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.profileVerificationBinding = (IncludeUserInfoProfileVerificationBinding) bindings[12];
        setContainedBinding(this.profileVerificationBinding);
        this.lookingForsLayout = (FlowLayout) bindings[10];
        this.lookingForsLayout.setTag(null);
        this.emptyContainer = (LinearLayout) bindings[11];
        this.emptyContainer.setTag(null);
        this.bioLayout = (LinearLayout) bindings[2];
        this.bioLayout.setTag(null);
        this.heightText = (TextView) bindings[5];
        this.heightText.setTag(null);
        this.weightText = (TextView) bindings[6];
        this.weightText.setTag(null);
        this.ethnicityText = (TextView) bindings[7];
        this.ethnicityText.setTag(null);
        this.relationshipText = (TextView) bindings[8];
        this.relationshipText.setTag(null);
        this.lookingForsSection = (LinearLayout) bindings[9];
        this.lookingForsSection.setTag(null);
        this.scrollBarEmptyView = (NestedScrollView) bindings[15];
        this.scrollView = (NestedScrollView) bindings[14];
        this.tvAboutMe = (ExpandableTextView) bindings[3];
        this.tvAboutMe.setTag(null);
        this.tvViewMore = (TextView) bindings[4];
        this.tvViewMore.setTag(null);
        setRootTag(root);
        // The id 1 comes back as sourceId in _internalCallbackOnClick. That method ignores it
        // because this is the only click callback.
        this.readMoreListener = new OnClickListener(this, 1);
        // invalidateAll sets bit 8, so the first executeBindings runs every branch, including
        // attaching the click listener.
        invalidateAll();
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentUserInfoBinding>inflate(inflater, R.layout.fragment_user_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false means the root's layout_ attributes
        // get no parent params. The result still goes through bind, so the root tag is checked.
        return bind(inflater.inflate(R.layout.fragment_user_info, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUserInfoBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserInfoBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from any other layout carries a different tag and is rejected here,
        // before any slot is cast.
        if (!"layout/fragment_user_info_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentUserInfoBinding(bindingComponent, root);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 replaces any pending bits rather than adding to them. Bit 8 on its own
            // passes the 0x9, 0xc and 0x8 checks, so a full rebind still runs every branch.
            dirtyFlags = 8L;
        }
        profileVerificationBinding.invalidateAll();
        empty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or either child binding has pending
        // work of its own.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (profileVerificationBinding.hasPendingBindings()) {
            return true;
        }
        if (empty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 36 are the same ids passed to notifyPropertyChanged by the setters. Any other
        // id returns false, so the caller can tell the variable does not belong to this layout.
        if (1 == variableId) {
            setActionListener((UserInfoContract.ActionListener) variable);
        } else if (36 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 4 is matched only by the 0xc check, so a new listener just re-sets the listener on the
     * verification child and leaves the user views alone.
     */
    public void setActionListener(@Nullable UserInfoContract.ActionListener actionListener) {
        this.actionListener = actionListener;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public UserInfoContract.ActionListener getActionListener() {
        return actionListener;
    }

    public void setUser(@Nullable User user) {
        // Re-registers observation for local field 0 with the new user, so that user's change
        // notifications reach onFieldChange case 0.
        updateRegistration(0, user);
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Nullable
    public User getUser() {
        return user;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profileVerificationBinding.setLifecycleOwner(lifecycleOwner);
        empty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((User) object, fieldId);
            case 1:
                return onChangeEmpty((IncludeEmptyBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUser(User user, int fieldId) {
        // Only fieldId 0 marks the user dirty. A change to any other field id returns false and
        // triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 makes hasPendingBindings true, but none of the masks in executeBindings include it.
     * The child's own views are updated by executeBindingsOn.
     */
    private boolean onChangeEmpty(IncludeEmptyBinding empty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives while binding
        // runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserInfoContract.ActionListener actionListener = this.actionListener;
        User user = this.user;
        List<LookingFor> userLookingFors = null;
        String userWeight = null;
        String userHeight = null;
        String userBio = null;
        String ethnicityDisplayName = null;
        String relationshipDisplayName = null;
        boolean lookingForsNull = false;
        boolean ethnicityNull = false;
        boolean relationshipNull = false;
        int bioVisibility = 0;
        String ethnicityValue = null;
        String relationshipValue = null;
        int lookingForsVisibility = 0;

        // 0x9 means the user changed (bit 1) or everything was invalidated (bit 8).
        if ((dirtyFlags & 0x9L) != 0) {
            Ethnicity userEthnicity = null;
            RelationshipStatus userRelationshipStatus = null;

            if (user != null) {
                userLookingFors = user.getLookingFors();
                userWeight = user.getWeight(getRoot().getContext());
                userHeight = user.getHeight(getRoot().getContext());
                userBio = user.getBio();
                userEthnicity = user.getEthnicity();
                userRelationshipStatus = user.getRelationshipStatus();
            }

            // With a null user every field stays null. The looking-fors list then counts as null
            // and the bio as empty, so both sections end up GONE.
            lookingForsNull = userLookingFors == null;
            boolean bioEmpty = TextUtils.isEmpty(userBio);
            // The bit pairs recorded below (0x1000/0x2000, 0x400/0x800, 0x10/0x20, 0x100/0x200)
            // note which way each null or empty test went. Only 0x1000 is read later.
            if ((dirtyFlags & 0x9L) != 0) {
                if (lookingForsNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (bioEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            if (userEthnicity != null) {
                ethnicityDisplayName = userEthnicity.getDisplayName(getRoot().getContext());
            }
            if (userRelationshipStatus != null) {
                relationshipDisplayName = userRelationshipStatus.getDisplayName(getRoot().getContext());
            }

            // For example, a bio of "" or null gives GONE for the whole bio layout, and any
            // non-empty bio gives VISIBLE.
            bioVisibility = bioEmpty ? View.GONE : View.VISIBLE;
            ethnicityNull = ethnicityDisplayName == null;
            relationshipNull = relationshipDisplayName == null;
            if ((dirtyFlags & 0x9L) != 0) {
                if (ethnicityNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (relationshipNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // A missing ethnicity or relationship display name is shown as an empty string, so the
            // text view is cleared rather than keeping old text.
            ethnicityValue = ethnicityNull ? "" : ethnicityDisplayName;
            relationshipValue = relationshipNull ? "" : relationshipDisplayName;
        }

        // 0x1000 marks that the looking-fors list was read and is not null
        boolean lookingForsEmpty = (dirtyFlags & 0x1000L) != 0 && userLookingFors != null ? userLookingFors.isEmpty() : false;
        // A non-null but empty list gives GONE, as does a null list; a list with one entry gives
        // VISIBLE. isEmpty is only called when 0x1000 shows the list was non-null.
        if ((dirtyFlags & 0x9L) != 0) {
            boolean hideLookingFors = lookingForsNull || lookingForsEmpty;
            dirtyFlags |= hideLookingFors ? 0x80L : 0x40L;
            lookingForsVisibility = hideLookingFors ? View.GONE : View.VISIBLE;
        }

        // 0xc means the listener changed (bit 4) or everything was invalidated (bit 8).
        if ((dirtyFlags & 0xcL) != 0) {
            this.profileVerificationBinding.setActionListener(actionListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.profileVerificationBinding.setUser(user);
            // The helper is passed the whole user, not the list extracted above.
            BindingAdapterHelper.bindUserLookingFors(this.lookingForsLayout, user);
            this.bioLayout.setVisibility(bioVisibility);
            TextViewBindingAdapter.setText(this.heightText, userHeight);
            TextViewBindingAdapter.setText(this.weightText, userWeight);
            TextViewBindingAdapter.setText(this.ethnicityText, ethnicityValue);
            TextViewBindingAdapter.setText(this.relationshipText, relationshipValue);
            this.lookingForsSection.setVisibility(lookingForsVisibility);
            // The about-me text is set even when the bio layout is hidden. A null bio simply
            // clears it.
            TextViewBindingAdapter.setText(this.tvAboutMe, userBio);
        }
        // readMoreListener is final and never changes, so it is attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.tvViewMore.setOnClickListener(readMoreListener);
        }
        // The children execute after this binding has handed them the new user and listener, so
        // those values reach their views in the same pass.
        executeBindingsOn(profileVerificationBinding);
        executeBindingsOn(empty);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        UserInfoContract.ActionListener actionListener = this.actionListener;
        // Reading the field once into a local means a listener cleared on another thread cannot be
        // dereferenced as null. With no listener, the click is ignored.
        boolean hasActionListener = actionListener != null;
        if (hasActionListener) {
            actionListener.onReadMoreClicked();
        }
    }
}
