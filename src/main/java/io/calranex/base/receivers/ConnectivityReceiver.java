package io.calranex.base.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.calranex.base.BaseApp;
import io.calranex.base.BaseForeground;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.xmpp.chatservice.XMPPHandler;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EReceiver;

/**
 * Network changes: when the network is back while the app is in the foreground, the chat
 * connection is brought up again. In the background the chat stays offline, as BaseForeground
 * leaves it.
 */
@EReceiver
public class ConnectivityReceiver extends BroadcastReceiver {

    @App
    BaseApp app;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Connectivity.isConnected(context) || BaseForeground.getInstance().isBackground()) {
            return;
        }
        if (app.getService() != null) {
            XMPPHandler xmppHandler = app.getService().getXmppHandler();
            if (xmppHandler != null) {
                xmppHandler.connectOrLogin();
            }
        }
    }
}
