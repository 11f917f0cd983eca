/*
 * Binds each blocked user to a row, and shows a load-more row wherever a user in the list reports
 * isLoading(). The list is the caller's own object, not a copy, so changes the presenter makes
 * appear after a notify call.
 */
package io.calranex.base.ui.home.myprofile.settings.blockedusers;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.BR;
import io.calranex.base.R;
import io.calranex.base.dto.User;

import java.util.List;

class BlockedUsersAdapter extends RecyclerView.Adapter<BlockedUsersAdapter.ViewHolder> {

    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_LOAD_MORE = 1;

    private List<User> users;
    private BlockedUsersContract.ActionListener listener;

    BlockedUsersAdapter(List<User> users, BlockedUsersContract.ActionListener listener) {

        this.listener = listener;
        this.users = users;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == TYPE_CONTENT ? R.layout.item_blocked_users : R.layout.item_load_more, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Load-more rows get no variables; they only get the pending-bindings flush.
        if (getItemViewType(position) == TYPE_CONTENT) {
            User user = users.get(position);
            // BR.listener lets the row layout call onItemBlockClicked.
            holder.binding.setVariable(BR.user, user);
            holder.binding.setVariable(BR.listener, listener);
        }

        // Applies the bindings now rather than on the next frame, so a recycled row does not show
        // the previous user.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, [A, B, placeholder] gives types 0, 0, 1. The size check makes an empty list
        // yield the content type, though getItemCount is 0 then.
        return users.size() > 0 && users.get(position).isLoading() ? TYPE_LOAD_MORE : TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
