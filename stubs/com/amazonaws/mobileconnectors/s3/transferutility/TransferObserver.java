// Stand-in for the AWS SDK's transfer observer: hands a transfer's events to its listener on the
// main thread, and keeps the last state for a listener that is set after the transfer ended; the
// end state reaches the listener once.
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
    /** Main thread only: the end state went to the listener (it goes once). */
    private boolean endDelivered;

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
                if (state != TransferState.IN_PROGRESS) {
                    deliverEnd(state, error);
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
                deliverEnd(end, ex);
            }
        });
    }

    private void deliverEnd(TransferState end, Exception ex) {
        if (endDelivered) {
            return;
        }
        endDelivered = true;
        if (ex != null) {
            listener.onError(id, ex);
        }
        listener.onStateChanged(id, end);
    }
}
