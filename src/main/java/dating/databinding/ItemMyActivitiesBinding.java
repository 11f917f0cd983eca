/*
 * Binds an activity list item: a row with a circular avatar, a match badge, a name and a time,
 * driven by an Activity and a click listener. Setters record dirty bits (0x1 for the nested user,
 * 0x2 listener, 0x4 activity, 0x8 full refresh) and request a rebind. executeBindings consumes
 * those bits and refreshes only the views they affect. The User inside the Activity is registered
 * for observation during executeBindings, so a change it reports redoes the avatar, badge and name
 * without touching the time. A tap on the row sends the activity's user to whichever listener is
 * set at that moment.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dating.R;
import dating.dto.Activity;
import dating.ui.home.myprofile.activities.tab.MyActivitiesTabContract;

import io.calranex.base.dto.User;
import io.calranex.base.enums.MatchStatus;
import io.calranex.base.helpers.BindingAdapterHelper;

public class ItemMyActivitiesBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only fl_avatar is found through the id table, at binding index 6. It is exposed as a
        // public field and never updated here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_avatar, 6);
    }
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    private final ImageView mIvAvatar;
    @NonNull
    private final ImageView mMatchBadge;
    @NonNull
    private final FrameLayout mContainer;
    /**
     * All bits are set at first, and the constructor's invalidateAll narrows them to 0x8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private Activity mActivity;
    @Nullable
    private MyActivitiesTabContract.ActionListener mListener;
    @NonNull
    private final TextView mTvName;
    @NonNull
    private final TextView mTvTime;
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    @NonNull
    private final RelativeLayout mItemLayout;

    public ItemMyActivitiesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Seven slots: 0 container, 1 row layout (the click target), 2 avatar, 3 match badge, 4
        // name, 5 time and 6 avatar frame.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // flAvatar is found through the id table, so unlike the other views its tag is left
        // unchanged.
        this.flAvatar = (FrameLayout) bindings[6];
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mItemLayout = (RelativeLayout) bindings[1];
        this.mItemLayout.setTag(null);
        this.mIvAvatar = (ImageView) bindings[2];
        this.mIvAvatar.setTag(null);
        this.mMatchBadge = (ImageView) bindings[3];
        this.mMatchBadge.setTag(null);
        this.mTvName = (TextView) bindings[4];
        this.mTvName.setTag(null);
        this.mTvTime = (TextView) bindings[5];
        this.mTvTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Runs after mCallback exists, because the first pass attaches the callback to the row
        // under bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, since each mask that executeBindings checks (0x8, 0xc and
                // 0xd) contains it.
                mDirtyFlags = 0x8L;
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
        // Returns false for any id this layout does not use. The ids accepted here match the ones
        // the setters send to notifyPropertyChanged.
        if (17 == variableId) {
            setListener((MyActivitiesTabContract.ActionListener) variable);
        }
        else if (2 == variableId) {
            setActivity((Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable MyActivitiesTabContract.ActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No step in executeBindings tests bit 0x2. The click path reads mListener when the
            // tap happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public MyActivitiesTabContract.ActionListener getListener() {
        return mListener;
    }
    public void setActivity(@Nullable Activity activity) {
        // The Activity itself is not observed, only its user. That registration is renewed in the
        // next executeBindings pass, after this bit is set.
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the Activity's user, which executeBindings registers. A change there sets
        // bit 0x1.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityUser(User ActivityUser, int fieldId) {
        // Only field id 0 counts as a change. Other field ids return false and schedule nothing.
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
        java.lang.String activityUserFullNameViaUser = null;
        MatchStatus activityUserMatchStatusViaUser = null;
        java.lang.String stringFormatCreatedAtContextActivity = null;
        java.lang.String activityUserThumbnailSmallViaUser = null;
        // Taking and clearing the flags in one locked step keeps setters that run during the pass
        // from losing their bits.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyActivitiesTabContract.ActionListener listener = mListener;
        Activity activity = mActivity;

        // Mask 0xc means the activity changed or a full refresh is due. Only the time text depends
        // on it.
        boolean activityNotNull = (dirtyFlags & 0xcL) != 0;
        // Mask 0xd adds the user bit 0x1. For example, a user change alone (0x1) re-reads the
        // name, thumbnail and match status but leaves the time text as it was.
        boolean activityNotNull_1 = (dirtyFlags & 0xdL) != 0;

        if (activityNotNull) {
            if (activity != null) {
                // read Activity.formatCreatedAt(context)
                stringFormatCreatedAtContextActivity = activity.formatCreatedAt(getRoot().getContext());
            }
        }
        if (activityNotNull_1) {
            User activityUser = null;
            if (activity != null) {
                // read Activity.user
                activityUser = activity.getUser();
            }
            // Slot 0 is re-registered on each such pass, so observation follows whichever User the
            // current Activity holds. With a null activity or user, null is registered and the
            // derived values stay null.
            updateRegistration(0, activityUser);
            if (activityUser != null) {
                // read Activity.user.matchStatus
                activityUserMatchStatusViaUser = activityUser.getMatchStatus();
                // read Activity.user.thumbnailSmall
                activityUserThumbnailSmallViaUser = activityUser.getThumbnailSmall();
                // read Activity.user.fullName
                activityUserFullNameViaUser = activityUser.getFullName();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The callback is attached only on a full refresh, because the callback object never
            // changes.
            this.mItemLayout.setOnClickListener(mCallback);
        }
        if (activityNotNull_1) {
            // Values that a missing user left null are still passed to these helpers rather than
            // skipped.
            User.loadCircleThumbnail(this.mIvAvatar, activityUserThumbnailSmallViaUser);
            BindingAdapterHelper.bindUserLikedStatusBadge(this.mMatchBadge, activityUserMatchStatusViaUser);
            TextViewBindingAdapter.setText(this.mTvName, activityUserFullNameViaUser);
        }
        if (activityNotNull) {
            // The time text is set from the Activity's own formatting, done with the root view's
            // context.
            TextViewBindingAdapter.setText(this.mTvTime, stringFormatCreatedAtContextActivity);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        MyActivitiesTabContract.ActionListener listener = mListener;
        // activity
        Activity activity = mActivity;
        // listener != null && activity != null
        boolean listenerJavaLangObjectNullActivityJavaLangObjectNull = false;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity.user
        User activityUser = null;



        // The listener and the activity must both be non-null. The user is read only after that
        // check, and a null user is still passed to onItemClicked.
        listenerJavaLangObjectNull = (listener) != (null);
        activityJavaLangObjectNull = (activity) != (null);
        listenerJavaLangObjectNullActivityJavaLangObjectNull = (listenerJavaLangObjectNull) && (activityJavaLangObjectNull);
        if (listenerJavaLangObjectNullActivityJavaLangObjectNull) {


            activityUser = activity.getUser();

            listener.onItemClicked(activityUser);
        }
    }
    @NonNull
    public static ItemMyActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Each overload that takes no component uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_my_activities and returns this binding. attachToRoot
        // decides whether the view is added to root.
        return (ItemMyActivitiesBinding)DataBindingUtil.<ItemMyActivitiesBinding>inflate(inflater, R.layout.item_my_activities, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMyActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.item_my_activities, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMyActivitiesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyActivitiesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_my_activities_0". Any other view raises a
        // RuntimeException that shows the tag it found.
        if (!"layout/item_my_activities_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyActivitiesBinding(bindingComponent, view);
    }
}
