/*
 * Binds one chat bubble. A ChatItem decides the bubble's side, which of two timestamp views shows,
 * whether the failed marker and the date header appear, and the message text. A tap anywhere on
 * the row passes the item to the listener's options handler. setChatItem and setListener store
 * their value, set a bit in mDirtyFlags and request a rebind. executeBindings consumes the bits,
 * derives gravity and visibility from the item's flags, and writes all the item-driven views
 * together, while the click handler reads the current item and listener only when the tap happens.
 */
package io.calranex.base.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.ui.home.chat.conversation.BaseConversationContract;

public class ItemChatbubbleMessageBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llBody;
    @NonNull
    private final android.widget.LinearLayout llMessageRoot;
    @NonNull
    private final android.widget.TextView tvTimeMine;
    @NonNull
    private final io.calranex.base.widgets.InterceptableAutoLinkTextView tvMessage;
    @NonNull
    private final android.widget.TextView tvTimeOther;
    @NonNull
    private final android.widget.TextView tvFailed;
    @NonNull
    public final android.widget.TextView tvDate;
    // variables
    @Nullable
    private ChatItem mChatItem;
    @Nullable
    private BaseConversationContract.ActionListener mListener;
    /**
     * Bits: 0x1 means the chat item changed, 0x2 the listener and 0x4 a full refresh. The listener
     * bit is never tested in executeBindings.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mOnOptionsClickListener;

    public ItemChatbubbleMessageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed-object slots are reserved. The ChatItem is a plain field, so changes inside
        // it show only after setChatItem is called again or the binding is invalidated.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llBody = (android.widget.LinearLayout) bindings[2];
        this.llBody.setTag(null);
        this.llMessageRoot = (android.widget.LinearLayout) bindings[0];
        this.llMessageRoot.setTag(null);
        this.tvTimeMine = (android.widget.TextView) bindings[3];
        this.tvTimeMine.setTag(null);
        this.tvMessage = (io.calranex.base.widgets.InterceptableAutoLinkTextView) bindings[4];
        this.tvMessage.setTag(null);
        this.tvTimeOther = (android.widget.TextView) bindings[5];
        this.tvTimeOther.setTag(null);
        this.tvFailed = (android.widget.TextView) bindings[6];
        this.tvFailed.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[1];
        this.tvDate.setTag(null);
        setRootTag(root);
        // listeners
        mOnOptionsClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Routes a numeric variable id to its setter. Unknown ids return false and change nothing,
        // and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setChatItem((ChatItem) variable);
        }
        else if (17 == variableId) {
            setListener((BaseConversationContract.ActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChatItem(@Nullable ChatItem ChatItem) {
        this.mChatItem = ChatItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public ChatItem getChatItem() {
        return mChatItem;
    }
    public void setListener(@Nullable BaseConversationContract.ActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public BaseConversationContract.ActionListener getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during the pass sets its
            // bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chatItemTimeStr = null;
        boolean chatItemIsShowDate = false;
        int llBodyLayoutGravity = 0;
        boolean chatItemIsFailed = false;
        boolean chatItemIsMine = false;
        ChatItem chatItem = mChatItem;
        int tvTimeMineVisibility = 0;
        int tvTimeOtherVisibility = 0;
        int tvFailedVisibility = 0;
        int tvDateVisibility = 0;
        java.lang.String chatItemDateRelativeStr = null;
        BaseConversationContract.ActionListener listener = mListener;

        // Taken on a chat-item change or a full refresh. Every item-driven view update below
        // shares this mask, so they are always written together.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null item every flag stays false and every string stays null. That gives
                // left gravity, the other-side time view shown with no text, and the failed marker
                // and date header hidden.
                if (chatItem != null) {
                    // read chatItem.dateRelativeStr(root.context)
                    chatItemDateRelativeStr = chatItem.getDateRelativeStr(getRoot().getContext());
                    // read chatItem.isMine
                    chatItemIsMine = chatItem.isMine();
                    // read chatItem.timeStr
                    chatItemTimeStr = chatItem.getTimeStr();
                    // read chatItem.failed
                    chatItemIsFailed = chatItem.isFailed();
                    // read chatItem.showDate
                    chatItemIsShowDate = chatItem.isShowDate();
                }
            // These branches add bits only to the local copy of the flags. mDirtyFlags is not
            // touched, and the views are driven by the values computed here.
            if((dirtyFlags & 0x5L) != 0) {
                if(chatItemIsMine) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(chatItemIsFailed) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(chatItemIsShowDate) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read chatItem.isMine ? Gravity.RIGHT : Gravity.LEFT
                llBodyLayoutGravity = ((chatItemIsMine) ? (android.view.Gravity.RIGHT) : (android.view.Gravity.LEFT));
                // read chatItem.isMine ? View.VISIBLE : View.GONE
                tvTimeMineVisibility = ((chatItemIsMine) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read chatItem.isFailed ? View.VISIBLE : View.GONE
                tvFailedVisibility = ((chatItemIsFailed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read chatItem.isShowDate ? View.VISIBLE : View.GONE
                tvDateVisibility = ((chatItemIsShowDate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // The other-side visibility is the inverse of the mine-side visibility, so the two
            // time views never show at once.
            if((dirtyFlags & 0x5L) != 0) {
                if(!chatItemIsMine) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read (!chatItem.isMine) ? View.VISIBLE : View.GONE
                tvTimeOtherVisibility = ((!chatItemIsMine) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, an item with isMine true, failed false and showDate true gives RIGHT
        // gravity, tvTimeMine VISIBLE, tvTimeOther GONE, tvFailed GONE and tvDate VISIBLE. With
        // isMine false, the gravity becomes LEFT and tvTimeOther shows instead. Both time views
        // get the same timeStr.
        if ((dirtyFlags & 0x5L) != 0) {
            io.calranex.base.helpers.BindingAdapterHelper.setLayoutGravity(this.llBody, llBodyLayoutGravity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeMine, chatItemTimeStr);
            this.tvTimeMine.setVisibility(tvTimeMineVisibility);
            // The whole item, which may be null, is handed to ChatItem.bindMessage to fill the
            // message view.
            io.calranex.base.dto.chat.ChatItem.bindMessage(this.tvMessage, chatItem);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeOther, chatItemTimeStr);
            this.tvTimeOther.setVisibility(tvTimeOtherVisibility);
            this.tvFailed.setVisibility(tvFailedVisibility);
            // The date text comes from getDateRelativeStr, called with the root view's context.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, chatItemDateRelativeStr);
            this.tvDate.setVisibility(tvDateVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full refresh, because the callback object is created once and
            // never replaced.
            this.llMessageRoot.setOnClickListener(mOnOptionsClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean listenerNotNull = false;
        BaseConversationContract.ActionListener listener = mListener;
        // Reads the item and the listener at tap time. With no listener the tap is dropped, and a
        // null item is passed on as it is.
        ChatItem chatItem = mChatItem;

        listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onOptionsMenuClicked(chatItem);
        }
    }
    @NonNull
    public static ItemChatbubbleMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChatbubbleMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemChatbubbleMessageBinding>inflate(inflater, dating.R.layout.item_chatbubble_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChatbubbleMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChatbubbleMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the bubble layout with no parent and without attaching, then validates the
        // result through bind.
        return bind(inflater.inflate(dating.R.layout.item_chatbubble_message, null, false), bindingComponent);
    }
    @NonNull
    public static ItemChatbubbleMessageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChatbubbleMessageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must name the chat-bubble layout; a view from any other layout throws
        // here.
        if (!"layout/item_chatbubble_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChatbubbleMessageBinding(bindingComponent, view);
    }
}
