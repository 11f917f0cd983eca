/*
 * Retrofit callback that routes each response to an optional OnAPIListener. A successful response
 * hands its body to onSuccess. Any other HTTP response has its error body decoded with the shared
 * Retrofit converter into an ErrorResponse, which goes to onFailure with the status code. Network
 * failures go to onServerFailure. Every outcome delivered to a listener ends with onCallFinished.
 * Once setIgnored is called, the callback only logs, and a static context lets a clock-skew
 * response show a toast.
 */
package io.calranex.base.services.api.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import io.calranex.base.R;
import io.calranex.base.services.api.ApiErrorUtils;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.utils.LogUtil;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class BaseCallback<T> implements Callback<T> {

    private final String TAG = this.getClass().getName();
    private OnAPIListener<T> listener;
    private boolean ignored = false;

    /**
     * Static so any callback can show the clock-skew toast; setContext keeps only the first
     * non-null context and ignores later calls.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public BaseCallback() {
    }

    public BaseCallback(OnAPIListener<T> l) {
        listener = l;
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        if (ignored) {
            LogUtil.i(TAG, "Ignored: " + call.toString());
        } else {
            // With no listener nothing else happens, not even the clock-skew toast.
            if (listener == null) return;
            if (response.isSuccessful()) {
                listener.onSuccess(response.body());
                listener.onCallFinished();
            } else {

                ErrorResponse error = null;
                if (response.errorBody() != null) {
                    Converter<ResponseBody, ErrorResponse> errorConverter = BaseAPIService.getInstance().getRetrofit()
                            .responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                    try {
                        error = errorConverter.convert(response.errorBody());
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.getMessage());
                    }
                }

                // Falls back to an empty ErrorResponse (code 0, null message) so onFailure never
                // gets null, even when the body is absent or fails to convert.
                if (error == null) {
                    error = new ErrorResponse();
                }

                // error code 31: request rejected because the device clock is off
                if (response.code() == 400 && error.getCode() == ApiErrorUtils.CLOCK_SKEW) {
                    handleClockSkewForbiddenResponse();
                }

                // Runs for every non-successful status, including the clock-skew case after its
                // toast.
                listener.onFailure(response.code(), error);
                listener.onCallFinished();
            }
        }

    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        if (ignored) {
            LogUtil.i(TAG, "Ignored: " + call.toString());
        } else {
            LogUtil.printStackTrace(t);

            if (listener != null) {
                listener.onServerFailure();
                listener.onCallFinished();
            }
        }
    }


    /**
     * One-way: nothing resets it, and once set both callbacks skip the listener entirely,
     * onCallFinished included.
     */
    public void setIgnored() {
        ignored = true;
    }

    public static void setContext(Context c) {
        if (context == null) context = c;
    }

    private void handleClockSkewForbiddenResponse() {
        if (context != null) {
            Toast.makeText(context, R.string.message_time_skew, Toast.LENGTH_SHORT).show();
        }
    }

}
