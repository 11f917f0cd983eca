package io.calranex.base;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.calranex.base.modules.InteractorModule;
import io.calranex.base.modules.InteractorModule_ProvideBaseCreditsInteractorFactory;
import io.calranex.base.modules.InteractorModule_ProvideBaseIABInteractorFactory;
import io.calranex.base.modules.InteractorModule_ProvideBaseStoreInteractorFactory;
import io.calranex.base.modules.InteractorModule_ProvideBlockedUsersInteractorFactory;
import io.calranex.base.modules.InteractorModule_ProvideHistoryCreditsInteractorFactory;
import io.calranex.base.modules.InteractorModule_ProvidePushSettingsInteractorFactory;
import io.calranex.base.modules.InteractorModule_ProvideSplashInteractorFactory;
import io.calranex.base.modules.InteractorModule_ProvideVisitorsNotificationInteractorFactory;
import io.calranex.base.modules.PresenterModule;
import io.calranex.base.modules.PresenterModule_ProvidesBlockedUsersFactory;
import io.calranex.base.modules.PresenterModule_ProvidesChoosePhotoGalleryFactory;
import io.calranex.base.modules.PresenterModule_ProvidesCreditsFactory;
import io.calranex.base.modules.PresenterModule_ProvidesEditPhotoFactory;
import io.calranex.base.modules.PresenterModule_ProvidesGetPurchaseFactory;
import io.calranex.base.modules.PresenterModule_ProvidesHistoryCreditsFactory;
import io.calranex.base.modules.PresenterModule_ProvidesMessagesUnlimitedFactory;
import io.calranex.base.modules.PresenterModule_ProvidesProfileFactory;
import io.calranex.base.modules.PresenterModule_ProvidesPushSettingsFactory;
import io.calranex.base.modules.PresenterModule_ProvidesSplashFactory;
import io.calranex.base.modules.PresenterModule_ProvidesStoreFactory;
import io.calranex.base.modules.PresenterModule_ProvidesStorePurchaseFactory;
import io.calranex.base.modules.PresenterModule_ProvidesSuccessPurchaseFactory;
import io.calranex.base.modules.PresenterModule_ProvidesUpgradePremiumFactory;
import io.calranex.base.modules.PresenterModule_ProvidesVisitorsNotificationFactory;
import io.calranex.base.ui.base.photo.PhotoPickerActivity;
import io.calranex.base.ui.base.photo.PhotoPickerActivity_MembersInjector;
import io.calranex.base.ui.base.photo.PhotoPickerContract;
import io.calranex.base.ui.base.photo.edit.EditPhotoActivity;
import io.calranex.base.ui.base.photo.edit.EditPhotoActivity_MembersInjector;
import io.calranex.base.ui.base.photo.edit.EditPhotoContract;
import io.calranex.base.ui.home.myprofile.settings.blockedusers.BlockedUsersActivity;
import io.calranex.base.ui.home.myprofile.settings.blockedusers.BlockedUsersActivity_MembersInjector;
import io.calranex.base.ui.home.myprofile.settings.blockedusers.BlockedUsersContract;
import io.calranex.base.ui.home.myprofile.settings.pushsettings.PushSettingsActivity;
import io.calranex.base.ui.home.myprofile.settings.pushsettings.PushSettingsActivity_MembersInjector;
import io.calranex.base.ui.home.myprofile.settings.pushsettings.PushSettingsContract;
import io.calranex.base.ui.home.notification.BaseNotificationFragment;
import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationContract;
import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationFragment;
import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationFragment_MembersInjector;
import io.calranex.base.ui.store.BaseStoreActivity;
import io.calranex.base.ui.store.BaseStoreActivity_MembersInjector;
import io.calranex.base.ui.store.BaseStoreContract;
import io.calranex.base.ui.store.base.BaseIABContract;
import io.calranex.base.ui.store.credits.BaseCreditsContract;
import io.calranex.base.ui.store.credits.BaseCreditsFragment;
import io.calranex.base.ui.store.credits.BaseCreditsFragment_MembersInjector;
import io.calranex.base.ui.store.credits.purchase.GetPurchaseContract;
import io.calranex.base.ui.store.credits.purchase.GetPurchaseFragment;
import io.calranex.base.ui.store.credits.purchase.GetPurchaseFragment_MembersInjector;
import io.calranex.base.ui.store.history.HistoryCreditsActivity;
import io.calranex.base.ui.store.history.HistoryCreditsActivity_MembersInjector;
import io.calranex.base.ui.store.history.HistoryCreditsContract;
import io.calranex.base.ui.store.payment.PaymentRequestContract;
import io.calranex.base.ui.store.payment.PaymentRequestDialog;
import io.calranex.base.ui.store.payment.PaymentRequestDialog_MembersInjector;
import io.calranex.base.ui.store.premium.BasePurchaseSubscriptionActivity;
import io.calranex.base.ui.store.premium.BasePurchaseSubscriptionActivity_MembersInjector;
import io.calranex.base.ui.store.premium.BasePurchaseSubscriptionContract;
import io.calranex.base.ui.store.premium.RestoreSubscriptionActivity;
import io.calranex.base.ui.store.premium.RestoreSubscriptionActivity_MembersInjector;
import io.calranex.base.ui.store.premium.success.PurchaseSuccessContract;
import io.calranex.base.ui.store.premium.success.PurchaseSuccessDialog;
import io.calranex.base.ui.store.premium.success.PurchaseSuccessDialog_MembersInjector;
import io.calranex.base.ui.user.BaseProfileActivity;
import io.calranex.base.ui.user.BaseProfileActivity_MembersInjector;
import io.calranex.base.ui.user.BaseProfileContract;
import io.calranex.base.ui.welcome.SplashActivity;
import io.calranex.base.ui.welcome.SplashActivity_MembersInjector;
import io.calranex.base.ui.welcome.SplashContract;

