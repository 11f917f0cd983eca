/*
 * Shows one credit history row. setCredit stores the credit and sets dirty bit 0x1, and
 * executeBindings reads its name, gift amount, amount and formatted creation time, then writes
 * three texts and colors the gift amount. The sign of the amount picks that color: above zero uses
 * the green color resource, zero or below the accent color. llRoot and mask are only looked up by
 * id and get no bound values.
 */
package io.calranex.base.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.calranex.base.R;

public class ItemCreditHistoryBinding extends android.databinding.ViewDataBinding   {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of llRoot and mask to slots 4 and 5, so mapBindings finds them by id rather
        // than by binding tag; the constructor therefore leaves their tags alone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llRoot, 4);
        sViewsWithIds.put(R.id.mask, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout llRoot;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final View mask;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final TextView tvGiftAmount;
    @NonNull
    public final TextView tvGiftName;
    // variables
    @Nullable
    private io.calranex.base.dto.Credit mCredit;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCreditHistoryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 the name, 2 the date and 3 the gift amount, found by tag,
        // plus the two id-only slots 4 and 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llRoot = (android.widget.RelativeLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mask = (View) bindings[5];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvGiftAmount = (TextView) bindings[3];
        this.tvGiftAmount.setTag(null);
        this.tvGiftName = (android.widget.TextView) bindings[1];
        this.tvGiftName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask checked in executeBindings, so this forces every
                // text and the color to be rewritten.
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
        // Only one variable id is accepted; any other returns false without changing state.
        if (5 == variableId) {
            setCredit((io.calranex.base.dto.Credit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is inside the 0x3 mask, so the next pass rewrites the whole row.
     */
    public void setCredit(@Nullable io.calranex.base.dto.Credit Credit) {
        this.mCredit = Credit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public io.calranex.base.dto.Credit getCredit() {
        return mCredit;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock, so a setCredit during the pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.calranex.base.dto.Credit credit = mCredit;
        int textViewTvGiftAmountAndroidColorR = 0;
        int colorAccent0 = 0;
        java.lang.String creditName = null;
        int creditAmount = 0;
        boolean creditAmountIntInt01 = false;
        java.lang.String creditFormatCreatedAtContextString = null;
        java.lang.String creditGiftAmount = null;

        // Runs when the credit changed (0x1) or after invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null credit the texts stay null and the amount stays 0, which later picks
                // the accent color.
                if (credit != null) {
                    // read credit.name
                    creditName = credit.getName();
                    // read credit.giftAmount
                    creditGiftAmount = credit.getGiftAmount();
                    // read credit.amount
                    creditAmount = credit.getAmount();
                    // read credit.formatCreatedAt(Context)
                    creditFormatCreatedAtContextString = credit.formatCreatedAt(getRoot().getContext());
                }


                // read credit.amount > 0
                creditAmountIntInt01 = (creditAmount) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(creditAmountIntInt01) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read credit.amount > 0 ? R.color.green : R.color.accent
            colorAccent0 = ((creditAmountIntInt01) ? (R.color.green) : (dating.R.color.accent));

            // read getColorFromResource(tvGiftAmount, colorAccent0)
            textViewTvGiftAmountAndroidColorR = getColorFromResource(tvGiftAmount, colorAccent0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, creditFormatCreatedAtContextString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftAmount, creditGiftAmount);
            // The color is set on every pass, so a reused row that switches from a positive to a
            // non-positive amount changes color too.
            this.tvGiftAmount.setTextColor(textViewTvGiftAmountAndroidColorR);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftName, creditName);
        }
    }
    @NonNull
    public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding from the tagged root.
        return (ItemCreditHistoryBinding)android.databinding.DataBindingUtil.<ItemCreditHistoryBinding>inflate(inflater, dating.R.layout.item_credit_history, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the same tag check as bind.
        return bind(inflater.inflate(dating.R.layout.item_credit_history, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCreditHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCreditHistoryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException is thrown rather
        // than casting the wrong views.
        if (!"layout/item_credit_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCreditHistoryBinding(bindingComponent, view);
    }
}
