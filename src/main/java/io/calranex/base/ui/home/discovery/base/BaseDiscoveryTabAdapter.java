/*
 * Base adapter for a staggered grid of users with an optional full-width load-more row. The
 * constructor stores the user list and computes widthImage from the screen width and column count.
 * Subclasses supply getItem and the layouts, while onBindViewHolder binds the user and listener
 * into content rows. Each ViewHolder sets its own full-span flag from its view type.
 */
package io.calranex.base.ui.home.discovery.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import io.calranex.base.BR;
import io.calranex.base.dto.User;
import io.calranex.base.helpers.Helpers;

import java.util.List;

public abstract class BaseDiscoveryTabAdapter extends RecyclerView.Adapter<BaseDiscoveryTabAdapter.ViewHolder> {

    protected static final int TYPE_CONTENT = 0;
    protected static final int TYPE_LOAD_MORE = 1;

    protected Context context;
    protected BaseDiscoveryTabContract.ActionListener listener;
    protected List<User> users;

    protected int widthImage = 0;
    protected int defaultPadding = 0;

    public BaseDiscoveryTabAdapter(Context context, int columnSpan, List<User> users) {
        this.context = context;
        this.users = users;
        initItemSize(columnSpan);
    }

    /**
     * calculate item size base on device width
     */
    public void initItemSize(int columnSpan) {
        // Splits the screen width across columns after subtracting the gaps, so columnSpan must be
        // nonzero. With defaultPadding still 0 from the constructor, 1080 px and 2 columns give
        // 540; with padding 8 and 3 columns, (1080 - 32) / 3 = 349.
        widthImage = (Helpers.getWidth(context) - defaultPadding * 2 * (columnSpan - 1)) / columnSpan;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CONTENT) {
            holder.getBinding().setVariable(BR.listener, listener);
            holder.getBinding().setVariable(BR.user, getItem(position));
        }
        // Runs for every row type, so the load-more row's bindings are applied immediately too.
        holder.getBinding().executePendingBindings();
    }

    public void setListener(BaseDiscoveryTabContract.ActionListener listener) {
        this.listener = listener;
    }

    protected abstract User getItem(int position);

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // The cast requires the view to have been inflated against a RecyclerView using a
            // StaggeredGridLayoutManager, so its params are that layout manager's type.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            if (viewType == TYPE_CONTENT) {
                layoutParams.setFullSpan(false);
            } else {
                // Non-content rows, such as TYPE_LOAD_MORE, stretch across every column.
                layoutParams.setFullSpan(true);
            }
            itemView.setLayoutParams(layoutParams);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
