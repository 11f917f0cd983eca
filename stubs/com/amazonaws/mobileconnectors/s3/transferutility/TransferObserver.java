// Stand-in for the AWS SDK's transfer observer: hands a transfer's events to its listener on the
// main thread, and keeps the last state for a listener that is set after the transfer ended.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {

    private final int id;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TransferListener listener;
    private TransferState state = TransferState.IN_PROGRESS;
    private long bytesCurrent;
    private long bytesTotal;
    private Exception error;

    TransferObserver(int id) {
        this.id = id;
    }

    public void setTransferListener(TransferListener listener) {
        handler.post(() -> {
            this.listener = listener;
            synchronized (this) {
                if (bytesTotal > 0) {
                    listener.onProgressChanged(id, bytesCurrent, bytesTotal);
                }
                if (error != null) {
                    listener.onError(id, error);
                }
                if (state != TransferState.IN_PROGRESS) {
                    listener.onStateChanged(id, state);
                }
            }
        });
    }

    void progress(long current, long total) {
        synchronized (this) {
            bytesCurrent = current;
            bytesTotal = total;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onProgressChanged(id, current, total);
            }
        });
    }

    void finish(TransferState end, Exception ex) {
        synchronized (this) {
            state = end;
            error = ex;
        }
        handler.post(() -> {
            if (listener != null) {
                if (ex != null) {
                    listener.onError(id, ex);
                }
                listener.onStateChanged(id, end);
            }
        });
    }
}
