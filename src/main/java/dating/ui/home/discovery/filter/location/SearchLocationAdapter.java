package dating.ui.home.discovery.filter.location;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.location.Address;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;

import io.calranex.base.BR;

import java.util.List;

/**
 * Rows of found or recent addresses. Keeps the list it is given, not a copy: the presenter
 * refills that list and the screen then calls notifyDataSetChanged.
 */
class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.ViewHolder> {

    private List<Address> addresses;
    private SearchLocationContract.ActionListener listener;

    SearchLocationAdapter(List<Address> addresses, SearchLocationContract.ActionListener listener) {
        this.addresses = addresses;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_location, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // binding variable ids of the item layout: 3 address, 17 listener
        holder.binding.setVariable(BR.address, addresses.get(position));
        holder.binding.setVariable(BR.listener, listener);
        // Applied at once, so a recycled row does not show the previous address before layout.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
