/*
 * Turns the credit list into RecyclerView rows, choosing per item between a credit row and a
 * load-more row and handing the Credit to the row through the data-binding variable credit. The
 * list is held by reference, so changes the presenter makes appear after a notify call.
 */
package io.calranex.base.ui.store.history;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.BR;
import io.calranex.base.R;
import io.calranex.base.dto.Credit;

import java.util.List;

class HistoryCreditsAdapter extends RecyclerView.Adapter<HistoryCreditsAdapter.ViewHolder> {

    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_LOAD_MORE = 1;

    private List<Credit> credits;

    HistoryCreditsAdapter(List<Credit> credits) {
        this.credits = credits;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 inflates the credit row, anything else inflates
        // the load-more row.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == TYPE_CONTENT ? R.layout.item_credit_history : R.layout.item_load_more, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        setValue(holder, position);
    }

    @Override
    public int getItemCount() {
        return credits.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose isLoading is true, such as the placeholder the presenter appends, gets the
        // load-more type; every other item gets the content type.
        return credits.size() > 0 && credits.get(position).isLoading() ? TYPE_LOAD_MORE : TYPE_CONTENT;
    }

    private void setValue(ViewHolder holder, int position) {
        Credit credit = credits.get(position);
        // Both row types receive the Credit; a layout without a credit variable ignores it.
        holder.getBinding().setVariable(BR.credit, credit);
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        ViewHolder(View itemView) {
            super(itemView);
            // bind requires the view to come from a data-binding layout, which holds for both
            // inflated layouts.
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
