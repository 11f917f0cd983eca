/*
 * Shows a TabLayoutItem in a tab's custom view by keeping one observed slot and two dirty bits in
 * step. setTabLayoutItem registers the item in slot 0 and sets 0x1, a notifyChange() from the item
 * comes back through onFieldChange and sets the same bit, and invalidateAll sets 0x2.
 * requestRebind then schedules executeBindings, which takes and clears the flags under the lock
 * and, when either bit is set, reads the item once and writes the title text, the badge text and
 * the badge visibility together. The static bind checks the root's layout tag before constructing
 * the binding directly.
 */
package dating.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import dating.R;

/**
 * Binds the custom view of a notification tab: the tab title and its badge count. The badge is
 * shown only for a count above zero, and a notifyChange() on the item rebinds both.
 */
public class ItemTabNotificationBinding extends ViewDataBinding  {

    /**
     * Null because the layout has no included layouts and no views reached by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives the item's title.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Receives the badge count as text, and is hidden unless the count is above zero.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private io.calranex.base.widgets.tablayout.TabLayoutItem mTabLayoutItem;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemTabNotificationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot: slot 0 holds the tab item registered in setTabLayoutItem.
        super(bindingComponent, root, 1);
        // Three tagged slots: 0 the root, 1 the title, 2 the badge.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view has its layout tag cleared once it is stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root, so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Forces a first pass even before an item is set; with no item the title is null and the
        // badge text is "0" with the badge gone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, so any pending 0x1 is replaced, but 0x2 alone still rewrites
                // every view.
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
        if (33 == variableId) {
            // Id 33 is the only variable this layout accepts; every other id returns false.
            setTabLayoutItem((io.calranex.base.widgets.tablayout.TabLayoutItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTabLayoutItem(@Nullable io.calranex.base.widgets.tablayout.TabLayoutItem TabLayoutItem) {
        // Observes the new item, so setBadge(..).notifyChange() raises 0x1.
        updateRegistration(0, TabLayoutItem);
        // Stored after the registration, so a change from the old item can no longer mark this
        // binding dirty.
        this.mTabLayoutItem = TabLayoutItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks observing this binding that id 33 changed.
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Nullable
    public io.calranex.base.widgets.tablayout.TabLayoutItem getTabLayoutItem() {
        return mTabLayoutItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot, so any other localFieldId returns false and
                // nothing rebinds.
                return onChangeTabLayoutItem((io.calranex.base.widgets.tablayout.TabLayoutItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabLayoutItem(io.calranex.base.widgets.tablayout.TabLayoutItem TabLayoutItem, int fieldId) {
        // Only fieldId 0, which notifyChange() sends, marks the binding dirty; a
        // notifyPropertyChanged with another id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind.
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
        io.calranex.base.widgets.tablayout.TabLayoutItem tabLayoutItem = mTabLayoutItem;
        java.lang.String tabLayoutItemTitle = null;
        // Stays 0 when the item is null, so the badge reads "0" and is hidden.
        int tabLayoutItemBadge = 0;
        java.lang.String stringValueOfTabLayoutItemBadge = null;
        boolean tabLayoutItemBadgeInt0 = false;
        int tabLayoutItemBadgeInt0ViewVISIBLEViewGONE = 0;

        // Bits: 0x1 the item or one of its properties, 0x2 full refresh. A null item shows no
        // title and a hidden badge.
        if ((dirtyFlags & 0x3L) != 0) {

                // Example: badge 3 gives text "3" and VISIBLE; badge 0 gives "0" and GONE; badge
                // -1 gives "-1" and GONE, since only a strictly positive count shows.
                if (tabLayoutItem != null) {
                    // read tabLayoutItem.title
                    tabLayoutItemTitle = tabLayoutItem.getTitle();
                    // read tabLayoutItem.badge
                    tabLayoutItemBadge = tabLayoutItem.getBadge();
                }

                // read String.valueOf(tabLayoutItem.badge)
                stringValueOfTabLayoutItemBadge = java.lang.String.valueOf(tabLayoutItemBadge);
                // read tabLayoutItem.badge > 0
                tabLayoutItemBadgeInt0 = (tabLayoutItemBadge) > (0);
            // 0x4 and 0x8 go only into the local copy, so they never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(tabLayoutItemBadgeInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read tabLayoutItem.badge > 0 ? View.VISIBLE : View.GONE
                tabLayoutItemBadgeInt0ViewVISIBLEViewGONE = ((tabLayoutItemBadgeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so a
            // repeated pass does not reset the TextView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, tabLayoutItemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueOfTabLayoutItemBadge);
            this.mboundView2.setVisibility(tabLayoutItemBadgeInt0ViewVISIBLEViewGONE);
        }
    }
    @NonNull
    public static ItemTabNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTabNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id and casts it to this type.
        return android.databinding.DataBindingUtil.<ItemTabNotificationBinding>inflate(inflater, R.layout.item_tab_notification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTabNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTabNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then goes through bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.item_tab_notification, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTabNotificationBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTabNotificationBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact tag; a view from any other layout throws, with its actual
        // tag in the message.
        if (!"layout/item_tab_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Builds a new binding each call, which maps the views and schedules a full first pass.
        return new ItemTabNotificationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): tabLayoutItem
        flag 1 (0x2L): null
        flag 2 (0x4L): tabLayoutItem.badge > 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): tabLayoutItem.badge > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
