/*
 * Declares how Dagger builds each screen's interactor. Every method takes no arguments, constructs
 * a new concrete interactor and exposes it as its contract's Interactor interface, which is the
 * type other bindings request. The @Singleton marks let a singleton-scoped component keep the
 * first object each method returns and hand that same object to every later consumer, such as the
 * presenters built in PresenterModule. The methods are static, so the generated factories call
 * them without any module instance.
 */
package io.calranex.base.modules;

import dagger.Provides;

import io.calranex.base.ui.home.myprofile.settings.blockedusers.BlockedUsersContract;
import io.calranex.base.ui.home.myprofile.settings.blockedusers.BlockedUsersInteractor;
import io.calranex.base.ui.home.myprofile.settings.pushsettings.PushSettingsContract;
import io.calranex.base.ui.home.myprofile.settings.pushsettings.PushSettingsInteractor;
import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationContract;
import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationInteractor;
import io.calranex.base.ui.store.BaseStoreContract;
import io.calranex.base.ui.store.BaseStoreInteractor;
import io.calranex.base.ui.store.base.BaseIABContract;
import io.calranex.base.ui.store.base.BaseIABInteractor;
import io.calranex.base.ui.store.credits.BaseCreditsContract;
import io.calranex.base.ui.store.credits.BaseCreditsInteractor;
import io.calranex.base.ui.store.history.HistoryCreditsContract;
import io.calranex.base.ui.store.history.HistoryCreditsInteractor;
import io.calranex.base.ui.welcome.SplashContract;
import io.calranex.base.ui.welcome.SplashInteractor;

import javax.inject.Singleton;

@dagger.Module
public class InteractorModule {

    /**
     * Dagger picks the binding by the return type. The method name only decides what the generated
     * factory class is called.
     */
    @Provides
    @Singleton
    static BlockedUsersContract.Interactor provideBlockedUsersInteractor() {
        return new BlockedUsersInteractor();
    }

    @Provides
    @Singleton
    static PushSettingsContract.Interactor providePushSettingsInteractor() {
        return new PushSettingsInteractor();
    }

    /**
     * The BaseIAB interactor bound here is requested by two presenter methods in PresenterModule,
     * so under singleton scope both presenters hold the same instance.
     */
    @Provides
    @Singleton
    static BaseIABContract.Interactor provideBaseIABInteractor() {
        return new BaseIABInteractor();
    }

    @Provides
    @Singleton
    static HistoryCreditsContract.Interactor provideHistoryCreditsInteractor() {
        return new HistoryCreditsInteractor();
    }

    @Provides
    @Singleton
    static SplashContract.Interactor provideSplashInteractor() {
        return new SplashInteractor();
    }
    @Provides
    @Singleton
    static VisitorsNotificationContract.Interactor provideVisitorsNotificationInteractor() {
        return new VisitorsNotificationInteractor();
    }

    @Provides
    @Singleton
    static BaseCreditsContract.Interactor provideBaseCreditsInteractor() {
        return new BaseCreditsInteractor();
    }
    @Provides
    @Singleton
    static BaseStoreContract.Interactor provideBaseStoreInteractor() {
        return new BaseStoreInteractor();
    }
}
