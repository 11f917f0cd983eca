/*
 * Adapts the visitor notification list to a RecyclerView. When the user is not premium, it adds a
 * become-premium header row at position 0. Every row position is mapped back to the list by
 * subtracting that header offset, and items whose isLoadMore is true show a load-more row. The
 * list is held by reference, so changes made by the caller appear after notifyDataSetChanged.
 */
package io.calranex.base.ui.home.notification.visitor;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.BR;
import io.calranex.base.R;
import io.calranex.base.dto.notification.NotificationItem;

import java.util.List;

public class VisitorsNotificationAdapter extends RecyclerView.Adapter<VisitorsNotificationAdapter.ViewHolder> {

    private final int TYPE_HEADER = 0;
    private final int TYPE_CONTENT = 1;
    private final int TYPE_LOAD_MORE = 2;

    private List<NotificationItem> visitors;
    private boolean premium;
    private VisitorsNotificationContract.ActionListener listener;

    private int notificationType;

    public VisitorsNotificationAdapter(List<NotificationItem> visitors, boolean premium, int notificationType, VisitorsNotificationContract.ActionListener listener) {
        this.visitors = visitors;
        this.premium = premium;
        this.listener = listener;
        this.notificationType = notificationType;
    }

    @Override
    public VisitorsNotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case TYPE_HEADER:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_become_premium_view, parent, false);
                break;

            case TYPE_LOAD_MORE:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false);
                break;

            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_visitor, parent, false);
                break;
        }

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VisitorsNotificationAdapter.ViewHolder holder, int position) {
        // Only content rows get a notification item, while header and load-more rows bind only the
        // premium flag, listener and type. For example, a non-premium user at position 3 binds
        // visitors.get(2).
        if (getItemViewType(position) == TYPE_CONTENT) {
            holder.binding.setVariable(BR.notification, premium ?
                    visitors.get(position) : visitors.get(position - 1));
        }
        holder.binding.setVariable(BR.premium, premium);
        holder.binding.setVariable(BR.listener, listener);
        holder.binding.setVariable(BR.notificationType, notificationType);
        // Applies the bindings immediately rather than on the next frame, so a recycled row
        // doesn't briefly show its old data.
        holder.binding.executePendingBindings();
    }

    /**
     * For example, 5 visitors give 6 rows for a non-premium user and 5 rows for a premium one.
     */
    @Override
    public int getItemCount() {
        // plus the header for non-premium users
        return visitors.size() + (premium ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && !premium) {
            return TYPE_HEADER;
        } else if (visitors.size() > 0 && visitors.get(position - (premium ? 0 : 1)).isLoadMore()) {
            return TYPE_LOAD_MORE;
        } else {
            return TYPE_CONTENT;
        }
    }

    /**
     * Does not notify the adapter, so callers must call notifyDataSetChanged afterwards, as
     * refreshDataList in the fragment does.
     */
    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public ViewHolder(View itemHeaderView) {
            super(itemHeaderView);
            // Binds whichever of the three layouts was inflated, so the setVariable calls in
            // onBindViewHolder work for every row type.
            binding = DataBindingUtil.bind(itemHeaderView);
        }
    }
}
