/*
 * Lays out the nearby discovery grid, where each entry in the users list becomes either a user
 * tile or a load-more row. getItemViewType picks the row by the user's isLoading flag, so a
 * placeholder User in the list is what produces the spinner row. Content tiles get the computed
 * image width through their data binding before the base class binds the rest.
 */
package dating.ui.home.discovery.nearby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.R;

import io.calranex.base.BR;
import io.calranex.base.dto.User;
import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabAdapter;

import java.util.List;

public class NearbyAdapter extends BaseDiscoveryTabAdapter {
    public NearbyAdapter(Context context, int columnSpan, List<User> users) {
        super(context, columnSpan, users);
    }

    @Override
    public void initItemSize(int deviceWidth) {
        // Set ahead of super.initItemSize so that any use of defaultPadding during that size
        // computation already holds the nearby item margin.
        defaultPadding = context.getResources().getDimensionPixelSize(R.dimen.discovery_item_margin);
        super.initItemSize(deviceWidth);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // TYPE_LOAD_MORE is the load-more row; any other type inflates the normal nearby item.
        switch (viewType) {
            case TYPE_LOAD_MORE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discovery_nearby, parent, false);
                break;
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Only content rows get the width variable; load-more rows go straight to the base
        // binding.
        if (viewType == TYPE_CONTENT) {
            // 40 is the generated binding id of the item width variable
            holder.getBinding().setVariable(BR.widthAvatar, widthImage);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including a loading placeholder, because it sits in the same list as
        // the real users.
        return users.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isLoading() ? TYPE_LOAD_MORE : TYPE_CONTENT;
    }

    @Override
    protected User getItem(int i) {
        return users.get(i);
    }
}
