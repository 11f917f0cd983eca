package io.calranex.base.ui.store.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.BR;
import io.calranex.base.BaseResourceHelper;
import io.calranex.base.R;
import io.calranex.base.dto.InApp;

import java.util.List;

/**
 * One row per credit pack, then a footer row with the app's purchase-bottom layout. The list is
 * kept by reference, so items the caller adds show after a notify.
 */
public class CreditsAdapter extends RecyclerView.Adapter<CreditsAdapter.ViewHolder> {

    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_BOTTOM = 1;

    private List<InApp> products;
    private ActionListener listener;

    public CreditsAdapter(List<InApp> products, ActionListener listener) {
        this.products = products;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_CONTENT ? R.layout.item_credits
                : BaseResourceHelper.getInstance().getLayoutPurchaseBottom();
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CONTENT) {
            holder.binding.setVariable(BR.inApp, products.get(position));
        }
        holder.binding.setVariable(BR.listener, listener);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The footer is always there, even while no pack is loaded yet.
        return products.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < products.size() ? TYPE_CONTENT : TYPE_BOTTOM;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public interface ActionListener {

        /**
         * The price button of a pack was clicked.
         */
        void onItemClicked(@NonNull InApp product);

        /**
         * The footer asked how credits can be spent.
         */
        void onHowToSpendCreditsClicked();
    }
}
