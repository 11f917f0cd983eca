/*
 * Binds the fragment_my_activities_tab layout: a SwipeRefreshLayout root, a RecyclerView found by
 * id, and an included empty-state binding. The layout binds no variables of its own. Its work is
 * keeping the include in step, since invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to the included binding. Each pass clears mDirtyFlags, but the
 * only view work it does is running the include's pending bindings.
 */
package dating.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dating.R;

import io.calranex.base.databinding.IncludeEmptyBinding;

public class FragmentMyActivitiesTabBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeEmptyBinding empty;
    @NonNull
    private final FrameLayout mboundView1;
    public final RecyclerView rvUsers;
    public final SwipeRefreshLayout swipeRefresh;
    private long mDirtyFlags = -1;

    static {
        // The include_empty layout is nested in the FrameLayout at index 1, and its binding goes
        // to slot 2. The id-only rv_users view takes slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"include_empty"}, new int[]{2}, new int[]{R.layout.include_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_users, 3);
    }

    public FragmentMyActivitiesTabBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root SwipeRefreshLayout. rvUsers is found by id rather than by tag, so
        // unlike the other views its tag is not cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.empty = (IncludeEmptyBinding) bindings[2];
        this.setContainedBinding(this.empty);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rvUsers = (RecyclerView) bindings[3];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here bit 2 marks a full refresh, and bit 1 is the one onChangeEmpty sets.
            this.mDirtyFlags = 2L;
        }
        // Invalidating the include as well means the next pass rewrites the empty-state views, not
        // just this binding's flags.
        this.empty.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // With this binding's flags clear, pending work can still come from the include alone.
        return this.empty.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes LiveData-style values with the same owner as the tab.
        this.empty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeEmpty((IncludeEmptyBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeEmpty(final IncludeEmptyBinding empty, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Rebinding this tab runs the include's own pending bindings, which is how the empty-state
        // views get refreshed.
        this.executeBindingsOn(this.empty);
    }

    @NonNull
    public static FragmentMyActivitiesTabBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyActivitiesTabBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (FragmentMyActivitiesTabBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_my_activities_tab, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyActivitiesTabBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyActivitiesTabBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent component) {
        // The layout is inflated without a parent, so no container layout params reach the
        // SwipeRefreshLayout root.
        return bind(inflater.inflate(R.layout.fragment_my_activities_tab, null, false), component);
    }

    @NonNull
    public static FragmentMyActivitiesTabBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyActivitiesTabBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Otherwise bind throws with the tag it
        // found.
        if ("layout/fragment_my_activities_tab_0".equals(view.getTag())) {
            return new FragmentMyActivitiesTabBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
