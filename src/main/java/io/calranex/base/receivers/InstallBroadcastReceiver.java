/*
 * Reports the Play Store install-referrer broadcast to Google Analytics as campaign parameters on
 * a screen-view hit. Other actions, or a tracker resource id of 0, only produce the action log
 * line.
 */
package io.calranex.base.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.calranex.base.AppConfig;
import io.calranex.base.BaseResourceHelper;

public class InstallBroadcastReceiver extends BroadcastReceiver {


    private static final String INSTALL_REFERRER_ACTION = "com.android.vending.INSTALL_REFERRER";
    private static final String REFERRER = "referrer";
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "Action: " + action);
        // A resource id of 0 means no global tracker is configured, so reporting is skipped.
        int GA_GLOBAL_TRACKER = BaseResourceHelper.getInstance().getGAGlobalTracker();
        if (INSTALL_REFERRER_ACTION.equals(action) && GA_GLOBAL_TRACKER != 0) {

            // String concatenation turns a missing extra into the text null instead of a null
            // reference.
            String referrer = "" + intent.getStringExtra(REFERRER);
            Log.d(TAG, "Referrer: " + referrer);

            // A new tracker is created from the configured resource for each broadcast, and the
            // hit's screen name is this class's simple name.
            Tracker appTracker = GoogleAnalytics.getInstance(context).newTracker(GA_GLOBAL_TRACKER);
            appTracker.setScreenName(TAG);
            // setCampaignParamsFromUrl reads campaign fields from a URL, so the referrer is
            // appended, as received, to a Play Store details URL for this application id.
            String campaign = "https://play.google.com/store/apps/details?id=" + AppConfig.APPLICATION_ID + "&referrer=" + referrer;

            appTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCampaignParamsFromUrl(campaign)
                    .build());
        }
    }
}
