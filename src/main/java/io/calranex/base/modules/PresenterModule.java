/*
 * Tells Dagger how to build the presenter for each screen contract. Some presenters take an
 * Interactor parameter, which Dagger resolves from a binding of that type such as those declared
 * in InteractorModule, and pass it straight to the constructor. The others are built with no
 * arguments. With @Singleton on every method, a singleton-scoped component creates each presenter
 * once, so every consumer of a contract's presenter shares one object and any state it keeps.
 * Bindings are keyed by return type, so two methods here cannot return the same contract type.
 */
package io.calranex.base.modules;

import dagger.Provides;

import io.calranex.base.ui.base.photo.PhotoPickerContract;
import io.calranex.base.ui.base.photo.PhotoPickerPresenter;
import io.calranex.base.ui.base.photo.edit.EditPhotoContract;
import io.calranex.base.ui.base.photo.edit.EditPhotoPresenter;
import io.calranex.base.ui.home.myprofile.settings.blockedusers.BlockedUsersContract;
import io.calranex.base.ui.home.myprofile.settings.blockedusers.BlockedUsersPresenter;
import io.calranex.base.ui.home.myprofile.settings.pushsettings.PushSettingsContract;
import io.calranex.base.ui.home.myprofile.settings.pushsettings.PushSettingsPresenter;
import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationContract;
import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationPresenter;
import io.calranex.base.ui.store.BaseStoreContract;
import io.calranex.base.ui.store.BaseStorePresenter;
import io.calranex.base.ui.store.base.BaseIABContract;
import io.calranex.base.ui.store.base.BaseIABPresenter;
import io.calranex.base.ui.store.credits.BaseCreditsContract;
import io.calranex.base.ui.store.credits.BaseCreditsPresenter;
import io.calranex.base.ui.store.credits.purchase.GetPurchaseContract;
import io.calranex.base.ui.store.credits.purchase.GetPurchasePresenter;
import io.calranex.base.ui.store.history.HistoryCreditsContract;
import io.calranex.base.ui.store.history.HistoryCreditsPresenter;
import io.calranex.base.ui.store.payment.PaymentRequestContract;
import io.calranex.base.ui.store.payment.PaymentRequestPresenter;
import io.calranex.base.ui.store.premium.BasePurchaseSubscriptionContract;
import io.calranex.base.ui.store.premium.BasePurchaseSubscriptionPresenter;
import io.calranex.base.ui.store.premium.success.PurchaseSuccessContract;
import io.calranex.base.ui.store.premium.success.PurchaseSuccessPresenter;
import io.calranex.base.ui.user.BaseProfileContract;
import io.calranex.base.ui.user.BaseProfilePresenter;
import io.calranex.base.ui.welcome.SplashContract;
import io.calranex.base.ui.welcome.SplashPresenter;

import javax.inject.Singleton;

@dagger.Module
public class PresenterModule {

    /**
     * Dagger supplies the BlockedUsers interactor before this method runs. If no binding of that
     * type exists, the component fails to compile rather than failing at run time.
     */
    @Provides
    @Singleton
    static BlockedUsersContract.Presenter provideBlockedUsersPresenter(BlockedUsersContract.Interactor interactor) {
        return new BlockedUsersPresenter(interactor);
    }

    @Provides
    @Singleton
    static PushSettingsContract.Presenter providePushSettingsPresenter(PushSettingsContract.Interactor interactor) {
        return new PushSettingsPresenter(interactor);
    }

    /**
     * The profile presenter takes no interactor, so nothing else has to be bound for it to be
     * built.
     */
    @Provides
    @Singleton
    static BaseProfileContract.Presenter provideProfilePresenter() {
        return new BaseProfilePresenter();
    }

    /**
     * Despite its name, this method binds BaseIABContract.Presenter and builds it from the BaseIAB
     * interactor. The BaseStore presenter is bound further down by provideStorePurchasePresenter.
     */
    @Provides
    @Singleton
    static BaseIABContract.Presenter provideStorePresenter(BaseIABContract.Interactor interactor) {
        return new BaseIABPresenter(interactor);
    }

    @Provides
    @Singleton
    static HistoryCreditsContract.Presenter provideHistoryCreditsPresenter(HistoryCreditsContract.Interactor interactor) {
        return new HistoryCreditsPresenter(interactor);
    }

    @Provides
    @Singleton
    static SplashContract.Presenter provideSplashPresenter(SplashContract.Interactor interactor) {
        return new SplashPresenter(interactor);
    }

    /**
     * The photo editing presenter, like the photo picker, purchase, purchase-success and
     * payment-request presenters in this module, is constructed with nothing injected.
     */
    @Provides
    @Singleton
    static EditPhotoContract.Presenter provideEditPhotoPresenter() {
        return new EditPhotoPresenter();
    }

    @Provides
    @Singleton
    static PhotoPickerContract.Presenter providePhotoPickerPresenter() {
        return new PhotoPickerPresenter();
    }

    @Provides
    @Singleton
    static GetPurchaseContract.Presenter provideGetPurchasePresenter() {
        return new GetPurchasePresenter();
    }

    @Provides
    @Singleton
    static VisitorsNotificationContract.Presenter provideVisitorsNotificationPresenter(VisitorsNotificationContract.Interactor interactor) {
        return new VisitorsNotificationPresenter(interactor);
    }

    /**
     * The subscription presenter takes the BaseIAB interactor instead of one from its own
     * contract. Under singleton scope it receives the same instance as the presenter from
     * provideStorePresenter, so any state held in that interactor is shared between the two.
     */
    @Provides
    @Singleton
    static BasePurchaseSubscriptionContract.Presenter providePurchaseSubscriptionPresenter(BaseIABContract.Interactor interactor) {
        return new BasePurchaseSubscriptionPresenter(interactor);
    }

    @Provides
    @Singleton
    static PurchaseSuccessContract.Presenter providePurchaseSuccessPresenter() {
        return new PurchaseSuccessPresenter();
    }

    @Provides
    @Singleton
    static BaseCreditsContract.Presenter provideBaseCreditsPresenter(BaseCreditsContract.Interactor interactor) {
        return new BaseCreditsPresenter(interactor);
    }

    @Provides
    @Singleton
    static PaymentRequestContract.Presenter providePaymentRequestPresenter() {
        return new PaymentRequestPresenter();
    }
    /**
     * Builds the BaseStore presenter from the BaseStore interactor. The method's name has no
     * effect on which type it binds.
     */
    @Provides
    @Singleton
    static BaseStoreContract.Presenter provideStorePurchasePresenter(BaseStoreContract.Interactor interactor) {
        return new BaseStorePresenter(interactor);
    }
}
