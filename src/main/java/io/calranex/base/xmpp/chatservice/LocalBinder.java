/*
 * Hands bound clients the service object through a weak reference; getService returns null once
 * the service has been garbage-collected.
 */
package io.calranex.base.xmpp.chatservice;

import android.os.Binder;

import java.lang.ref.WeakReference;

public class LocalBinder<S> extends Binder {
    private final WeakReference<S> mService;

    public LocalBinder(S service){
        mService = new WeakReference<S>(service);
    }

    public S getService(){
        return mService.get();
    }
}
