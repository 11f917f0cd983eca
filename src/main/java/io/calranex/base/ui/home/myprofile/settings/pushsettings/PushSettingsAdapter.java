/*
 * Lists push settings under a single header row. Position 0 shows the PushSettingsParent and each
 * later position shows the setting at position minus one, so the item count is the list size plus
 * one. Rows are bound through data-binding variables, and content rows also receive the shared
 * listener.
 */
package io.calranex.base.ui.home.myprofile.settings.pushsettings;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.BR;
import io.calranex.base.R;
import io.calranex.base.dto.setting.PushSetting;
import io.calranex.base.dto.setting.PushSettingsParent;

import java.util.List;

class PushSettingsAdapter extends RecyclerView.Adapter<PushSettingsAdapter.ViewHolder> {

	private final static int TYPE_HEADER = 0;
	private final static int TYPE_CONTENT = 1;
	private PushSettingsContract.ActionListener listener;
	private PushSettingsParent pushSettingsParent;
	private List<PushSetting> pushSettings;

	class ViewHolder extends RecyclerView.ViewHolder {

		private ViewDataBinding binding;

		ViewHolder(View itemView) {
			super(itemView);
			binding = DataBindingUtil.bind(itemView);
		}

	}

	PushSettingsAdapter(PushSettingsParent parent, List<PushSetting> pushSettings, PushSettingsContract.ActionListener listener) {
		this.listener = listener;
		this.pushSettingsParent = parent;
		this.pushSettings = pushSettings;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
			.inflate(viewType == TYPE_CONTENT ? R.layout.item_push_settings : R.layout.item_push_settings_header,
				parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		switch (getItemViewType(position)) {
			case TYPE_CONTENT:
				PushSetting pushSetting = pushSettings.get(position - 1);
				// Flags the last setting as the bottom item. With 3 settings getItemCount is 4, so
				// only position 3 (index 2) gets true. The flag is written on the shared object at
				// every bind.
				pushSetting.setBottomItem(position == (getItemCount() - 1));
				holder.binding.setVariable(BR.listener, listener);
				holder.binding.setVariable(BR.push, pushSetting);
				break;
			case TYPE_HEADER:
				holder.binding.setVariable(BR.pushSettingsParent, pushSettingsParent);
				break;
		}
		// Applies the variables at once so a recycled row does not briefly show the previous
		// item's values.
		holder.binding.executePendingBindings();
	}

	@Override
	public int getItemCount() {
		return pushSettings.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_HEADER : TYPE_CONTENT;
	}

}
