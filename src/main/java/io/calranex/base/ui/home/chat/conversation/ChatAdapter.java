/*
 * Feeds a RecyclerView of chat items. It picks a layout for each item from that item's message
 * type and binds the item and the action listener into it through data binding. getItemViewType
 * supplies the type, onCreateViewHolder maps it to a layout, and onBindViewHolder checks the same
 * type to skip the load-more row. The list passed to the constructor is held by reference, so the
 * caller must notify the adapter after changing it.
 */
package io.calranex.base.ui.home.chat.conversation;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.BR;
import io.calranex.base.R;
import io.calranex.base.dto.chat.ChatItem;

import java.util.List;

class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private BaseConversationContract.ActionListener listener;
    /**
     * Same list object the caller passed in; its size is the item count and its indexes are the
     * adapter positions.
     */
    private List<ChatItem> chatItems;

    ChatAdapter(List<ChatItem> chatItems, BaseConversationContract.ActionListener listener) {
        this.listener = listener;
        this.chatItems = chatItems;
    }

    @Override
    public ChatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // TYPE_TEXT is a text bubble and TYPE_PHOTO a photo bubble. Every other type gets the load-more
        // layout.
        switch (viewType) {
            case ChatItem.TYPE_TEXT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatbubble_message, parent, false);
                break;
            case ChatItem.TYPE_PHOTO:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatbubble_photo, parent, false);
                break;
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false);
                break;
        }
        return new ChatAdapter.ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(ChatAdapter.ViewHolder holder, int position) {
        // view type TYPE_LOAD_MORE is the load-more item, which has nothing to bind
        if (getItemViewType(position) != ChatItem.TYPE_LOAD_MORE) {
            holder.binding.setVariable(BR.chatItem, chatItems.get(position));
            holder.binding.setVariable(BR.listener, listener);
            holder.binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return chatItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the item; for example, an item whose getMessageType()
        // returns ChatItem.TYPE_PHOTO inflates item_chatbubble_photo.
        return chatItems.get(position).getMessageType();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        ViewHolder(View itemView, int messageType) {
            super(itemView);
            // bind only works on a data-binding layout; onBindViewHolder relies on this binding to
            // set chatItem and listener.
            binding = DataBindingUtil.bind(itemView);
        }

    }
}
