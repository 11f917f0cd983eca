/*
 * Binds the settings screen to a SettingsContract.ActionListener and a User. The user's
 * discoverable and incognito values drive two switches, a version string is shown, and ten views
 * forward taps or checked changes to the listener. Each setter sets a bit in mDirtyFlags and
 * requests a rebind, and executeBindings copies and clears the bits and updates only the views
 * whose mask matches. The user is also registered as an observed object, so a change it reports
 * sets bit 0x1 through onFieldChange and onChangeUser. Every callback reads mListener when it
 * fires and does nothing if it is null.
 */
package dating.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnCheckedChangeListener;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;
import dating.ui.home.myprofile.settings.SettingsContract;

import io.calranex.base.dto.User;

public class ActivitySettingsBinding extends ViewDataBinding implements OnCheckedChangeListener.Listener, OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the header bar is mapped by id, into slot 12; slots 0 to 11 are the bound views the
        // constructor reads from the same array.
        sViewsWithIds.put(R.id.header_bar, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView rateAppView;
    @NonNull
    private final android.widget.TextView logoutView;
    @NonNull
    private final android.widget.TextView feedbackView;
    @NonNull
    private final vn.luongvo.appcompatviewex.AppCompatTextViewEx termsView;
    @NonNull
    private final vn.luongvo.appcompatviewex.AppCompatTextViewEx privacyView;
    @NonNull
    private final vn.luongvo.appcompatviewex.AppCompatTextViewEx blockedUsersView;
    @NonNull
    private final android.support.v7.widget.SwitchCompat discoverableSwitch;
    @NonNull
    private final android.support.v7.widget.SwitchCompat incognitoSwitch;
    @NonNull
    private final vn.luongvo.appcompatviewex.AppCompatTextViewEx updatePushView;
    @NonNull
    private final android.widget.TextView deactivateView;
    @Nullable
    private final android.view.View.OnClickListener rateAppClickListener;
    @Nullable
    private final android.view.View.OnClickListener feedbackClickListener;
    @Nullable
    private final android.view.View.OnClickListener termsClickListener;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener discoverableChangeListener;
    @Nullable
    private final android.view.View.OnClickListener deactivateClickListener;
    @Nullable
    private final android.view.View.OnClickListener logoutClickListener;
    @Nullable
    private final android.view.View.OnClickListener privacyClickListener;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener incognitoChangeListener;
    @Nullable
    private final android.view.View.OnClickListener blockedUsersClickListener;
    @Nullable
    private final android.view.View.OnClickListener updatePushClickListener;
    // variables
    @Nullable
    private SettingsContract.ActionListener mListener;
    @Nullable
    private User mUser;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySettingsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, which setUser fills through
        // updateRegistration(0, user).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.headerBar = (io.calranex.base.widgets.headerbar.HeaderBar) bindings[12];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rateAppView = (android.widget.TextView) bindings[1];
        this.rateAppView.setTag(null);
        this.logoutView = (android.widget.TextView) bindings[10];
        this.logoutView.setTag(null);
        this.feedbackView = (android.widget.TextView) bindings[2];
        this.feedbackView.setTag(null);
        this.termsView = (vn.luongvo.appcompatviewex.AppCompatTextViewEx) bindings[3];
        this.termsView.setTag(null);
        this.privacyView = (vn.luongvo.appcompatviewex.AppCompatTextViewEx) bindings[4];
        this.privacyView.setTag(null);
        this.blockedUsersView = (vn.luongvo.appcompatviewex.AppCompatTextViewEx) bindings[5];
        this.blockedUsersView.setTag(null);
        this.discoverableSwitch = (android.support.v7.widget.SwitchCompat) bindings[6];
        this.discoverableSwitch.setTag(null);
        this.incognitoSwitch = (android.support.v7.widget.SwitchCompat) bindings[7];
        this.incognitoSwitch.setTag(null);
        this.updatePushView = (vn.luongvo.appcompatviewex.AppCompatTextViewEx) bindings[8];
        this.updatePushView.setTag(null);
        this.deactivateView = (android.widget.TextView) bindings[9];
        this.deactivateView.setTag(null);
        this.tvVersion = (android.widget.TextView) bindings[11];
        this.tvVersion.setTag(null);
        setRootTag(root);
        // listeners
        feedbackClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        termsClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        rateAppClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        discoverableChangeListener = new android.databinding.generated.callback.OnCheckedChangeListener(this, 6);
        deactivateClickListener = new android.databinding.generated.callback.OnClickListener(this, 9);
        logoutClickListener = new android.databinding.generated.callback.OnClickListener(this, 10);
        privacyClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        incognitoChangeListener = new android.databinding.generated.callback.OnCheckedChangeListener(this, 7);
        blockedUsersClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        updatePushClickListener = new android.databinding.generated.callback.OnClickListener(this, 8);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, and it matches every mask executeBindings uses (0x4 and
                // 0x5). The next pass therefore attaches all listeners, sets the version text and
                // sets both switches, which are unchecked while no user is assigned.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids compared here are the same ones setListener and setUser pass to
        // notifyPropertyChanged; any other id returns false without touching state.
        if (17 == variableId) {
            setListener((SettingsContract.ActionListener) variable);
        }
        else if (36 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable SettingsContract.ActionListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 0x2 is in no mask that executeBindings tests, so this rebind changes no view; a
            // new listener takes effect at the next callback, because each callback reads
            // mListener when it fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public SettingsContract.ActionListener getListener() {
        return mListener;
    }
    public void setUser(@Nullable User user) {
        // Moves observation in slot 0 from the previous user to this one, or to nothing when user
        // is null, so that changes this user reports reach onFieldChange.
        updateRegistration(0, user);
        this.mUser = user;
        synchronized(this) {
            // Bit 0x1 matches the 0x5 mask: flags 0x1 give 0x1 & 0x5 = 0x1, so both switches are
            // re-read from the user, while 0x1 & 0x4 = 0 leaves the listeners and the version text
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; slot 0 is the only one in use, so
        // any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User user, int fieldId) {
        // Only a change reported with fieldId 0 marks the user dirty and returns true; any other
        // field id returns false and leaves the flags as they are, so the switches are not
        // refreshed for it.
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
            // Copying and clearing in one locked step lets a setter or user change that arrives
            // during this pass set its bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsContract.ActionListener listener = mListener;
        boolean userDiscoverable = false;
        User user = mUser;
        boolean userIncognitoMode = false;
        java.lang.String tvVersionAndroidStringVersionTvVersionGetResourcesGetStringRVersionStringVersionName = null;

        if ((dirtyFlags & 0x4L) != 0) {
            // Computed only on static passes: the version string resource is formatted with
            // AppConfig.VERSION_NAME as its argument.
            tvVersionAndroidStringVersionTvVersionGetResourcesGetStringRVersionStringVersionName = this.tvVersion.getResources().getString(dating.R.string.version, io.calranex.base.AppConfig.VERSION_NAME);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                    // With no user, both values stay false, so clearing the user unchecks both
                    // switches on the next pass.
                    if (user != null) {
                        // read user.incognitoMode
                        userIncognitoMode = user.isIncognitoMode();
                        // read user.discoverable
                        userDiscoverable = user.isDiscoverable();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.feedbackView.setOnClickListener(this.feedbackClickListener);
            this.termsView.setOnClickListener(this.termsClickListener);
            this.rateAppView.setOnClickListener(this.rateAppClickListener);

            android.support.v7.widget.SwitchCompat discoverableSwitchView = this.discoverableSwitch;
            // A null InverseBindingListener means the switch state is never written back to the
            // user; a toggle reaches the code only through discoverableChangeListener.
            CompoundButtonBindingAdapter.setListeners(discoverableSwitchView, discoverableChangeListener, (InverseBindingListener)null);
            this.deactivateView.setOnClickListener(this.deactivateClickListener);
            this.logoutView.setOnClickListener(this.logoutClickListener);
            this.privacyView.setOnClickListener(this.privacyClickListener);

            android.support.v7.widget.SwitchCompat incognitoSwitchView = this.incognitoSwitch;
            CompoundButtonBindingAdapter.setListeners(incognitoSwitchView, incognitoChangeListener, (InverseBindingListener)null);
            this.blockedUsersView.setOnClickListener(this.blockedUsersClickListener);
            this.updatePushView.setOnClickListener(this.updatePushClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // This runs after the change listeners were attached in the 0x4 block. When this call
            // moves a switch to a different state, the listener's onDiscoverableChanged or
            // onIncognitoModeChanged also runs, including on the first pass when a user is already
            // set.
            CompoundButtonBindingAdapter.setChecked(this.discoverableSwitch, userDiscoverable);
            CompoundButtonBindingAdapter.setChecked(this.incognitoSwitch, userIncognitoMode);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Written only on static passes, so the version text is set after invalidateAll and
            // not on user or listener changes.
            TextViewBindingAdapter.setText(this.tvVersion, tvVersionAndroidStringVersionTvVersionGetResourcesGetStringRVersionStringVersionName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // listener
        SettingsContract.ActionListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Case labels follow the source ids given in the constructor; for example, id 2 is
        // feedbackClickListener and calls sendEmailFeedback. An id not listed, including 6 and 7,
        // does nothing here.
        switch(sourceId) {
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.sendEmailFeedback();
                }
                break;
            }
            case 3: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.redirectTermService();
                }
                break;
            }
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.rateApp();
                }
                break;
            }
            case 9: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.confirmDeactivateAccount();
                }
                break;
            }
            case 10: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.confirmLogout();
                }
                break;
            }
            case 4: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.redirectPrivacyPolicy();
                }
                break;
            }
            case 5: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.openBlockedUsersScreen();
                }
                break;
            }
            case 8: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.openUpdatePushSettingScreen();
                }
                break;
            }
        }
    }
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton button, boolean isChecked) {
        // localize variables for thread safety
        // listener
        SettingsContract.ActionListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Only ids 6 and 7 reach this switch; isChecked is the new state, and the button is passed
        // on together with it.
        switch(sourceId) {
            case 6: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onDiscoverableChanged(button, isChecked);
                }
                break;
            }
            case 7: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onIncognitoModeChanged(button, isChecked);
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument form inflates activity_settings
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySettingsBinding>inflate(inflater, dating.R.layout.activity_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result to bind, which checks the root view's
        // tag.
        return bind(inflater.inflate(dating.R.layout.activity_settings, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySettingsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one without a tag, fails here with a RuntimeException
        // before any view is cast.
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): listener
        flag 2 (0x4L): static bindings
    flag mapping end*/
    @NonNull
    public final io.calranex.base.widgets.headerbar.HeaderBar headerBar;
    @NonNull
    public final android.widget.TextView tvVersion;

}
