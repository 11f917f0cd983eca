/*
 * Binds a subscription picker layout to three InApp offers (one week, one month, three months) and
 * an action listener, and writes each offer's price into its own TextView. Each offer setter
 * stores the value, sets that offer's bit in mDirtyFlags, notifies the change and asks for a
 * rebind. executeBindings later takes and clears the bits and updates only the prices whose bits
 * are set. The static inflate and bind methods are the entry points: bind rejects a view whose tag
 * does not name this layout, and the constructor maps the views and schedules a full first pass.
 */
package io.calranex.base.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.R;
import io.calranex.base.dto.InApp;
import io.calranex.base.ui.store.premium.BasePurchaseSubscriptionContract;

public class IncludeSubscriptionViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps view ids to slots in the bindings array. The ids listed here get slots 4 to 10, while
     * slots 0 to 3 hold the root and the three price views, which the constructor reads by
     * position.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_subs_group, 4);
        sViewsWithIds.put(R.id.ll_premium_one_week, 5);
        sViewsWithIds.put(R.id.ll_premium_one_month, 6);
        sViewsWithIds.put(R.id.ll_premium_three_months, 7);
        sViewsWithIds.put(R.id.ll_suggest_option, 8);
        sViewsWithIds.put(R.id.tv_most_popular, 9);
        sViewsWithIds.put(R.id.tv_best_value, 10);
    }
    // views
    @NonNull
    public final io.calranex.base.widgets.SquareHorizontalLinearLayout llPremiumOneMonth;
    @NonNull
    public final io.calranex.base.widgets.SquareHorizontalLinearLayout llPremiumOneWeek;
    @NonNull
    public final io.calranex.base.widgets.SquareHorizontalLinearLayout llPremiumThreeMonths;
    @NonNull
    public final io.calranex.base.widgets.LinearLayoutGroup llSubsGroup;
    @NonNull
    public final android.widget.LinearLayout llSuggestOption;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvPriceOneWeek;
    @NonNull
    public final android.widget.TextView tvBestValue;
    @NonNull
    private final android.widget.TextView tvPriceOneMonth;
    @NonNull
    private final android.widget.TextView tvPriceThreeMonths;
    @NonNull
    public final android.widget.TextView tvMostPopular;
    // variables
    @Nullable
    private BasePurchaseSubscriptionContract.ActionListener mListener;
    @Nullable
    private InApp mOneMonth;
    @Nullable
    private InApp mOneWeek;
    @Nullable
    private InApp mThreeMonths;
    /**
     * Pending-update bits: 0x2 is one month, 0x4 one week, 0x8 three months and 0x10 everything.
     * The listener has no bit because no view reads it. The field starts as all ones, but the
     * constructor's invalidateAll replaces that with 0x10.
     */
    private long mDirtyFlags = -1L;

    public IncludeSubscriptionViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects 11 views from the tree into an array indexed by the slot table; each cast below
        // depends on its slot holding a view of the matching type.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.llPremiumOneMonth = (io.calranex.base.widgets.SquareHorizontalLinearLayout) bindings[6];
        this.llPremiumOneWeek = (io.calranex.base.widgets.SquareHorizontalLinearLayout) bindings[5];
        this.llPremiumThreeMonths = (io.calranex.base.widgets.SquareHorizontalLinearLayout) bindings[7];
        this.llSubsGroup = (io.calranex.base.widgets.LinearLayoutGroup) bindings[4];
        this.llSuggestOption = (android.widget.LinearLayout) bindings[8];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Views that were located by position have their tags reset to null once they are stored
        // in a field; the root view's tag is handled by setRootTag below.
        this.rootLayout.setTag(null);
        this.tvPriceOneWeek = (android.widget.TextView) bindings[1];
        this.tvPriceOneWeek.setTag(null);
        this.tvPriceOneMonth = (android.widget.TextView) bindings[2];
        this.tvPriceOneMonth.setTag(null);
        this.tvPriceThreeMonths = (android.widget.TextView) bindings[3];
        this.tvPriceThreeMonths.setTag(null);
        this.tvBestValue = (android.widget.TextView) bindings[10];
        this.tvMostPopular = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // Schedules the first binding pass, so the prices are written even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 matches all three price masks in executeBindings (0x12, 0x14 and 0x18), so
                // the next pass rewrites every price.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a numeric variable id to its setter. An unknown id leaves all state alone and
        // returns false, so the caller can tell the variable does not belong to this layout. A
        // value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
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
     * Only stores the listener: it sets no dirty bit, sends no notification and triggers no
     * rebind, since no binding expression here reads it.
     */
    public void setListener(@Nullable BasePurchaseSubscriptionContract.ActionListener Listener) {
        this.mListener = Listener;
    }
    @Nullable
    public BasePurchaseSubscriptionContract.ActionListener getListener() {
        return mListener;
    }
    public void setOneMonth(@Nullable InApp OneMonth) {
        this.mOneMonth = OneMonth;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The id passed to notifyPropertyChanged is the same one that setVariable routes to this
        // setter; the other offer setters follow the same pattern with their own bit and id.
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
            mDirtyFlags |= 0x4L;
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
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Nullable
    public InApp getThreeMonths() {
        return mThreeMonths;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter that runs during this
            // pass sets its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String oneMonthPrice = null;
        java.lang.String oneWeekPrice = null;
        java.lang.String threeMonthsPrice = null;
        InApp oneMonth = mOneMonth;
        InApp oneWeek = mOneWeek;
        InApp threeMonths = mThreeMonths;

        // Each mask pairs one offer's bit with the full-refresh bit. With only setOneWeek called,
        // the flags are 0x4: 0x4 & 0x14 is nonzero, while 0x12 and 0x18 give zero, so only the
        // weekly price is read and written.
        if ((dirtyFlags & 0x12L) != 0) {
                // A null offer leaves the price null, and the write below then clears that
                // TextView's text.
                if (oneMonth != null) {
                    // read oneMonth.price
                    oneMonthPrice = oneMonth.getPrice();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
                if (oneWeek != null) {
                    // read oneWeek.price
                    oneWeekPrice = oneWeek.getPrice();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                if (threeMonths != null) {
                    // read threeMonths.price
                    threeMonthsPrice = threeMonths.getPrice();
                }
        }
        // All reads finish before any write, and only views whose mask matched are written, so
        // unchanged price views keep their current text.
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceOneWeek, oneWeekPrice);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceOneMonth, oneMonthPrice);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceThreeMonths, threeMonthsPrice);
        }
    }
    @NonNull
    public static IncludeSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<IncludeSubscriptionViewBinding>inflate(inflater, io.calranex.base.R.layout.include_subscription_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the result through
        // bind.
        return bind(inflater.inflate(io.calranex.base.R.layout.include_subscription_view, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeSubscriptionViewBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSubscriptionViewBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must name this layout. A view inflated from any other layout, or with no
        // tag, throws here instead of failing later in the constructor's casts.
        if (!"layout/include_subscription_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeSubscriptionViewBinding(bindingComponent, view);
    }
}
