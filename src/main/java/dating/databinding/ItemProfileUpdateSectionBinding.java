/*
 * Binds one selectable section row: a check icon shown or hidden by the section's checked state, a
 * title text, and a content area whose click reports the section to an action listener. Each
 * setter stores its value, sets a dirty bit and requests a rebind. executeBindings later takes and
 * clears those bits under the object lock and updates only the views tied to the bits that were
 * set. Clicks go through one shared callback that reads the current section and listener when the
 * click happens. Instances come from the inflate and bind factories, which all end in the public
 * constructor.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

public class ItemProfileUpdateSectionBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 section data, 0x2 listener, 0x4 full rebind. The constructor's call to
     * invalidateAll replaces this all-ones start value with 0x4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    private final android.widget.FrameLayout flRoot;
    @NonNull
    private final android.widget.LinearLayout llContent;
    @NonNull
    private final android.widget.TextView tvTitle;
    @Nullable
    private dating.ui.welcome.firstupdate.section.SectionData mSectionData;
    @Nullable
    private dating.ui.welcome.firstupdate.section.SectionDataAdapter.ActionListener mListener;
    @Nullable
    private final android.view.View.OnClickListener onClickCallback;

    public ItemProfileUpdateSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four views are found from the root: the root frame at index 0, the content layout at 1,
        // the title at 2 and the check icon at 3. The tag that located each view is cleared after
        // it is assigned.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivCheck = (ImageView) bindings[3];
        this.ivCheck.setTag(null);
        this.flRoot = (android.widget.FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.llContent = (android.widget.LinearLayout) bindings[1];
        this.llContent.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        onClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Forces the first binding pass, which attaches the click listener and sets the icon and
        // title from the section data, still null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than OR-ed, because 0x4 alone already selects every
            // update in executeBindings, so earlier bits add nothing.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 30 and 17 match the ids each setter passes to notifyPropertyChanged; any other
        // id changes nothing and returns false, so the caller can tell the variable is not
        // declared here.
        if (30 == variableId) {
            setSectionData((dating.ui.welcome.firstupdate.section.SectionData) variable);
        } else if (17 == variableId) {
            setListener((dating.ui.welcome.firstupdate.section.SectionDataAdapter.ActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSectionData(@Nullable dating.ui.welcome.firstupdate.section.SectionData SectionData) {
        this.mSectionData = SectionData;
        synchronized (this) {
            // Only bit 0x1 is set, so the next pass refreshes the icon and title but does not
            // reattach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Nullable
    public dating.ui.welcome.firstupdate.section.SectionData getSectionData() {
        return mSectionData;
    }

    public void setListener(@Nullable dating.ui.welcome.firstupdate.section.SectionDataAdapter.ActionListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 0x2 selects no view update in executeBindings, because the click callback reads
            // mListener at click time; a new listener is used on the next click even before the
            // rebind runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public dating.ui.welcome.firstupdate.section.SectionDataAdapter.ActionListener getListener() {
        return mListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and causes another pass, instead of having its change dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dating.ui.welcome.firstupdate.section.SectionData sectionData = mSectionData;
        dating.ui.welcome.firstupdate.section.SectionDataAdapter.ActionListener listener = mListener;
        java.lang.String sectionDataTitle = null;
        int ivCheckVisibility = 0;
        boolean sectionDataIsChecked = false;

        // 0x5 means section data changed or a full rebind is pending. Example: a section with
        // isChecked true and title "A" gives VISIBLE and "A"; a null section keeps the defaults
        // false and null, so the icon turns INVISIBLE, still taking its space, and the title is
        // cleared.
        if ((dirtyFlags & 0x5L) != 0) {


            if (sectionData != null) {
                // read sectionData.isChecked()
                sectionDataIsChecked = sectionData.isChecked();
                // read sectionData.getTitle()
                sectionDataTitle = sectionData.getTitle();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (sectionDataIsChecked) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read sectionData.isChecked() ? View.VISIBLE : View.INVISIBLE
            ivCheckVisibility = ((sectionDataIsChecked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivCheck.setVisibility(ivCheckVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, sectionDataTitle);
        }
        // Only a full rebind (0x4) attaches the click listener, which happens from the constructor
        // and on any later invalidateAll; the callback object is final, so it does not need
        // attaching on every pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.llContent.setOnClickListener(onClickCallback);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sectionData
        dating.ui.welcome.firstupdate.section.SectionData sectionData = mSectionData;
        // listener
        dating.ui.welcome.firstupdate.section.SectionDataAdapter.ActionListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener set the click is dropped; otherwise the listener gets the section held
        // at click time, which is null if none was bound.
        if (listenerJavaLangObjectNull) {


            listener.onItemClicked(sectionData);
        }
    }

    @NonNull
    public static ItemProfileUpdateSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Factories that take a parent go through DataBindingUtil, which can attach the inflated
        // view to that parent; the ones without a parent inflate a detached view and hand it to
        // bind.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProfileUpdateSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemProfileUpdateSectionBinding>inflate(inflater, dating.R.layout.item_profile_update_section, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemProfileUpdateSectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProfileUpdateSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and without attaching, then checked and wrapped by
        // bind.
        return bind(inflater.inflate(dating.R.layout.item_profile_update_section, null, false), bindingComponent);
    }

    @NonNull
    public static ItemProfileUpdateSectionBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProfileUpdateSectionBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root must carry this layout's tag string. A view from another layout, or
        // one whose tag an earlier binding has replaced through setRootTag, fails here, and the
        // message shows the tag found.
        if (!"layout/item_profile_update_section_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProfileUpdateSectionBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given zero observable fields, so no field change is ever
        // tracked and this reports nothing changed.
        return false;
    }
}
