/*
 * Turns a typed place name into at most MAX_RESULT_ADDRESS addresses using
 * ReactiveLocationProvider's geocoder. The lookup runs on the io scheduler, and results reach the
 * caller's OnAPIListener on the main thread. The two fields hold the current search so that a
 * later search or onDestroy can dispose it.
 */
package dating.ui.home.discovery.filter.location;

import android.content.Context;
import android.location.Address;
import android.support.annotation.NonNull;
import android.util.Log;

import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityInteractor;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

public class SearchLocationInteractor extends BaseActivityInteractor implements SearchLocationContract.Interactor {

    private Observable<List<Address>> geocodeObservable;
    private Disposable geocodeDisposable;

    @Override
    public void searchLocation(@NonNull Context context,
                               @NonNull String locationName,
                               @NonNull final OnAPIListener<List<Address>> callback) {

        // A new provider is used per search and the field keeps only the latest observable.
        // A pending earlier search is disposed so only the latest one calls the callback.
        if (geocodeDisposable != null) {
            geocodeDisposable.dispose();
        }
        ReactiveLocationProvider provider = new ReactiveLocationProvider(context);
        geocodeObservable = provider.getGeocodeObservable(locationName, MAX_RESULT_ADDRESS);
        geocodeDisposable = geocodeObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, List<Address>>() {
                    @Override
                    public List<Address> apply(Throwable throwable) throws Exception {
                        // Arrays.asList over an empty array gives a fixed-size list, so callers
                        // cannot add to it.
                        return Arrays.asList(new Address[0]);
                    }
                })
                .subscribe(new Consumer<List<Address>>() {
                    @Override
                    public void accept(List<Address> addressList) throws Exception {
                        callback.onSuccess(addressList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, throwable.getMessage());
                        callback.onServerFailure();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (geocodeObservable != null) {
            geocodeObservable.unsubscribeOn(AndroidSchedulers.mainThread());
        }
        // Disposing cancels a lookup that is still running, so its callback never fires after the
        // screen is gone.
        if (geocodeDisposable != null) {
            geocodeDisposable.dispose();
        }

    }
}
