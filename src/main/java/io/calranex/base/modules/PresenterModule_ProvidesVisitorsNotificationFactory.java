package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationContract;

import javax.inject.Provider;

/**
 * Visitors notification presenter factory. It holds only the interactor provider, which is
 * resolved on each get() rather than at construction.
 */
public final class PresenterModule_ProvidesVisitorsNotificationFactory implements Factory<VisitorsNotificationContract.Presenter> {


    private final Provider<VisitorsNotificationContract.Interactor> interactorProvider;


    public PresenterModule_ProvidesVisitorsNotificationFactory(Provider<VisitorsNotificationContract.Interactor> interactorProvider) {
        assert interactorProvider != null;

        this.interactorProvider = interactorProvider;
    }

    @Override
    public VisitorsNotificationContract.Presenter get() {
        // A null from provideVisitorsNotificationPresenter is rejected with NullPointerException
        // before it reaches the injection site.
        return Preconditions.checkNotNull(
                PresenterModule.provideVisitorsNotificationPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VisitorsNotificationContract.Presenter> create(Provider<VisitorsNotificationContract.Interactor> interactorProvider) {
        return new PresenterModule_ProvidesVisitorsNotificationFactory(interactorProvider);
    }

    /**
     * Bypasses that null check.
     */
    public static VisitorsNotificationContract.Presenter proxyProvidesVisitorsNotification(VisitorsNotificationContract.Interactor interactor) {
        return PresenterModule.provideVisitorsNotificationPresenter(interactor);
    }

}
