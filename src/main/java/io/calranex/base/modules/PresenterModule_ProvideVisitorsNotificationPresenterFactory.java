/*
 * Wraps PresenterModule.provideVisitorsNotificationPresenter as a Factory. Each get() pulls a
 * visitors-notification interactor from the held provider, passes it to the module method and
 * throws on a null result, while the static proxy makes the same module call without either step.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideVisitorsNotificationPresenterFactory implements Factory<VisitorsNotificationContract.Presenter> {


    private final Provider<VisitorsNotificationContract.Interactor> interactorProvider;


    public PresenterModule_ProvideVisitorsNotificationPresenterFactory(Provider<VisitorsNotificationContract.Interactor> interactorProvider) {
        // Checked only when JVM assertions are enabled; without them, a null provider is stored
        // and fails with a NullPointerException on the first get().
        assert interactorProvider != null;

        this.interactorProvider = interactorProvider;
    }

    @Override
    public VisitorsNotificationContract.Presenter get() {
        // Converts a null result from the module method into a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(
                PresenterModule.provideVisitorsNotificationPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VisitorsNotificationContract.Presenter> create(Provider<VisitorsNotificationContract.Interactor> interactorProvider) {
        return new PresenterModule_ProvideVisitorsNotificationPresenterFactory(interactorProvider);
    }

    /**
     * Useful for calling the module method with an interactor built elsewhere, since it skips the
     * provider lookup.
     */
    public static VisitorsNotificationContract.Presenter proxyProvideVisitorsNotificationPresenter(VisitorsNotificationContract.Interactor interactor) {
        return PresenterModule.provideVisitorsNotificationPresenter(interactor);
    }

}
