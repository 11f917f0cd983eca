/*
 * Holds typed references to the swipe area's views: the card stack, the overlay container and the
 * left and right overlays. It binds no variables and observes nothing. Views are found in two
 * ways: the card stack and the container by their resource ids, and the root and both overlays by
 * their layout tags. executeBindings only clears the dirty bits, so the binding is a view holder
 * with the same inflate and bind entry points as the other layouts.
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
import android.widget.FrameLayout;

import com.gigamole.library.ShadowLayout;

import dating.R;
import dating.widgets.SwipeCardStackView;

public class IncludeSwipeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cv_swiping, 3);
        sViewsWithIds.put(R.id.overlay_container, 4);
    }

    @NonNull
    public final SwipeCardStackView cvSwiping;

    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final ShadowLayout overlayLeft;

    @NonNull
    public final ShadowLayout overlayRight;

    private long mDirtyFlags = -1L;

    public IncludeSwipeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots, because no variable is declared.
        super(bindingComponent, root, 0);

        // Fills 5 slots. Slots 0 to 2 come from tags and are cleared below. Slots 3 and 4 come
        // from ids, so their tags are left as they are.
        final Object[] res = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cvSwiping = (SwipeCardStackView) res[3];
        this.mboundView0 = (FrameLayout) res[0];
        this.mboundView0.setTag(null);
        this.overlayContainer = (FrameLayout) res[4];
        this.overlayLeft = (ShadowLayout) res[1];
        this.overlayLeft.setTag(null);
        this.overlayRight = (ShadowLayout) res[2];
        this.overlayRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag. It just makes hasPendingBindings report true until the
            // next pass.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Reports success for any id without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits is all a pass does, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static IncludeSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil. attachToRoot decides whether the result is added to
        // root.
        return (IncludeSwipeBinding)DataBindingUtil.<IncludeSwipeBinding>inflate(inflater, R.layout.include_swipe, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeSwipeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.include_swipe, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeSwipeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwipeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including a view whose tag was
        // already cleared by an earlier bind.
        if (!"layout/include_swipe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeSwipeBinding(bindingComponent, view);
    }
}
