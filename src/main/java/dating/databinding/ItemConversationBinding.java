/*
 * Binds one conversation row to a ChatItem and an ActionListener. Each setter stores its value,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits and writes only the affected values into the row's avatar, match badge, name, unread badge,
 * body preview and timestamp. The chat item's User is observed, so a change it reports marks the
 * row dirty through onFieldChange. Taps and long presses on the inner layout come back through the
 * two _internalCallback methods and go to whatever listener is set at that moment.
 */
package dating.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import dating.R;

import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.enums.MatchStatus;
import io.calranex.base.helpers.BindingAdapterHelper;
import io.calranex.base.ui.home.chat.BaseConversationListContract;
import io.calranex.base.utils.StringUtils;

/**
 * Bits of mDirtyFlags: 0x1 means the observed user reported a change, 0x2 a new chat item, 0x4 a
 * new listener and 0x8 a full refresh from invalidateAll. The masks 0xb and 0xa used in
 * executeBindings are unions of these bits.
 */
public class ItemConversationBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only fl_avatar is looked up by id, and it goes into slot 8 of the nine-slot bindings
        // array built in the constructor.
        sViewsWithIds.put(dating.R.id.fl_avatar, 8);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout flAvatar;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView tvTimeStamp;
    @NonNull
    public final android.widget.TextView tvUsername;
    // variables
    @Nullable
    private ChatItem mChatItem;
    @Nullable
    private BaseConversationListContract.ActionListener mListener;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public ItemConversationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot; slot 0 is given to the chat item's User by
        // updateRegistration and handled in onFieldChange.
        super(bindingComponent, root, 1);
        // Slots 0 to 7 are the bound views read below and slot 8 is flAvatar.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.flAvatar = (android.widget.FrameLayout) bindings[8];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each tag is cleared after the view has been taken from the array; the root gets its own
        // tag back through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvTimeStamp = (android.widget.TextView) bindings[6];
        this.tvTimeStamp.setTag(null);
        this.tvUsername = (android.widget.TextView) bindings[5];
        this.tvUsername.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnLongClickListener(this, 2);
        mCallback20 = new OnClickListener(this, 1);
        // Replaces the initial -1 in mDirtyFlags with the single full-refresh bit, so the first
        // pass writes every view and attaches the listeners to mboundView1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 4 and 17, so the caller can tell the variable is not
        // part of this layout. A value of the wrong type fails the cast with ClassCastException.
        if (4 == variableId) {
            setChatItem((ChatItem) variable);
        }
        else if (17 == variableId) {
            setListener((BaseConversationListContract.ActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChatItem(@Nullable ChatItem ChatItem) {
        this.mChatItem = ChatItem;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread the chat item's own fields and its user.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public ChatItem getChatItem() {
        return mChatItem;
    }
    public void setListener(@Nullable BaseConversationListContract.ActionListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // executeBindings never tests bit 0x4; the click callbacks read mListener when they
            // fire, so a new listener takes effect without any view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public BaseConversationListContract.ActionListener getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the User registered in executeBindings. There is no other slot, so any
            // other id returns false.
            case 0 :
                return onChangeChatItemUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatItemUser(User ChatItemUser, int fieldId) {
        // Only a notification with field id 0 marks the user dirty. Any other field id returns
        // false and leaves the row unchanged.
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
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when chatItem or its user is null: no text, a count of 0 and a null
        // match status.
        java.lang.String chatItemUserFullName = null;
        int chatItemCountBadged = 0;
        @android.support.annotation.ColorInt int colorChatItemCountBadgedZeroTextBodyTextMain = 0;
        java.lang.String chatItemUserThumbnailSmall = null;
        MatchStatus chatItemUserMatchStatus = null;
        int chatItemCountBadgedZeroViewINVISIBLEViewVISIBLE = 0;
        java.lang.String chatItemTimeLastSeenConversationGetRootGetContext = null;
        boolean chatItemCountBadgedZero = false;
        java.lang.String StringUtilsGetBadgeCountChatItemCountBadged = null;
        User chatItemUser = null;
        // variables
        ChatItem chatItem = mChatItem;
        BaseConversationListContract.ActionListener listener = mListener;

        // 0xb = 0x8 | 0x2 | 0x1, which covers a full refresh, a new chat item or a change reported
        // by the user.
        if ((dirtyFlags & 0xbL) != 0) {
                // The chat item's own fields are reread only for 0xa, which is a full refresh or a
                // new chat item. A user-only change (0x1) skips them, and the 0xa block that
                // writes them to the views is skipped too.
                if ((dirtyFlags & 0xaL) != 0) {
                    if((dirtyFlags & 0xaL) != 0) {
                            // With a null chatItem the count stays 0, so the badge is hidden, the
                            // body uses text_body and the timestamp text is null. For example,
                            // countBadged 3 gives VISIBLE, text_main and the text from
                            // StringUtils.getBadgeCount(3).
                            if(chatItem != null) {
                                    // read chatItem.countBadged
                                    chatItemCountBadged = chatItem.getCountBadged();
                                    // read chatItem.getTimeLastSeenConversation(binding.getRoot().getContext())
                                    chatItemTimeLastSeenConversationGetRootGetContext = chatItem.getTimeLastSeenConversation(getRoot().getContext());
                            }

                            // read chatItem.countBadged == 0
                            chatItemCountBadgedZero = (chatItemCountBadged) == (0);
                        // chatItem.countBadged == 0 ? R.color.text_body : R.color.text_main
                        colorChatItemCountBadgedZeroTextBodyTextMain = chatItemCountBadgedZero ? (getColorFromResource(mboundView7, R.color.text_body)) : (getColorFromResource(mboundView7, R.color.text_main));
                            // read StringUtils.getBadgeCount(chatItem.countBadged)
                            StringUtilsGetBadgeCountChatItemCountBadged = StringUtils.getBadgeCount(chatItemCountBadged);
                        if((dirtyFlags & 0xaL) != 0) {
                            if(chatItemCountBadgedZero) {
                                    dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                                    dirtyFlags |= 0x40L;
                            }
                        }
                        // chatItem.countBadged == 0 ? View.INVISIBLE : View.VISIBLE
                        chatItemCountBadgedZeroViewINVISIBLEViewVISIBLE = chatItemCountBadgedZero ? (View.INVISIBLE) : (View.VISIBLE);
                    }
                }
            // The user is read on every pass through the 0xb block, so a user change alone still
            // refreshes the avatar, match badge and name.
            if(chatItem != null) {
                    // read chatItem.user
                    chatItemUser = chatItem.getUser();
            }
            // Moves observation slot 0 to the current user, so its later notifications reach
            // onChangeChatItemUser. Passing null when there is no user stops observing the
            // previous user.
            updateRegistration(0, chatItemUser);


                if (chatItemUser != null) {
                    // read chatItem.user.matchStatus
                    chatItemUserMatchStatus = chatItemUser.getMatchStatus();
                    // read chatItem.user.fullName
                    chatItemUserFullName = chatItemUser.getFullName();
                    // read chatItem.user.thumbnailSmall
                    chatItemUserThumbnailSmall = chatItemUser.getThumbnailSmall();
                }
        }
        // The listeners are attached only on a full refresh. They are fixed objects, so later chat
        // item or listener changes do not need to reattach them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback20);
            this.mboundView1.setOnLongClickListener(mCallback21);
        }
        // This also runs when chatItemUser is null, writing a null thumbnail, status and name so
        // the row does not keep the previous user's values.
        if ((dirtyFlags & 0xbL) != 0) {
            User.loadCircleThumbnail(this.mboundView2, chatItemUserThumbnailSmall);
            BindingAdapterHelper.bindUserLikedStatusBadge(this.mboundView4, chatItemUserMatchStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, chatItemUserFullName);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, StringUtilsGetBadgeCountChatItemCountBadged);
            this.mboundView3.setVisibility(chatItemCountBadgedZeroViewINVISIBLEViewVISIBLE);
            this.mboundView7.setTextColor(colorChatItemCountBadgedZeroTextBodyTextMain);
                // bindBody and bindMaxWidth receive the whole chatItem, which may be null.
                ChatItem.bindBody(mboundView7, chatItem);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeStamp, chatItemTimeLastSeenConversationGetRootGetContext);
                ChatItem.bindMaxWidth(tvUsername, chatItem);
        }
    }
    // callback impls
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        BaseConversationListContract.ActionListener listener = mListener;
        // chatItem
        ChatItem chatItem = mChatItem;



        // The delete action is reported even when chatItem is null, and its boolean becomes the
        // long-click result. With no listener, false is returned and the press is not consumed.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            return listener.onItemDeleteClicked(chatItem);
        }
        return false;
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // chatItem != null
        boolean chatItemJavaLangObjectNull = false;
        // listener
        BaseConversationListContract.ActionListener listener = mListener;
        // chatItem
        ChatItem chatItem = mChatItem;



        listenerJavaLangObjectNull = (listener) != (null);
        chatItemJavaLangObjectNull = (chatItem) != (null);
        // Unlike the long press, a tap needs both a listener and a chat item. It passes the chat
        // item's user, which may itself be null.
        if ((listenerJavaLangObjectNull) && (chatItemJavaLangObjectNull)) {
            listener.onItemClicked(chatItem.getUser());
        }
    }


    @NonNull
    public static ItemConversationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConversationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_conversation with the given root and attachToRoot and
        // returns this binding for it.
        return android.databinding.DataBindingUtil.<ItemConversationBinding>inflate(inflater, dating.R.layout.item_conversation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemConversationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConversationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result directly.
        return bind(inflater.inflate(dating.R.layout.item_conversation, null, false), bindingComponent);
    }
    @NonNull
    public static ItemConversationBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConversationBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the item_conversation layout tag. Any other tag, or no tag, throws
        // RuntimeException before construction.
        if (!"layout/item_conversation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConversationBinding(bindingComponent, view);
    }
}