import javax.inject.Provider;

/**
 * Wires each screen type to its presenter and, for most, to an interactor. Every binding is
 * wrapped in DoubleCheck, so each one yields a single instance for the life of this component.
 * Every activity, fragment or dialog of the same type receives the same presenter rather than a
 * fresh one.
 */
public final class DaggerBaseApp_ApplicationComponent
        implements BaseApp.ApplicationComponent {
    /**
     * Set to true in the static block and never changed, so the builder null check in the
     * constructor can never throw.
     */
    private static final boolean $assertionsOff;
    /**
     * Each presenter provider paired with an interactor is built on the interactor provider
     * declared just above it. That interactor instance therefore lives inside that presenter's
     * single instance.
     */
    private Provider<BlockedUsersContract.Interactor> provideBlockedUsersInteractorProvider;
    private Provider<BlockedUsersContract.Presenter> providesBlockedUsersProvider2;
    private MembersInjector<BlockedUsersActivity> blockedUsersActivityMembersInjector;

    private MembersInjector<BaseProfileActivity> baseProfileActivityMembersInjector;

    private Provider<PushSettingsContract.Interactor> providePushSettingsInteractorProvider;
    private Provider<PushSettingsContract.Presenter> providesPushSettingsProvider2;
    private MembersInjector<PushSettingsActivity> pushSettingsActivityMembersInjector;

    private Provider<PhotoPickerContract.Presenter> providesChoosePhotoGalleryProvider;
    private MembersInjector<PhotoPickerActivity> photoPickerActivityMembersInjector;

    private Provider<EditPhotoContract.Presenter> providesEditPhotoProvider;
    private MembersInjector<EditPhotoActivity> editPhotoActivityMembersInjector;

    private Provider<GetPurchaseContract.Presenter> providesGetPurchaseProvider;
    private MembersInjector<GetPurchaseFragment> getPurchaseFragmentMembersInjector;

    private Provider<VisitorsNotificationContract.Interactor> provideVisitorsNotificationInteractorProvider;
    private Provider<VisitorsNotificationContract.Presenter> providesVisitorsNotificationProvider2;
    private MembersInjector<VisitorsNotificationFragment> visitorsNotificationFragmentMembersInjector;

    private Provider<SplashContract.Interactor> provideSplashInteractorProvider;
    private Provider<SplashContract.Presenter> providesSplashProvider2;
    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private Provider<HistoryCreditsContract.Interactor> provideHistoryCreditsInteractorProvider;
    private Provider<HistoryCreditsContract.Presenter> providesHistoryCreditsProvider2;
    private MembersInjector<HistoryCreditsActivity> historyCreditsActivityMembersInjector;

    private Provider<PurchaseSuccessContract.Presenter> providesSuccessPurchaseProvider;
    private MembersInjector<PurchaseSuccessDialog> purchaseSuccessDialogMembersInjector;

    /**
     * Several presenters here have no interactor field at all: profile, photo picking, photo
     * editing, get purchase, success purchase and the payment request. Their factories take no
     * provider.
     */
    private Provider<BaseProfileContract.Presenter> providesProfileProvider;
    private Provider<BasePurchaseSubscriptionContract.Presenter> providesUpgradePremiumProvider;
    private MembersInjector<BasePurchaseSubscriptionActivity> basePurchaseSubscriptionActivityMembersInjector;

    /**
     * Despite the similar names, this pair serves BaseStoreContract and BaseStoreActivity. The
     * providesStore pair below serves BaseIABContract.
     */
    private Provider<BaseStoreContract.Interactor> provideBaseStoreInteractorProvider;
    private Provider<BaseStoreContract.Presenter> providesStorePurchaseProvider2;
    private MembersInjector<BaseStoreActivity> baseStoreActivityMembersInjector;

    private Provider<BaseCreditsContract.Interactor> provideBaseCreditsInteractorProvider;
    private Provider<BaseCreditsContract.Presenter> providesCreditsProvider2;
    private MembersInjector<BaseCreditsFragment> baseCreditsFragmentMembersInjector;

    private Provider<BaseIABContract.Interactor> provideBaseIABInteractorProvider;
    private Provider<BaseIABContract.Presenter> providesStoreProvider2;
    private MembersInjector<RestoreSubscriptionActivity> restoreSubscriptionActivityMembersInjector;

    /**
     * This presenter is injected into PaymentRequestDialog.
     */
    private Provider<PaymentRequestContract.Presenter> providesMessagesUnlimitedProvider;
    private MembersInjector<PaymentRequestDialog> paymentRequestDialogMembersInjector;

    static {
        $assertionsOff = true;
    }

    /**
     * Private, so instances come only from Builder.build or create. All providers are in place
     * once initialize returns, which makes any inject call safe after construction.
     */
    private DaggerBaseApp_ApplicationComponent(Builder builder) {
        if (!$assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Equivalent to builder().build(). No module instance needs to be supplied, because every
     * factory below is obtained through a static create call.
     */
    public static BaseApp.ApplicationComponent create() {
        return new Builder().build();
    }

    /**
     * Order matters here. Each factory receives the current value of the provider field passed to
     * it, so an interactor provider must be assigned before the presenter provider that wraps it.
     * Moving a presenter line above its interactor would hand the factory null. The builder
     * argument is not read.
     */
    private void initialize(final Builder builder) {
        this.provideBlockedUsersInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideBlockedUsersInteractorFactory.create());

        this.providesBlockedUsersProvider2 = DoubleCheck.provider(PresenterModule_ProvidesBlockedUsersFactory.create(provideBlockedUsersInteractorProvider));

        this.blockedUsersActivityMembersInjector = BlockedUsersActivity_MembersInjector.create(providesBlockedUsersProvider2);

        this.providePushSettingsInteractorProvider = DoubleCheck.provider(InteractorModule_ProvidePushSettingsInteractorFactory.create());

        this.providesPushSettingsProvider2 = DoubleCheck.provider(PresenterModule_ProvidesPushSettingsFactory.create(providePushSettingsInteractorProvider));

        this.pushSettingsActivityMembersInjector = PushSettingsActivity_MembersInjector.create(providesPushSettingsProvider2);

        this.providesProfileProvider = DoubleCheck.provider(PresenterModule_ProvidesProfileFactory.create());

        this.baseProfileActivityMembersInjector = BaseProfileActivity_MembersInjector.create(providesProfileProvider);

        // Assigned here partly because the upgrade-premium presenter further down takes this same
        // provider.
        this.provideBaseIABInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideBaseIABInteractorFactory.create());

        this.providesStoreProvider2 = DoubleCheck.provider(PresenterModule_ProvidesStoreFactory.create(provideBaseIABInteractorProvider));

        this.restoreSubscriptionActivityMembersInjector = RestoreSubscriptionActivity_MembersInjector.create(providesStoreProvider2);

        this.provideHistoryCreditsInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideHistoryCreditsInteractorFactory.create());

        this.providesHistoryCreditsProvider2 = DoubleCheck.provider(PresenterModule_ProvidesHistoryCreditsFactory.create(provideHistoryCreditsInteractorProvider));

        this.historyCreditsActivityMembersInjector = HistoryCreditsActivity_MembersInjector.create(providesHistoryCreditsProvider2);

        this.provideSplashInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideSplashInteractorFactory.create());

        this.providesSplashProvider2 = DoubleCheck.provider(PresenterModule_ProvidesSplashFactory.create(provideSplashInteractorProvider));

        this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(providesSplashProvider2);

        this.providesEditPhotoProvider = DoubleCheck.provider(PresenterModule_ProvidesEditPhotoFactory.create());

        this.editPhotoActivityMembersInjector = EditPhotoActivity_MembersInjector.create(providesEditPhotoProvider);

        this.providesChoosePhotoGalleryProvider = DoubleCheck.provider(PresenterModule_ProvidesChoosePhotoGalleryFactory.create());

        this.photoPickerActivityMembersInjector = PhotoPickerActivity_MembersInjector.create(providesChoosePhotoGalleryProvider);

        this.providesGetPurchaseProvider = DoubleCheck.provider(PresenterModule_ProvidesGetPurchaseFactory.create());

        this.getPurchaseFragmentMembersInjector = GetPurchaseFragment_MembersInjector.create(providesGetPurchaseProvider);

        this.provideVisitorsNotificationInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideVisitorsNotificationInteractorFactory.create());

        this.providesVisitorsNotificationProvider2 = DoubleCheck.provider(PresenterModule_ProvidesVisitorsNotificationFactory.create(provideVisitorsNotificationInteractorProvider));

        this.visitorsNotificationFragmentMembersInjector = VisitorsNotificationFragment_MembersInjector.create(providesVisitorsNotificationProvider2);

        // Reuses provideBaseIABInteractorProvider, so the subscription-purchase presenter and the
        // restore-subscription presenter share one IAB interactor instance. State kept in that
        // interactor by one screen is visible to the other.
        this.providesUpgradePremiumProvider = DoubleCheck.provider(PresenterModule_ProvidesUpgradePremiumFactory.create(provideBaseIABInteractorProvider));

        this.basePurchaseSubscriptionActivityMembersInjector = BasePurchaseSubscriptionActivity_MembersInjector.create(providesUpgradePremiumProvider);

        this.providesSuccessPurchaseProvider = DoubleCheck.provider(PresenterModule_ProvidesSuccessPurchaseFactory.create());

        this.purchaseSuccessDialogMembersInjector = PurchaseSuccessDialog_MembersInjector.create(providesSuccessPurchaseProvider);

        this.provideBaseCreditsInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideBaseCreditsInteractorFactory.create());

        this.providesCreditsProvider2 = DoubleCheck.provider(PresenterModule_ProvidesCreditsFactory.create(provideBaseCreditsInteractorProvider));

        this.baseCreditsFragmentMembersInjector = BaseCreditsFragment_MembersInjector.create(providesCreditsProvider2);

        this.providesMessagesUnlimitedProvider = DoubleCheck.provider(PresenterModule_ProvidesMessagesUnlimitedFactory.create());

        this.paymentRequestDialogMembersInjector = PaymentRequestDialog_MembersInjector.create(providesMessagesUnlimitedProvider);

        this.provideBaseStoreInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideBaseStoreInteractorFactory.create());

        this.providesStorePurchaseProvider2 = DoubleCheck.provider(PresenterModule_ProvidesStorePurchaseFactory.create(provideBaseStoreInteractorProvider));

        this.baseStoreActivityMembersInjector = BaseStoreActivity_MembersInjector.create(providesStorePurchaseProvider2);
    }

    @Override
    public void inject(BlockedUsersActivity activity) {
        // Fills the activity's injected members from the single presenter instance. Calling this
        // again returns the same presenter each time.
        blockedUsersActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BaseNotificationFragment fragment) {
        // BaseNotificationFragment gets nothing injected, and the no-op injector leaves the
        // fragment untouched. The method exists only because the component interface declares it.
        MembersInjectors.<BaseNotificationFragment>noOp().injectMembers(fragment);
    }

    @Override
    public void inject(PushSettingsActivity activity) {
        pushSettingsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BaseProfileActivity activity) {
        baseProfileActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RestoreSubscriptionActivity activity) {
        restoreSubscriptionActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(HistoryCreditsActivity activity) {
        historyCreditsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
        splashActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(EditPhotoActivity activity) {
        editPhotoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PhotoPickerActivity activity) {
        photoPickerActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(GetPurchaseFragment fragment) {
        getPurchaseFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(VisitorsNotificationFragment fragment) {
        visitorsNotificationFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(BasePurchaseSubscriptionActivity activity) {
        basePurchaseSubscriptionActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PurchaseSuccessDialog dialog) {
        purchaseSuccessDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(BaseCreditsFragment fragment) {
        baseCreditsFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PaymentRequestDialog dialog) {
        paymentRequestDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(BaseStoreActivity activity) {
        baseStoreActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Holds no state, and build ignores every setter below. The result is the same whether or not
     * modules are passed.
     */
    public static final class Builder {
        private Builder() {
        }

        public BaseApp.ApplicationComponent build() {
            return new DaggerBaseApp_ApplicationComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder interactorModule(InteractorModule interactorModule) {
            // A null module is still rejected with a NullPointerException. A non-null one is
            // discarded, because the factories never use a module instance.
            Preconditions.checkNotNull(interactorModule);
            return this;
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder presenterModule(PresenterModule presenterModule) {
            // Same as above: null throws, anything else has no effect on the built component.
            Preconditions.checkNotNull(presenterModule);
            return this;
        }
    }
}
