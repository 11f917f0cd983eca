package io.calranex.base.ui.home.chat;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.BR;
import io.calranex.base.dto.chat.ChatItem;

import java.util.List;

/**
 * One row per conversation, bound to its last chat item and the list's action listener. The list
 * is kept by reference, so changes the presenter makes to it show after a notify. Subclasses give
 * the row layout.
 */
public abstract class BaseConversationListAdapter extends RecyclerView.Adapter<BaseConversationListAdapter.ViewHolder> {

    protected List<ChatItem> chatItems;
    protected BaseConversationListContract.ActionListener listener;

    public BaseConversationListAdapter(List<ChatItem> chatItems, BaseConversationListContract.ActionListener listener) {
        this.chatItems = chatItems;
        this.listener = listener;
    }

    /**
     * Layout of a conversation row, with the variables chatItem and listener.
     */
    @LayoutRes
    protected abstract int itemLayout();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout(), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getBinding().setVariable(BR.chatItem, chatItems.get(position));
        holder.getBinding().setVariable(BR.listener, listener);
        // Applied now so a recycled row does not briefly show the previous conversation.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return chatItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
