// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (push service that can't be reached
// here); only the members this app calls. The push host is the local stand-in server: poll(context) is the device's
// connection to it. It fetches the pushes queued for this device's token (FirebaseInstanceId) from
// <fcm.endpoint><token> (system property fcm.endpoint, e.g. http://localhost:8080/fcm/; unset = no push host) and
// hands each to deliver(context, data). deliver starts the app's service declared for the action
// com.google.firebase.MESSAGING_EVENT with the data as string extras; the service hands them to onMessageReceived as
// a RemoteMessage on a background thread, as Firebase does, then stops.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {

    private static final String TAG = "FirebaseMessaging";
    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    /** Runs onMessageReceived, one push after the other, off the main thread. */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Firebase-Messaging");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Fetches the pushes the push host holds for this device and delivers each; returns how many. Network
     * errors count as no pushes (the device is offline).
     */
    public static int poll(Context context) {
        String endpoint = System.getProperty("fcm.endpoint");
        if (endpoint == null || endpoint.isEmpty()) return 0;
        int count = 0;
        try {
            URL url = new URL(endpoint + URLEncoder.encode(FirebaseInstanceId.getInstance().getToken(), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(5000);
            try {
                if (connection.getResponseCode() != 200) return 0;
                JSONArray pushes = new JSONArray(read(connection.getInputStream()));
                for (int i = 0; i < pushes.length(); i++) {
                    JSONObject push = pushes.getJSONObject(i);
                    Map<String, String> data = new HashMap<>();
                    for (Iterator<String> keys = push.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        data.put(key, push.getString(key));
                    }
                    if (deliver(context, data)) count++;
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "No pushes fetched: " + e);
        }
        return count;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Sends a push with this data payload to the service the app declares for MESSAGING_EVENT. Returns false if
     * the app declares none.
     */
    public static boolean deliver(Context context, Map<String, String> data) {
        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            Log.w(TAG, "No service declared for " + ACTION_MESSAGING_EVENT);
            return false;
        }
        intent.setClassName(context.getPackageName(), services.get(0).serviceInfo.name);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.startService(intent);
        return true;
    }

    /**
     * Called for every push the service receives.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Map<String, String> data = new HashMap<>();
        boolean push = intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction());
        if (push) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    String value = extras.getString(key);
                    if (value != null) {
                        data.put(key, value);
                    }
                }
            }
        }
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                if (push) onMessageReceived(new RemoteMessage(data));
            } finally {
                main.post(() -> stopSelf(startId));
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
