/*
 * Builds one OkHttp client and Retrofit instance per service and exposes the API implementation
 * created from the interface class passed in. Every request passes through an interceptor that
 * first refreshes the content type, language, client time and package name in a shared header map,
 * then copies that map onto the request. The add-header methods write into the same map and return
 * the subclass for chaining. An Authorization value set once therefore applies to all later
 * requests from this instance until it is replaced.
 */
package io.calranex.base.services.api;

import android.content.Context;

import io.calranex.base.AppConfig;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.utils.LocaleUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseAPIService_<T extends BaseAPIService_, V> {

    private Retrofit retrofit;
    private V api;
    private Context context;

    /**
     * Caller threads that add headers and OkHttp threads that run the interceptor share this map.
     * It is never cleared, so entries persist across requests.
     */
    private Map<String, String> headers = Collections.synchronizedMap(new HashMap<>());
    private static final int TIMEOUT_CONNECTION = 30;

    public BaseAPIService_(Context context, Class<V> apiClass) {
        this.context = context;
        BaseCallback.setContext(context);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        Interceptor addDefaultHeader = chain -> {
            Request request;
            // Iterating a synchronized map needs a lock on the map itself. Holding the lock across
            // the puts and the copy also keeps a concurrent addHeader from changing entries
            // mid-loop, and proceed then runs outside the lock.
            synchronized (headers) {
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            headers.put("language", LocaleUtils.getCurrentLocaleUpperCase());
            // Integer division gives whole seconds since the epoch, e.g. 5999 ms becomes 5.
            headers.put("HTTP_CLIENT_TIME", String.valueOf(System.currentTimeMillis() / 1000));
            headers.put("HTTP_PACKAGE_NAME", AppConfig.APPLICATION_ID);

            Request original = chain.request();

            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder();

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
            request = requestBuilder.build();
            }
            return chain.proceed(request);
        };

        // Every connection is verified against the host it connects to; the API host may also present a certificate for the configured API host name
        HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HostnameVerifier hostnameVerifier = (hostname, session) ->
                defaultHostnameVerifier.verify(hostname, session)
                        || (retrofit != null
                        && hostname.equalsIgnoreCase(retrofit.baseUrl().host())
                        && defaultHostnameVerifier.verify(AppConfig.HOST_NAME, session));

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .readTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .addInterceptor(addDefaultHeader)
                .hostnameVerifier(hostnameVerifier);

        if (AppConfig.DEBUG) {
            clientBuilder.addInterceptor(loggingInterceptor);
        }

        OkHttpClient client = clientBuilder.build();

        // Retrofit asks converter factories in the order they were added, so
        // NullOnEmptyConverterFactory is consulted for each body type before Gson.
        retrofit = new Retrofit
                .Builder()
                .baseUrl(AppConfig.HOST_API)
                .client(client)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(GsonConverterBuilder.build()))
                .build();

        api = retrofit.create(apiClass);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public V getApi() {
        return api;
    }

    public T addHeaderBasicAuthentication() {
        return addHeader(ApiParameter.AUTHORIZATION, AppConfig.API_AUTHORIZATION_CODE);
    }

    public T addHeaderUserToken() {
        return addHeader(ApiParameter.AUTHORIZATION, AppUserHelper.getInstance().getToken(context));
    }

    /**
     * The unchecked cast returns this as the subclass type, which lets calls chain as in
     * getInstance().addHeaderBasicAuthentication().getApi().
     */
    private T addHeader(String key, String token) {
        headers.put(key, token);
        return (T) this;
    }
}
