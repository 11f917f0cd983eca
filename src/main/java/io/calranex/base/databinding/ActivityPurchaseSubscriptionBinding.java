/*
 * Connects the premium purchase layout to a listener and three plan objects kept in fields. Each
 * setter stores its value, sets its dirty bit and requests a rebind. executeBindings later takes
 * and clears the bits under the lock, hands only the changed values to the include binding, then
 * runs the include's own bindings. A click on the activate button goes through the OnClickListener
 * wrapper to _internalCallbackOnClick, which calls whatever listener is set at that moment.
 * invalidateAll and hasPendingBindings also reach into the include, so the two bindings rebind and
 * report as one.
 */
package io.calranex.base.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.calranex.base.R;
import io.calranex.base.dto.InApp;
import io.calranex.base.ui.store.premium.BasePurchaseSubscriptionContract;

/**
 * Binding for the premium purchase screen: the feature banner (pager, icon, title, description,
 * indicator) under the header bar, then the plan tiles of include_subscription_view, the free
 * trial text, the activate button and the info text. The listener and the three plans are passed
 * on to the include; the activate button calls the listener. Dirty bits: 0x1 the include changed,
 * 0x2 listener, 0x4 oneMonth, 0x8 oneWeek, 0x10 threeMonths, and 0x20 is set by invalidateAll.
 */
public class ActivityPurchaseSubscriptionBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Records that the container in slot 1 holds an included layout whose binding goes into slot
     * 2; mapBindings uses this to build that child binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the top LinearLayout, 1 the plan container, which holds the
        // include at slot 2, 3 the activate button, and 4 to 12 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1,
            new String[] {"include_subscription_view"},
            new int[] {2},
            new int[] {R.layout.include_subscription_view});
        // Maps each view id to its slot in the bindings array, so mapBindings can place views that
        // carry no binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_description, 7);
        sViewsWithIds.put(R.id.indicator, 8);
        sViewsWithIds.put(R.id.header_bar, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.tv_free_trial, 11);
        sViewsWithIds.put(R.id.tv_info, 12);
    }
    // views
    @NonNull
    public final io.calranex.base.widgets.headerbar.HeaderBar headerBar;
    @NonNull
    public final me.relex.circleindicator.CircleIndicator indicator;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.view.View line;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.Button mboundView3;
    @Nullable
    public final IncludeSubscriptionViewBinding rlSubscription;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvFreeTrial;
    @NonNull
    public final android.widget.TextView tvInfo;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final io.calranex.base.widgets.viewpager.CustomViewPager viewPager;
    // variables
    @Nullable
    private BasePurchaseSubscriptionContract.ActionListener mListener;
    @Nullable
    private InApp mOneMonth;
    @Nullable
    private InApp mOneWeek;
    @Nullable
    private InApp mThreeMonths;
    // dirty flag
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Finds all thirteen views through mapBindings, clears the tags on the bound views, registers
     * the include as a child, builds the one click callback and schedules a first full pass.
     */
    public ActivityPurchaseSubscriptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the include, which onFieldChange sees as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.headerBar = (io.calranex.base.widgets.headerbar.HeaderBar) bindings[9];
        this.indicator = (me.relex.circleindicator.CircleIndicator) bindings[8];
        this.ivIcon = (android.widget.ImageView) bindings[5];
        this.line = (android.view.View) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.rlSubscription = (IncludeSubscriptionViewBinding) bindings[2];
        // Makes the include a child of this binding, so a rebind the include requests is routed
        // through this binding.
        setContainedBinding(this.rlSubscription);
        this.tvDescription = (android.widget.TextView) bindings[7];
        this.tvFreeTrial = (android.widget.TextView) bindings[11];
        this.tvInfo = (android.widget.TextView) bindings[12];
        this.tvTitle = (android.widget.TextView) bindings[6];
        this.viewPager = (io.calranex.base.widgets.viewpager.CustomViewPager) bindings[4];
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Runs after every final field is assigned, since invalidateAll uses rlSubscription.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone matches every mask in executeBindings (0x20,
                // 0x22, 0x24, 0x28, 0x30), so no other bit is needed for a full pass.
                mDirtyFlags = 0x20L;
        }
        // The include is invalidated too, so its own views are rebuilt when executeBindingsOn
        // reaches it.
        rlSubscription.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are zero.
        if (rlSubscription.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the variable id to the matching setter; an id this layout does not declare
        // returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (17 == variableId) {
            setListener((BasePurchaseSubscriptionContract.ActionListener) variable);
        }
        else if (22 == variableId) {
            setOneMonth((InApp) variable);
        }
        else if (23 == variableId) {
            setOneWeek((InApp) variable);
        }
        else if (34 == variableId) {
            setThreeMonths((InApp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store the value, set its bit under the lock, notify
     * property observers, then request a rebind; because the bit is set before the request, the
     * next executeBindings sees the change.
     */
    public void setListener(@Nullable BasePurchaseSubscriptionContract.ActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public BasePurchaseSubscriptionContract.ActionListener getListener() {
        return mListener;
    }
    public void setOneMonth(@Nullable InApp OneMonth) {
        this.mOneMonth = OneMonth;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public InApp getOneMonth() {
        return mOneMonth;
    }
    public void setOneWeek(@Nullable InApp OneWeek) {
        this.mOneWeek = OneWeek;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Nullable
    public InApp getOneWeek() {
        return mOneWeek;
    }
    public void setThreeMonths(@Nullable InApp ThreeMonths) {
        this.mThreeMonths = ThreeMonths;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Nullable
    public InApp getThreeMonths() {
        return mThreeMonths;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include is given the same lifecycle owner as the screen.
        this.rlSubscription.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRlSubscription((IncludeSubscriptionViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlSubscription(IncludeSubscriptionViewBinding RlSubscription, int fieldId) {
        // Only fieldId 0 marks this binding dirty; the 0x1 bit it sets makes hasPendingBindings
        // true and leads to a pass that runs executeBindingsOn on the include.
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
            // Copies and clears the flags in one locked step, so a setter running during the pass
            // sets bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read after the flags are taken; a setter racing with this pass still leaves
        // its bit set, so the next pass picks up the newer value.
        BasePurchaseSubscriptionContract.ActionListener listener = mListener;
        InApp oneMonth = mOneMonth;
        InApp oneWeek = mOneWeek;
        InApp threeMonths = mThreeMonths;

        // The activate button's callback is a single final object, attached on full passes only.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView3.setOnClickListener(mCallback4);
        }
        // Each variable is handed to the include when it changed (its own bit) or on a full pass
        // (0x20); the include then rebinds its price labels.
        if ((dirtyFlags & 0x22L) != 0) {
            this.rlSubscription.setListener(listener);
        }
        // Example: after setOneMonth alone dirtyFlags is 0x4, so only the 0x24 test passes and
        // only oneMonth is forwarded; after invalidateAll it is 0x20 and all four forwards run.
        if ((dirtyFlags & 0x24L) != 0) {
            this.rlSubscription.setOneMonth(oneMonth);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.rlSubscription.setOneWeek(oneWeek);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.rlSubscription.setThreeMonths(threeMonths);
        }
        // Runs last, after the include has received the new values, so its bindings use them in
        // this same pass.
        executeBindingsOn(rlSubscription);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean listenerNotNull = false;
        BasePurchaseSubscriptionContract.ActionListener listener = mListener;

        // The listener is read at click time. Without one the tap does nothing.
        listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onActivatePremiumClicked();
        }
    }
}
