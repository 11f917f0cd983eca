/*
 * RecyclerView adapter that binds each SectionData item and the shared click listener into the
 * item layout through data binding. It also paints each row's check icon with the accent gradient.
 * The two colors are resolved once in the constructor. The list is held by reference, and
 * getItemCount reads its size on each call.
 */
package dating.ui.welcome.firstupdate.section;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dating.R;

import io.calranex.base.BR;
import io.calranex.base.utils.GraphicUtils;

import java.util.List;

public class SectionDataAdapter extends RecyclerView.Adapter<SectionDataAdapter.ViewHolder> {

    private @ColorInt int accentStart;
    private @ColorInt int accentEnd;

    private Context context;
    private List<SectionData> sectionDataList;
    private ActionListener listener;

    public SectionDataAdapter(Context context,
                              List<SectionData> sectionDataList,
                              ActionListener listener) {
        this.context = context;
        this.sectionDataList = sectionDataList;
        this.listener = listener;

        // Resolving the colors once here avoids looking them up on every bind.
        accentStart = ContextCompat.getColor(context, R.color.accent_start);
        accentEnd = ContextCompat.getColor(context, R.color.accent_end);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflate the layout
        View view = inflater.inflate(R.layout.item_profile_update_section, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // binding variable ids of the item layout
        holder.binding.setVariable(BR.sectionData, sectionDataList.get(position));
        holder.binding.setVariable(BR.listener, listener);

        // Applies the new values immediately, so a recycled row does not briefly show the previous
        // item's data.
        holder.binding.executePendingBindings();

        // The drawable is rebuilt on every bind, including for recycled rows.
        ImageView ivCheck = holder.binding.getRoot().findViewById(R.id.iv_check);
        ivCheck.setImageDrawable(
                GraphicUtils.buildDrawableStateNormal(context, R.drawable.ic_check, accentStart, accentEnd)
        );
    }

    @Override
    public int getItemCount() {
        return sectionDataList.size();
    }

    public interface ActionListener {
        void onItemClicked(SectionData item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding once per holder means onBindViewHolder only swaps variables and does not
            // look up views again.
            binding = DataBindingUtil.bind(itemView);
        }
    }

}
