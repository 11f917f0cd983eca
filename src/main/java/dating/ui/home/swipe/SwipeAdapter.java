/*
 * Supplies the cards of a swipe deck from a list of SwipeUser entries, where each entry's type
 * picks one of six card kinds and a null entry shows as a loading card. getView inflates a layout
 * for the type once, caches its data binding in a ViewHolder kept in the view's tag, and then
 * binds that type's data. The card kinds are a location prompt, a user profile with photo pager
 * and action buttons, an empty, offline or error card, and a loading ripple. Each profile card
 * hands its photo pager to a SwipeCardContainerView, so the adapter's parent must sit inside one.
 * The reversible flag feeds the profile binding and is cleared on every data-set refresh.
 */
package dating.ui.home.swipe;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.skyfishjy.library.RippleBackground;

import dating.R;
import dating.dto.SwipeUser;
import dating.widgets.SwipeCardContainerView;
import dating.widgets.SwipeVerticalViewPager;

import io.calranex.base.BR;
import io.calranex.base.BaseResourceHelper;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.User;
import io.calranex.base.utils.CollectionUtils;

import java.util.List;

public class SwipeAdapter extends BaseAdapter {
    /**
     * The view recycling uses type codes as indexes, so they must stay within 0 to 5 to match
     * getViewTypeCount; adding a type means raising that count.
     */
    public static final int TYPE_LOADING = 0;
    public static final int TYPE_REQUEST_LOCATION = 1;
    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_EMPTY = 3;
    public static final int TYPE_NO_INTERNET = 4;
    public static final int TYPE_ERROR = 5;

    private User userLogged;
    /**
     * Backing list, held as passed in without copying; null entries are allowed and count as
     * loading cards.
     */
    private List<SwipeUser> swipeUsers;
    private Context context;
    private BaseSwipeContract.OnSwipeListener listener;
    /**
     * Read into each profile card binding only at the next getView; notifyDataSetChanged resets it
     * to false.
     */
    private boolean reversible = false;

    SwipeAdapter(@NonNull Context context, List<SwipeUser> swipeUsers,
                 BaseSwipeContract.OnSwipeListener listener) {
        this.context = context;
        this.swipeUsers = swipeUsers;
        this.listener = listener;
        // The logged-in user is read once here, so a later change does not reach this adapter's
        // loading cards.
        userLogged = AppUserHelper.getInstance().getUser(context);
    }

