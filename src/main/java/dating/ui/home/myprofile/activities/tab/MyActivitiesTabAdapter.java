/*
 * Adapts a list of Activity items for a RecyclerView. An entry whose isLoading() is true is drawn
 * as a load-more row, and every other entry as a user row. The adapter reads the caller's list
 * directly, so whoever owns the list changes it and then triggers notifyDataSetChanged. The same
 * click listener is bound into every row.
 */
package dating.ui.home.myprofile.activities.tab;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;
import dating.dto.Activity;

import io.calranex.base.BR;

import java.util.List;

public class MyActivitiesTabAdapter extends RecyclerView.Adapter<MyActivitiesTabAdapter.ViewHolder> {

    /**
     * Held by reference rather than copied, so adds and removes by the owner show up after the
     * next notify call.
     */
    private List<Activity> activities;
    private MyActivitiesTabContract.ActionListener listener;

    private final int TYPE_CONTENT = 0;
    private final int TYPE_LOAD_MORE = 1;

    public MyActivitiesTabAdapter(List<Activity> data, MyActivitiesTabContract.ActionListener listener) {
        this.activities = data;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType; both layouts are bound through the same BR
        // variables in onBindViewHolder.
        int layoutId = viewType == TYPE_LOAD_MORE ? R.layout.item_load_more : R.layout.item_my_activities;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Data binding variable ids for the activity item and the click listener
        holder.getBinding().setVariable(BR.activity, activities.get(position));
        // Set on load-more rows too; data binding ignores a variable that the inflated layout does
        // not declare.
        holder.getBinding().setVariable(BR.listener, listener);
        // Applies the values immediately rather than on the next frame, so a recycled row never
        // briefly shows the previous item's data.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, if the owner appends a loading placeholder as entry 10, position 10 maps to
        // TYPE_LOAD_MORE and positions 0 to 9 map to TYPE_CONTENT.
        return activities.size() > 0 && activities.get(position).isLoading() ? TYPE_LOAD_MORE : TYPE_CONTENT;
    }

    //===========================//
    //         Nested class      //
    //===========================//
    class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        ViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
