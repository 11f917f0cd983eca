/*
 * Lays out the hot-users grid. For a user who is not premium, it puts the logged-in user first as
 * an extra cell with a spotlight badge. getItem, getItemCount and getItemViewType all shift
 * positions by one in that case, and onBindViewHolder relies on the same shift to style position
 * 0. The cached userLogged decides the shift, so updateUserLogged must run before any count or
 * bind; the constructor calls it.
 */
package dating.ui.home.discovery.hot;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dating.R;

import io.calranex.base.BR;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.User;
import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabAdapter;
import io.calranex.base.utils.GraphicUtils;

import java.util.List;

public class HotAdapter extends BaseDiscoveryTabAdapter {
    /**
     * Read by every count, lookup and bind, so it must be set before the grid is shown.
     */
    protected User userLogged;

    public HotAdapter(Context context, int columnSpan, List<User> users) {
        super(context, columnSpan, users);
        updateUserLogged();
    }

    @Override
    public void initItemSize(int columnSpan) {
        defaultPadding = context.getResources().getDimensionPixelSize(R.dimen.discovery_item_margin);
        super.initItemSize(columnSpan);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        switch (viewType) {
            // View type TYPE_LOAD_MORE is the load-more row, matching getItemViewType for loading items.
            case TYPE_LOAD_MORE:
                layoutId = R.layout.item_load_more;
                break;
            default:
                layoutId = R.layout.item_discovery_hot;
                break;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CONTENT) {
            // Only the added own-user cell gets the add-me overlay; for a premium user, position 0
            // is an ordinary hot user. Example: non-premium with 3 hot users gives 4 cells, where
            // position 0 is the own cell and position 1 is users.get(0).
            boolean isNonPremiumUser = position == 0 && !userLogged.isPremium();
            // binding variable ids for the non-premium flag and the image width
            holder.getBinding().setVariable(BR.showAddMeHere, isNonPremiumUser);
            holder.getBinding().setVariable(BR.widthAvatar, widthImage);

            if (isNonPremiumUser) {
                int colorStart = ContextCompat.getColor(context, R.color.accent_start);
                int colorEnd = ContextCompat.getColor(context, R.color.accent_end);
                ImageView ivSpotlight = holder.getBinding().getRoot().findViewById(R.id.iv_spotlight);
                ivSpotlight.setImageDrawable(GraphicUtils.buildDrawableStateNormal(context, R.drawable.ic_spotlight, colorStart, colorEnd));
            }
        }
        // Pending bindings are applied now, so the views carry these values before the base
        // binding runs.
        holder.getBinding().executePendingBindings();
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        //add 1 for user logged
        int count = !userLogged.isPremium() && !users.isEmpty() ? 1 : 0;
        return users.size() + count;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the shifted item, so the own cell is a content cell unless that user
        // object reports loading.
        return getItem(position).isLoading() ? TYPE_LOAD_MORE : TYPE_CONTENT;
    }


    @Override
    protected User getItem(int position) {
        if (userLogged.isPremium()) {
            return users.get(position);
        } else {
            //add item for users logged to index 0
            return position == 0 ? userLogged : users.get(position - 1);
        }
    }

    /***************
     * Public APIs
     ***************/

    public void updateUserLogged() {
        // Without a context, the previous user is kept; call again after premium status changes so
        // the offset and badge follow.
        if (context != null) {
            this.userLogged = AppUserHelper.getInstance().getUser(context);
        }
    }
}
