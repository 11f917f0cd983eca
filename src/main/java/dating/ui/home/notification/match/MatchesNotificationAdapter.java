/*
 * Binds the matches list to a RecyclerView. Normal items inflate a match row, and items flagged
 * isLoadMore inflate a load-more row. Content rows are filled through the data binding variables
 * notificationItem and listener. The adapter reads the list it was given directly, so changes made
 * by the list's owner show after a notify call.
 */
package dating.ui.home.notification.match;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;

import io.calranex.base.BR;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.ui.home.notification.base.BaseNotificationTabContract;

import java.util.List;

public class MatchesNotificationAdapter extends RecyclerView.Adapter<MatchesNotificationAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. The owner changes it, and getItemCount reflects those
     * changes.
     */
    private List<NotificationItem> matches;
    private BaseNotificationTabContract.ActionListener listener;

    MatchesNotificationAdapter(List<NotificationItem> matches, BaseNotificationTabContract.ActionListener listener) {
        this.matches = matches;
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind needs both row layouts to be data binding layouts.
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    /**
     * Row types returned by getItemViewType and used to pick the layout in onCreateViewHolder.
     */
    private final int TYPE_CONTENT = 0;
    private final int TYPE_LOAD_MORE = 1;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTENT) {
            View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_match, parent, false);
            return new ViewHolder(itemLayout);
        }

        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false);
        return new ViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Load-more rows get no variables; only their pending bindings are run.
        if (getItemViewType(position) == TYPE_CONTENT) {
            // data binding variable ids for the item and the action listener
            holder.getBinding().setVariable(BR.notificationItem, matches.get(position));
            holder.getBinding().setVariable(BR.listener, listener);
        }

        // Runs bindings now rather than on the next frame, so the row shows its new item as soon
        // as it is bound.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the item's own isLoadMore flag, so a placeholder at any position
        // gets the load-more layout.
        if (matches.size() > 0 && matches.get(position).isLoadMore()) return TYPE_LOAD_MORE;

        return TYPE_CONTENT;
    }
}
