/*
 * Binds the dialog_matched layout to a User and a MatchedContract.ActionListener and keeps both in
 * fields. Setters, and change events from the observed user, set bits in mDirtyFlags and request a
 * rebind: bit 1 is the user, bit 2 the listener and bit 4 a full refresh. executeBindings then
 * claims the bits and writes only the views those bits cover. Two click callbacks share one
 * handler, _internalCallbackOnClick, which picks the listener method by the callback's id.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import carbon.widget.FrameLayout;

import dating.R;
import dating.ui.home.swipe.matched.MatchedContract;

import io.calranex.base.dto.User;

public class DialogMatchedBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final Button btnSendMessage;
    public final RelativeLayout headerContent;
    public final ImageView ivMatched;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView5;
    public final TextView tvCity;
    public final TextView tvUsername;
    @Nullable
    private User mUser;
    @Nullable
    private MatchedContract.ActionListener mListener;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback4;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Views that have an id but no bound expression get fixed slots past the bound views (6
        // and 7), so mapBindings can still hand them back in the same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_content, 6);
        sViewsWithIds.put(R.id.iv_matched, 7);
    }

    public DialogMatchedBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills an 8-slot array: bound views land at indexes 0 to 5 and the id-only
        // views at 6 and 7, and every cast below depends on those indexes matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnSendMessage = (Button) bindings[4];
        // Clearing each bound view's tag after lookup removes the marker that mapBindings used to
        // find it.
        this.btnSendMessage.setTag(null);
        this.headerContent = (RelativeLayout) bindings[6];
        this.ivMatched = (ImageView) bindings[7];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCity = (TextView) bindings[3];
        this.tvCity.setTag(null);
        this.tvUsername = (TextView) bindings[2];
        this.tvUsername.setTag(null);
        this.setRootTag(root);
        // The id passed here is what _internalCallbackOnClick switches on: id 2 goes to the text
        // view for keep-playing and id 1 to the send-message button.
        this.mCallback5 = new OnClickListener(this, 2);
        this.mCallback4 = new OnClickListener(this, 1);
        // Running invalidateAll last makes the first pass see bit 4, and that pass is the only one
        // that attaches the click listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A value of 4 is enough for a full first pass: 4 & 0x5 is non-zero, so the user views
            // are written too, with nulls if no user is set yet.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 17 and 36 are the numeric variable ids for listener and user. Any other id returns
        // false, so the caller can tell the variable was not taken.
        if (17 == variableId) {
            this.setListener((MatchedContract.ActionListener) variable);
        } else if (36 == variableId) {
            this.setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable final MatchedContract.ActionListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // No view write in executeBindings tests bit 2, so a new listener only triggers a
            // rebind. Clicks read mListener when they happen, so the new listener takes effect at
            // once.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public MatchedContract.ActionListener getListener() {
        return this.mListener;
    }

    public void setUser(@Nullable final User user) {
        // Registering at slot 0 drops observation of the previous user and observes the new one.
        // Later changes on that user come back through onFieldChange with localFieldId 0.
        this.updateRegistration(0, user);
        this.mUser = user;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Nullable
    public User getUser() {
        return this.mUser;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeUser((User) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeUser(final User user, final int fieldId) {
        // Only field id 0 (the whole object changed) marks the user dirty. A change to a single
        // property returns false and causes no rebind.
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
        final long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags under one lock means a setter that runs during the
            // view writes sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final MatchedContract.ActionListener listener = this.mListener;
        final User user = this.mUser;
        // Example: setUser alone leaves flags at 1, and 1 & 5 = 1, so the avatar and both texts
        // are rewritten; setListener alone leaves 2, and 2 & 5 = 0, so no view is touched.
        final long dirtyFlags2 = dirtyFlags & 0x5L;
        String city = null;
        String avatar = null;
        String fullName = null;
        // With a null user the three strings stay null, so the avatar loader receives null and
        // both text views are set to null text.
        if (dirtyFlags2 != 0L && user != null) {
            city = user.getCity();
            avatar = user.getThumbnailLarge();
            fullName = user.getFullName();
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.btnSendMessage.setOnClickListener(this.mCallback4);
            this.mboundView5.setOnClickListener(this.mCallback5);
        }
        if (dirtyFlags2 != 0x0L) {
            User.loadCircleThumbnail(this.mboundView1, avatar);
            TextViewBindingAdapter.setText(this.tvCity, city);
            TextViewBindingAdapter.setText(this.tvUsername, fullName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        switch (sourceId) {
            // The user passed on is whatever mUser holds at click time, and it may be null. With
            // no listener set, the click is ignored.
            case 1: {
                final User user = this.mUser;
                final MatchedContract.ActionListener listener = this.mListener;
                if (listener != null) {
                    listener.onSendMessageClicked(user);
                    break;
                }
                break;
            }
            case 2: {
                final MatchedContract.ActionListener listener2 = this.mListener;
                if (listener2 != null) {
                    listener2.onKeepPlayingClicked();
                    break;
                }
                break;
            }
        }
    }

    @NonNull
    public static DialogMatchedBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMatchedBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (DialogMatchedBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_matched, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogMatchedBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMatchedBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent component) {
        // This overload inflates with no parent, so no layout params from a container are applied
        // to the root.
        return bind(inflater.inflate(R.layout.dialog_matched, null, false), component);
    }

    @NonNull
    public static DialogMatchedBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMatchedBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted; any other view, including one
        // with no tag, makes bind throw.
        if ("layout/dialog_matched_0".equals(view.getTag())) {
            return new DialogMatchedBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
