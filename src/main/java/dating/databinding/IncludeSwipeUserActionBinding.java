/*
 * Binds a row of four swipe-action buttons to a listener, an enable flag, a reversible flag and a
 * user. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Clicks on the four buttons pass through numbered callbacks into
 * _internalCallbackOnClick, which reads the listener and user at click time, so the listener and
 * user never have to be pushed into views. The static inflate and bind methods build an instance
 * from the include_swipe_user_action layout.
 */
package dating.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import dating.R;

/**
 * The class is its own click listener target: every OnClickListener it creates calls back into
 * _internalCallbackOnClick with a source id.
 */
public class IncludeSwipeUserActionBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the four shadow-wrapper ids to slots 5 to 8 of the bindings array; slots 0 to 4 are
        // the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sl_reverse, 5);
        sViewsWithIds.put(R.id.sl_ignore, 6);
        sViewsWithIds.put(R.id.sl_like, 7);
        sViewsWithIds.put(R.id.sl_super_like, 8);
    }
    // views
    @NonNull
    public final io.calranex.base.widgets.SwipeClickabilityImageView ivReverse;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Click source 2, which calls onSwipeIgnore.
     */
    @NonNull
    private final io.calranex.base.widgets.SwipeClickabilityImageView mboundView2;
    /**
     * Click source 3, which calls onSwipeLike.
     */
    @NonNull
    private final io.calranex.base.widgets.SwipeClickabilityImageView mboundView3;
    /**
     * Click source 4, which calls onSwipeSuperLike; its background also switches with the enable
     * flag.
     */
    @NonNull
    private final io.calranex.base.widgets.SwipeClickabilityImageView mboundView4;
    @NonNull
    public final com.gigamole.library.ShadowLayout slIgnore;
    @NonNull
    public final com.gigamole.library.ShadowLayout slLike;
    @NonNull
    public final com.gigamole.library.ShadowLayout slReverse;
    @NonNull
    public final com.gigamole.library.ShadowLayout slSuperLike;
    // variables
    @Nullable
    private dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener mListener;
    /**
     * Gates all four buttons; the reverse button is enabled only when this and mReversible are
     * both true.
     */
    @Nullable
    private boolean mEnable;
    @Nullable
    private boolean mReversible;
    @Nullable
    private io.calranex.base.dto.User mUser;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Builds the binding over an already inflated root; it ends by scheduling a full first binding
     * pass.
     */
    public IncludeSwipeUserActionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable field slot, used by setUser as slot 0.
        super(bindingComponent, root, 1);
        // Collects 9 views: indices 0 to 4 come from tagged views and 5 to 8 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivReverse = (io.calranex.base.widgets.SwipeClickabilityImageView) bindings[1];
        // Clears the binding tag so the view is a plain view after mapping.
        this.ivReverse.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (io.calranex.base.widgets.SwipeClickabilityImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (io.calranex.base.widgets.SwipeClickabilityImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (io.calranex.base.widgets.SwipeClickabilityImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.slIgnore = (com.gigamole.library.ShadowLayout) bindings[6];
        this.slLike = (com.gigamole.library.ShadowLayout) bindings[7];
        this.slReverse = (com.gigamole.library.ShadowLayout) bindings[5];
        this.slSuperLike = (com.gigamole.library.ShadowLayout) bindings[8];
        setRootTag(root);
        // listeners
        mCallback52 = new OnClickListener(this, 3);
        mCallback53 = new OnClickListener(this, 4);
        mCallback50 = new OnClickListener(this, 1);
        mCallback51 = new OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Bits: 0x1 user, 0x2 listener, 0x4 enable, 0x8 reversible, 0x10 full refresh. Setting only
     * 0x10 still refreshes every view, because each view mask in executeBindings includes 0x10; it
     * also replaces the all-ones starting value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the variable id and returns false, changing nothing, for any id other than
        // 17, 10, 29 or 36.
        boolean variableSet = true;
        if (17 == variableId) {
            setListener((dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener) variable);
        }
        else if (10 == variableId) {
            // Unboxing means a null value for enable (or reversible below) throws
            // NullPointerException.
            setEnable((boolean) variable);
        }
        else if (29 == variableId) {
            setReversible((boolean) variable);
        }
        else if (36 == variableId) {
            setUser((io.calranex.base.dto.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is part of no view mask: the listener is only read when a button is clicked, so this
     * rebind updates no view.
     */
    public void setListener(@Nullable dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener getListener() {
        return mListener;
    }
    /**
     * Bit 0x4 is inside masks 0x14 and 0x1c, so the next pass updates all four buttons.
     */
    public void setEnable(boolean Enable) {
        this.mEnable = Enable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public boolean getEnable() {
        return mEnable;
    }
    /**
     * Bit 0x8 is inside mask 0x1c only, so the next pass updates only the reverse button.
     */
    public void setReversible(boolean Reversible) {
        this.mReversible = Reversible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public boolean getReversible() {
        return mReversible;
    }
    public void setUser(@Nullable io.calranex.base.dto.User User) {
        // Moves the change observer from the previous user to this one, or drops it when the user
        // is null, so later notifications reach onFieldChange.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public io.calranex.base.dto.User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the user registered in setUser; changes from any other slot are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((io.calranex.base.dto.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(io.calranex.base.dto.User User, int fieldId) {
        // Only a change reported with field id 0 marks bit 0x1; any other field id returns false
        // and triggers no rebind.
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
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // its bit again for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener listener = mListener;
        boolean enable = mEnable;
        io.calranex.base.dto.User user = mUser;
        boolean reversible = mReversible;

        android.graphics.drawable.Drawable enableMboundView4Background = null;
        boolean enableReversible = false;

        // Mask 0x1c covers enable, reversible and full refresh. Example: enable true with
        // reversible false gives enableReversible false; enable false gives false whatever
        // reversible is.
        if ((dirtyFlags & 0x1cL) != 0) {
                // Records the enable branch in bits 0x20 and 0x40 of the local copy only;
                // mDirtyFlags is not touched.
                if ((dirtyFlags & 0x14L) != 0) {
                        if(enable) {
                                dirtyFlags |= 0x40L;
                        } else {
                                dirtyFlags |= 0x20L;
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if(enable) {
                                dirtyFlags |= 0x100L;
                        } else {
                                dirtyFlags |= 0x80L;
                        }
                }
                // Mask 0x14 covers enable and full refresh. The drawable is loaded only when one
                // of these bits is set.
                if ((dirtyFlags & 0x14L) != 0) {
                    // read enable ? ripple_circle_swipe_super_like : ripple_circle_white
                    enableMboundView4Background = ((enable) ? (getDrawableFromResource(mboundView4, R.drawable.ripple_circle_swipe_super_like)) : (getDrawableFromResource(mboundView4, R.drawable.ripple_circle_white)));
                }
                // read enable ? reversible : false
                enableReversible = ((enable) ? (reversible) : (false));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The reverse button uses the combined value, not enable alone.
            this.ivReverse.setEnabled(enableReversible);
                dating.helpers.BindingAdapterHelper.bindSwipeActionEnable(this.ivReverse, enableReversible);
        }
        // Only a full refresh attaches the click listeners; they are never replaced after that.
        if ((dirtyFlags & 0x10L) != 0) {
            this.ivReverse.setOnClickListener(mCallback50);
            this.mboundView2.setOnClickListener(mCallback51);
            this.mboundView3.setOnClickListener(mCallback52);
            this.mboundView4.setOnClickListener(mCallback53);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView2.setEnabled(enable);
                dating.helpers.BindingAdapterHelper.bindSwipeActionEnable(this.mboundView2, enable);
            this.mboundView3.setEnabled(enable);
                dating.helpers.BindingAdapterHelper.bindSwipeActionEnable(this.mboundView3, enable);
            // With enable false this applies the white ripple and disables the three other
            // buttons.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, enableMboundView4Background);
            this.mboundView4.setEnabled(enable);
                dating.helpers.BindingAdapterHelper.bindSwipeActionEnable(this.mboundView4, enable);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        dating.ui.home.swipe.BaseSwipeContract.OnSwipeListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // user
        io.calranex.base.dto.User user = mUser;

        // Source 1 is the reverse button, 2 ignore, 3 like and 4 super like. A null listener makes
        // the click do nothing; the user is passed as is, even when null.
        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onSwipeReverse(user);
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onSwipeIgnore(user);
                }
                break;
            }
            case 3: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onSwipeLike(user);
                }
                break;
            }
            case 4: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onSwipeSuperLike(user);
                }
                break;
            }
        }
    }
    @NonNull
    public static IncludeSwipeUserActionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeUserActionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<IncludeSwipeUserActionBinding>inflate(inflater, R.layout.include_swipe_user_action, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeSwipeUserActionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeUserActionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the new root.
        return bind(inflater.inflate(R.layout.include_swipe_user_action, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeSwipeUserActionBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeUserActionBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag string makes bind throw RuntimeException
        // instead of mapping the wrong views.
        if (!"layout/include_swipe_user_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeSwipeUserActionBinding(bindingComponent, view);
    }
}
