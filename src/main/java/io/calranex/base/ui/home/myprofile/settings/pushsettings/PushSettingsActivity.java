/*
 * Shows the push-notification settings screen as a header bar above a RecyclerView filled by
 * PushSettingsAdapter. The presenter is injected in afterInject. afterView registers with the
 * EventBus before calling presenter.onCreate, and the presenter answers through initUI with the
 * parent settings and the list. The adapter passes switch changes to the presenter, and
 * refreshDataList redraws after the presenter changes the list. A REFRESH_TOKEN intent on the bus
 * makes the presenter reload.
 */
package io.calranex.base.ui.home.myprofile.settings.pushsettings;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import io.calranex.base.BaseApp;
import io.calranex.base.R;
import io.calranex.base.databinding.ActivitySettingsPushBinding;
import io.calranex.base.dto.setting.PushSetting;
import io.calranex.base.dto.setting.PushSettingsParent;
import io.calranex.base.ui.base.BaseActivity;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@DataBound
@EActivity(R.layout.activity_settings_push)
public class PushSettingsActivity extends BaseActivity implements PushSettingsContract.View {

	@Inject
	PushSettingsContract.Presenter presenter;

	@BindingObject ActivitySettingsPushBinding binding;

	private PushSettingsAdapter adapter;

	@Override
	public void afterInject() {
		((BaseApp) getApplication()).getBaseComponent().inject(this);
	}

	@Override
	public void afterView() {
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_30);
		// onRefreshLoadData reloads the list after a token refresh.
		EventBus.getDefault().register(this);
		presenter.onCreate(this, this);
	}

	@Override
	protected void onDestroy() {
		// Unregistering here stops bus events from reaching the presenter after it is destroyed.
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		presenter.onDestroy();
	}

	@Override
	public void initUI(@NonNull PushSettingsParent parent, @NonNull List<PushSetting> settings) {
		binding.headerBar.add(this).setTitle(R.string.settings_push_notification).setActionLeftIcon(R.drawable.ic_header_back);
		// The cast requires the injected presenter to implement ActionListener too; otherwise a
		// ClassCastException is thrown here.
		adapter = new PushSettingsAdapter(parent, settings, (PushSettingsContract.ActionListener) presenter);
		binding.rvPush.setLayoutManager(new LinearLayoutManager(this));
		binding.rvPush.setHasFixedSize(true);
		binding.rvPush.setAdapter(adapter);
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the closing animation mirrors the one applied in afterView.
		overridePendingTransition(R.anim.slide_in_left_30, R.anim.slide_out_right);
	}

	@Override
	public void refreshDataList() {
		adapter.notifyDataSetChanged();
	}

	@Subscribe
	public void onRefreshLoadData(Intent mIntent) {
		if ("REFRESH_TOKEN".equals(mIntent.getAction())) {
			presenter.onRefreshLoadData();
		}
	}

}
