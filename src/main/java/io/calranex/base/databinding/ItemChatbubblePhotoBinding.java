/*
 * Binds a chat item and an action listener onto a photo chat bubble. The constructor caches the
 * eight tagged views and creates two click callbacks. Each setter stores its value, sets a dirty
 * bit and asks for a rebind. executeBindings later reads the item once and pushes gravity,
 * visibility, texts, the image and upload progress into the views. Dirty bits are read and cleared
 * under the instance lock, and taps go through _internalCallbackOnClick, which reads the listener
 * and item current at tap time.
 */
package io.calranex.base.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dating.R;

import io.calranex.base.helpers.BindingAdapterHelper;

/**
 * Implements the callback Listener so that both OnClickListener objects built in the constructor
 * route their taps back here, tagged with their source id.
 */
public class ItemChatbubblePhotoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no views looked up by id alone, so mapBindings finds every held view
     * through its binding tag.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout llBody;
    /**
     * Slot 0, the root; tapping it reports the item to onOptionsMenuClicked.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Time label shown only when the item is mine; it pairs with mboundView6, which shows the same
     * text in the opposite case.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Image view filled by ChatItem.bindImage; tapping it reports the item to onPhotoClicked.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Progress widget shown only while the item's imageChat reports processing, fed with its
     * processingPercent.
     */
    @NonNull
    private final io.calranex.base.widgets.CircularProgressBar mboundView5;
    /**
     * Time label shown only when the item is not mine.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Shown only when the item reports failed.
     */
    @NonNull
    private final TextView mboundView7;
    /**
     * Slot 1; shows the relative date text only when the item's showDate is true.
     */
    @NonNull
    public final TextView tvDate;
    // variables
    @Nullable
    private io.calranex.base.dto.chat.ChatItem mChatItem;
    /**
     * Read both by executeBindings and at tap time in _internalCallbackOnClick, so a newer
     * listener takes effect without a rebind.
     */
    @Nullable
    private io.calranex.base.ui.home.chat.conversation.BaseConversationContract.ActionListener mListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Source id 2, attached to the image view.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemChatbubblePhotoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills an array of 8 slots indexed by the number in each view's binding tag: slot 0 is
        // the root, 1 is tvDate, 2 is llBody and 3 to 7 are the remaining views, matching the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.llBody = (LinearLayout) bindings[2];
        // Clears the lookup tag now that the view is held in a field.
        this.llBody.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (io.calranex.base.widgets.CircularProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[1];
        this.tvDate.setTag(null);
        // Links the root back to this binding so DataBindingUtil can find it from the view.
        setRootTag(root);
        // listeners
        mCallback23 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback24 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind so the views are populated even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x4 alone; that bit passes both the 0x5
                // data mask and the 0x4 listener mask in executeBindings, so one pass binds
                // everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between a setter or invalidateAll and the next executeBindings, which clears
            // the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave the state untouched and return false, so the caller can tell the
        // variable was not taken.
        if (4 == variableId) {
            setChatItem((io.calranex.base.dto.chat.ChatItem) variable);
        }
        else if (17 == variableId) {
            setListener((io.calranex.base.ui.home.chat.conversation.BaseConversationContract.ActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which is inside the 0x5 mask, so the next pass rewrites every text,
     * visibility, gravity and the image.
     */
    public void setChatItem(@Nullable io.calranex.base.dto.chat.ChatItem ChatItem) {
        this.mChatItem = ChatItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public io.calranex.base.dto.chat.ChatItem getChatItem() {
        return mChatItem;
    }
    /**
     * Sets bit 0x2, which is in neither the 0x5 nor the 0x4 mask, so a listener change alone
     * updates no views; taps still reach the new listener because it is read at tap time.
     */
    public void setListener(@Nullable io.calranex.base.ui.home.chat.conversation.BaseConversationContract.ActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public io.calranex.base.ui.home.chat.conversation.BaseConversationContract.ActionListener getListener() {
        return mListener;
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter running during this pass sets its bit again
        // and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chatItemDateRelativeStr = null;
        // Local copies keep the whole pass on one item and listener even if a setter replaces them
        // meanwhile.
        io.calranex.base.dto.chat.ChatItem chatItem = mChatItem;
        io.calranex.base.ui.home.chat.conversation.BaseConversationContract.ActionListener listener = mListener;
        java.lang.String chatItemTimeStr = null;
        boolean chatItemIsMine = false;
        io.calranex.base.dto.chat.ImageChat chatItemImageChat = null;
        boolean chatItemIsFailed = false;
        boolean chatItemIsShowDate = false;

        // Runs when the item changed (0x1) or after invalidateAll (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item every value keeps its default: gravity LEFT, mboundView3 GONE,
                // mboundView6 VISIBLE, mboundView7 and tvDate GONE, progress 0 and hidden, texts
                // null, and bindImage still receives the null item.
                if (chatItem != null) {
                    // read chatItem.dateRelativeStr
                    chatItemDateRelativeStr = chatItem.getDateRelativeStr(getRoot().getContext());
                    // read chatItem.mine
                    chatItemIsMine = chatItem.isMine();
                    // read chatItem.timeStr
                    chatItemTimeStr = chatItem.getTimeStr();
                    // read chatItem.failed
                    chatItemIsFailed = chatItem.isFailed();
                    // read chatItem.showDate
                    chatItemIsShowDate = chatItem.isShowDate();
                    // read chatItem.imageChat
                    chatItemImageChat = chatItem.getImageChat();
                }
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
        }

        int llBodyAndroidGravity = 0;
        int mboundView3VISIBLEGONE = 0;
        boolean chatItemIsMineBoolean0 = false;
        int mboundView7VISIBLEGONE = 0;
        int tvDateVISIBLEGONE = 0;
        int mboundView6VISIBLEGONE = 0;
        int chatItemImageChatProcessingPercent = 0;
        boolean chatItemImageChatProcessing = false;
        int chatItemImageChatProcessingVISIBLEGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // read chatItem.mine ? android.view.Gravity.RIGHT : android.view.Gravity.LEFT
                llBodyAndroidGravity = ((chatItemIsMine) ? (android.view.Gravity.RIGHT) : (android.view.Gravity.LEFT));
                // read chatItem.mine ? View.VISIBLE : View.GONE
                mboundView3VISIBLEGONE = ((chatItemIsMine) ? (View.VISIBLE) : (View.GONE));
                // read !chatItem.mine
                chatItemIsMineBoolean0 = !chatItemIsMine;
                // read chatItem.failed ? View.VISIBLE : View.GONE
                mboundView7VISIBLEGONE = ((chatItemIsFailed) ? (View.VISIBLE) : (View.GONE));
                // read chatItem.showDate ? View.VISIBLE : View.GONE
                tvDateVISIBLEGONE = ((chatItemIsShowDate) ? (View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 0x5L) != 0) {
                if(chatItemIsMineBoolean0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            if ((dirtyFlags & 0x5L) != 0) {

                    // Without an imageChat, percent stays 0 and processing false, which hides the
                    // progress widget.
                    if (chatItemImageChat != null) {
                        // read chatItem.imageChat.processingPercent
                        chatItemImageChatProcessingPercent = chatItemImageChat.getProcessingPercent();
                        // read chatItem.imageChat.processing
                        chatItemImageChatProcessing = chatItemImageChat.isProcessing();
                    }
                if((dirtyFlags & 0x5L) != 0) {
                    if(chatItemImageChatProcessing) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // read !chatItem.mine ? View.VISIBLE : View.GONE
            mboundView6VISIBLEGONE = ((chatItemIsMineBoolean0) ? (View.VISIBLE) : (View.GONE));
            // read chatItem.imageChat.processing ? View.VISIBLE : View.GONE
            chatItemImageChatProcessingVISIBLEGONE = ((chatItemImageChatProcessing) ? (View.VISIBLE) : (View.GONE));
        }
        // Applies every value computed above in one block, so each view reflects the same item
        // snapshot.
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapterHelper.setLayoutGravity(this.llBody, llBodyAndroidGravity);
            this.mboundView3.setVisibility(mboundView3VISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, chatItemTimeStr);
            io.calranex.base.dto.chat.ChatItem.bindImage(this.mboundView4, chatItem);
            this.mboundView5.setVisibility(chatItemImageChatProcessingVISIBLEGONE);
            // The percent is pushed even when the widget is hidden, so it is current when
            // processing turns on.
            io.calranex.base.dto.chat.ChatItem.bindImageLoadingProgress(this.mboundView5, chatItemImageChatProcessingPercent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, chatItemTimeStr);
            this.mboundView6.setVisibility(mboundView6VISIBLEGONE);
            this.mboundView7.setVisibility(mboundView7VISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, chatItemDateRelativeStr);
            this.tvDate.setVisibility(tvDateVISIBLEGONE);
        }
        // The click callbacks are final and never change, so they are attached only on a full
        // invalidate and not on each item change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback23);
            this.mboundView4.setOnClickListener(mCallback24);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        io.calranex.base.ui.home.chat.conversation.BaseConversationContract.ActionListener listener = mListener;
        // chatItem
        io.calranex.base.dto.chat.ChatItem chatItem = mChatItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Source id 1 is the root and 2 is the image; a null listener drops the tap, while a null
        // item is passed on as is.
        switch(sourceId) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onOptionsMenuClicked(chatItem);
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onPhotoClicked(chatItem);
                }
                break;
            }
        }
    }
    @NonNull
    public static ItemChatbubblePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChatbubblePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding from the tagged root.
        return (ItemChatbubblePhotoBinding)android.databinding.DataBindingUtil.<ItemChatbubblePhotoBinding>inflate(inflater, R.layout.item_chatbubble_photo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChatbubblePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChatbubblePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the same tag check as bind.
        return bind(inflater.inflate(R.layout.item_chatbubble_photo, null, false), bindingComponent);
    }
    @NonNull
    public static ItemChatbubblePhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChatbubblePhotoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one from a different
        // layout, throws instead of being cast into wrong fields.
        if (!"layout/item_chatbubble_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChatbubblePhotoBinding(bindingComponent, view);
    }
}