    private View inflateView(ViewGroup parent, int viewType) {
        int layoutId;
        // EMPTY, NO_INTERNET and ERROR share one layout and differ only by bound variables; any
        // unknown type falls back to the loading layout.
        switch (viewType) {
            case TYPE_REQUEST_LOCATION:
                layoutId = R.layout.item_swipe_request_location;
                break;
            case TYPE_CONTENT:
                layoutId = R.layout.item_swipe_user;
                break;
            case TYPE_EMPTY:
            case TYPE_NO_INTERNET:
            case TYPE_ERROR:
                layoutId = R.layout.item_swipe_error;
                break;
            case TYPE_LOADING:
            default:
                layoutId = R.layout.item_swipe_loading;
                break;
        }
        // Inflated with attachToRoot false so the container decides when to add the view.
        return LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        int viewType = getItemViewType(position);

        ViewHolder holder;
        // A fresh view gets its binding once; a recycled view must carry a ViewHolder in its tag
        // from this method, and its layout must match the current type for the bindings below to
        // fit.
        if (view == null) {
            view = inflateView(parent, viewType);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        switch (viewType) {
            case TYPE_REQUEST_LOCATION:
                TextView tvMessage = view.findViewById(R.id.tv_message);
                tvMessage.setText(context.getString(R.string.message_enable_location, context.getString(R.string.app_name)));
                ImageView ivIcon = view.findViewById(R.id.iv_icon);
                ivIcon.setImageResource(BaseResourceHelper.getInstance().getIconEnableLocation());

                view.findViewById(R.id.bt_enable).setOnClickListener(view1 -> {
                    if (listener != null) {
                        listener.onEnableLocationClicked();
                    }
                });
                break;
            case TYPE_CONTENT:
                SwipeUser swipeUser = getItem(position);
                // A missing entry or user leaves the card unbound, though executePendingBindings
                // still runs below.
                if (swipeUser == null || swipeUser.getUser() == null) {
                    break;
                }
                User user = swipeUser.getUser();

                SwipeVerticalViewPager viewPager = view.findViewById(R.id.vp_photo);

                // The reverse button view is stored on the entry itself, so code holding the entry
                // can reach that button.
                swipeUser.setBtReverse(view.findViewById(R.id.iv_reverse));

                holder.getBinding().setVariable(BR.swipeUser, swipeUser);
                holder.getBinding().setVariable(BR.reversible, reversible);
                holder.getBinding().setVariable(BR.viewpager, viewPager);
                // The listener is bound only when the user has at least one profile photo; a user
                // with an empty photo list gets no listener on this pass.
                if (user.getProfilePhotos() != null && !CollectionUtils.isEmpty(user.getProfilePhotos().getItems()))
                    holder.getBinding().setVariable(BR.listener, listener);

                ((SwipeCardContainerView) parent.getParent()).setViewPager(viewPager);
                // The four shadow layouts are laid out again after binding so their shadows match
                // the new content.
                updateShadowRendering(view.findViewById(R.id.sl_reverse));
                updateShadowRendering(view.findViewById(R.id.sl_ignore));
                updateShadowRendering(view.findViewById(R.id.sl_like));
                updateShadowRendering(view.findViewById(R.id.sl_super_like));
                break;
            case TYPE_EMPTY:
            case TYPE_NO_INTERNET:
            case TYPE_ERROR:
                holder.binding.setVariable(BR.viewType, viewType);
                // The offline card keeps the layout's default title (no internet).
                holder.binding.setVariable(BR.title, viewType == TYPE_EMPTY ? context.getString(R.string.swipe_empty_title)
                        : viewType == TYPE_ERROR ? context.getString(R.string.swipe_error_title) : null);
                holder.binding.setVariable(BR.listener, listener);
                break;
            case TYPE_LOADING:
            default:
                // Loading cards bind the logged-in user and restart the ripple on every bind,
                // recycled views included.
                holder.getBinding().setVariable(BR.userLogged, userLogged);

                RippleBackground loadingView = view.findViewById(R.id.rb_loading);
                loadingView.startRippleAnimation();
                break;
        }

        // Applies all variables now instead of on the next frame, so the returned view already
        // shows its data.
        holder.binding.executePendingBindings();
        return view;
    }

    @Override
    public int getCount() {
        // Null placeholders are counted too; the list itself must be non-null.
        return swipeUsers.size();
    }

    @Override
    public SwipeUser getItem(int position) {
        return swipeUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id shifts when earlier entries are removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry maps to TYPE_LOADING, so nulls in the list act as loading placeholders.
        SwipeUser swipeUser = getItem(position);
        return swipeUser != null ? swipeUser.getType() : TYPE_LOADING;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every type code from 0 to 5 that getItemViewType can return.
        return 6;
    }

    @Override
    public void notifyDataSetChanged() {
        // Every refresh hides the reverse option, so calling setReversible(true) before this has
        // no effect; it must be called after.
        setReversible(false);
        super.notifyDataSetChanged();
    }

    public void setReversible(boolean reversible) {
        this.reversible = reversible;
    }

    /**
     * Forces a shadow layout view to lay out and render again.
     *
     * @param view A shadow layout view
     */
    private void updateShadowRendering(@Nullable View view) {
        // A layout without the id yields null here, which is skipped.
        if (view != null) {
            view.requestLayout();
        }
    }

    /**
     * Keeps the view's data binding, so DataBindingUtil.bind runs once per inflated view and not
     * on every getView.
     */
    class ViewHolder {
        private ViewDataBinding binding;

        ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
