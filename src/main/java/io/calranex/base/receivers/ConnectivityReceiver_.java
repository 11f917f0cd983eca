/*
 * Sets the inherited app field to the BaseApp_ singleton on each broadcast, then delegates to
 * ConnectivityReceiver.
 */
package io.calranex.base.receivers;

import android.content.Context;
import android.content.Intent;

import io.calranex.base.BaseApp_;

public final class ConnectivityReceiver_ extends ConnectivityReceiver {

    private void init_(Context context) {
        app = BaseApp_.getInstance();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Must come first so the parent's handling finds app set.
        init_(context);
        super.onReceive(context, intent);
    }
}
