/*
 * Binds the credits screen: a root linear layout holding a tab strip, a view pager and an included
 * credit-info layout, driven by two boolean variables. Setting either variable through its setter
 * or setVariable stores it, sets its dirty bit, notifies listeners and requests a rebind.
 * executeBindings then reads both values and, according to the bits set, turns them into GONE or
 * VISIBLE for the credit-info root and the tab strip. A contributor user hides both, whatever
 * isHideTab holds. The include is a registered child that receives invalidation, the lifecycle
 * owner and rebinding from this binding.
 */
package io.calranex.base.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.R;

public class FragmentCreditsBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Four slots: the include_credit_info layout sits inside the root (slot 0) and its binding
    // lands in slot 2, while slot 1 is the tab strip and slot 3 the view pager.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
      new String[] {"include_credit_info"},
      new int[] {2},
      new int[] {R.layout.include_credit_info});
  }

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.view_pager, 3);
  }

  @Nullable
  public final IncludeCreditInfoBinding llCreditInfo;

  @NonNull
  public final io.calranex.base.widgets.tablayout.CustomTabLayout tabStrip;

  @NonNull
  public final android.support.v4.view.ViewPager viewPager;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @Nullable
  private boolean mIsHideTab;

  @Nullable
  private boolean mIsContributorUser;

  /**
   * Bit 0x1 is a change in the credit-info include, 0x2 isHideTab, 0x4 isContributorUser and 0x8 a
   * full invalidation; the constructor's invalidateAll replaces the starting -1 with 0x8.
   */
  private long mDirtyFlags = -1L;

  public FragmentCreditsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.llCreditInfo = (IncludeCreditInfoBinding) bindings[2];
    setContainedBinding(this.llCreditInfo);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tabStrip = (io.calranex.base.widgets.tablayout.CustomTabLayout) bindings[1];
    // The tab strip is reached by slot rather than by id and is written to in executeBindings, so
    // its tag is cleared after mapping.
    this.tabStrip.setTag(null);
    this.viewPager = (android.support.v4.view.ViewPager) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    llCreditInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (llCreditInfo.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // The value must be a non-null Boolean, since it is cast and unboxed; any id other than 15
      // or 14 sets nothing and returns false.
      if (15 == variableId) {
          setIsHideTab((Boolean) variable);
      }
      else if (14 == variableId) {
          setIsContributorUser((Boolean) variable);
      }
      else {
          variableSet = false;
          }
      return variableSet;
  }

    /**
     * Sets bit 0x2, so the next executeBindings recomputes only the tab strip's visibility and
     * leaves the credit info alone.
     */
    public void setIsHideTab(boolean IsHideTab) {
        this.mIsHideTab = IsHideTab;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public boolean getIsHideTab() {
        return mIsHideTab;
    }
    /**
     * Sets bit 0x4, which falls in both masks 0xc and 0xe, so the visibility of both the credit
     * info and the tab strip is recomputed.
     */
    public void setIsContributorUser(boolean IsContributorUser) {
        this.mIsContributorUser = IsContributorUser;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public boolean getIsContributorUser() {
        return mIsContributorUser;
    }
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.llCreditInfo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLlCreditInfo((IncludeCreditInfoBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 sets bit 0x1 and returns true. That bit lies outside the masks 0xc and 0xe, so
   * such a change affects neither visibility here.
   */
  private boolean onChangeLlCreditInfo(IncludeCreditInfoBinding LlCreditInfo, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both values are read once after the flags are taken, and the views below use these local
    // copies.
    boolean isHideTab = mIsHideTab;
    boolean isContributorUser = mIsContributorUser;
    int isContributorUserViewGONEViewVISIBLE = 0;
    int isHideTabViewGONEViewVISIBLE = 0;

    // 0xe covers bits 0x2, 0x4 and 0x8, so this block runs after either setter or invalidateAll;
    // the credit-info visibility is computed here but only applied under 0xc.
    if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if(isContributorUser) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(isContributorUser) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read isContributorUser ? View.GONE : View.VISIBLE
        isContributorUserViewGONEViewVISIBLE = ((isContributorUser) ? (View.GONE) : (View.VISIBLE));
    }
        if ((dirtyFlags & 0xeL) != 0) {
            // a contributor never sees the tab strip
            if(isContributorUser) {
                    // The override is on the local copy only, so mIsHideTab and getIsHideTab keep
                    // the caller's value. Example: contributor true and isHideTab false gives
                    // isHideTab true here and the tab strip GONE.
                    isHideTab=true;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(isHideTab) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read isHideTab ? View.GONE : View.VISIBLE
        isHideTabViewGONEViewVISIBLE = ((isHideTab) ? (View.GONE) : (View.VISIBLE));
        }
        // 0xc is 0x4 or 0x8, so after setIsHideTab alone (dirty 0x2) the credit-info root keeps
        // its visibility. Example: setIsContributorUser(false) gives dirty 0x4, this test passes
        // and the root becomes VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {
            this.llCreditInfo.getRoot().setVisibility(isContributorUserViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs for any of 0x2, 0x4 or 0x8. With contributor false, isHideTab true gives GONE
            // and isHideTab false gives VISIBLE.
            this.tabStrip.setVisibility(isHideTabViewGONEViewVISIBLE);
        }
    // The include's bindings run after this binding's views are set, in the same pass.
    executeBindingsOn(llCreditInfo);
  }
  @NonNull
  public static FragmentCreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentCreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentCreditsBinding)DataBindingUtil.<FragmentCreditsBinding>inflate(inflater, R.layout.fragment_credits, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentCreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_credits, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentCreditsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentCreditsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects with a RuntimeException any view not tagged as this layout's root.
    if (!"layout/fragment_credits_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentCreditsBinding(bindingComponent, view);
  }
}
