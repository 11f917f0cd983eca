/*
 * Wires the application's presenters and interactors once, then sets the injected members of
 * activities, fragments and dialogs when their inject method is called. A component is made
 * through builder() or create(), then build(), then the private constructor. The constructor calls
 * initialize, which assigns every provider and injector field in a fixed order, each built from
 * providers already assigned. Every provider is wrapped with DoubleCheck, so each presenter and
 * interactor is created at most once per component and then shared by all later injections of the
 * same screen type. Two separately built components share none of these objects.
 */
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
import io.calranex.base.modules.PresenterModule_ProvideBaseCreditsPresenterFactory;
import io.calranex.base.modules.PresenterModule_ProvideBlockedUsersPresenterFactory;
import io.calranex.base.modules.PresenterModule_ProvideEditPhotoPresenterFactory;
import io.calranex.base.modules.PresenterModule_ProvideGetPurchasePresenterFactory;
import io.calranex.base.modules.PresenterModule_ProvideHistoryCreditsPresenterFactory;
import io.calranex.base.modules.PresenterModule_ProvidePaymentRequestPresenterFactory;
import io.calranex.base.modules.PresenterModule_ProvidePhotoPickerPresenterFactory;
import io.calranex.base.modules.PresenterModule_ProvideProfilePresenterFactory;
import io.calranex.base.modules.PresenterModule_ProvidePurchaseSubscriptionPresenterFactory;
import io.calranex.base.modules.PresenterModule_ProvidePurchaseSuccessPresenterFactory;
import io.calranex.base.modules.PresenterModule_ProvidePushSettingsPresenterFactory;
import io.calranex.base.modules.PresenterModule_ProvideSplashPresenterFactory;
import io.calranex.base.modules.PresenterModule_ProvideStorePresenterFactory;
import io.calranex.base.modules.PresenterModule_ProvideStorePurchasePresenterFactory;
import io.calranex.base.modules.PresenterModule_ProvideVisitorsNotificationPresenterFactory;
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
 * Holds one provider field per presenter or interactor and one injector per screen type. All of
 * them are assigned in initialize, which runs only from the constructor, and are never reassigned.
 */
public final class DaggerBaseApp_ApplicationComponent
        implements BaseApp.ApplicationComponent {
    /**
     * Set to true by the static block, so the constructor's null check on the builder is always
     * skipped.
     */
    private static final boolean $assertionsOff;
    /**
     * Each presenter provider paired with an interactor is built on the interactor provider
     * declared just above it. That interactor instance therefore lives inside that presenter's
     * single instance.
     */
    private Provider<BlockedUsersContract.Interactor> provideBlockedUsersInteractorProvider;
    private Provider<BlockedUsersContract.Presenter> provideBlockedUsersPresenterProvider;
    private MembersInjector<BlockedUsersActivity> blockedUsersActivityMembersInjector;

    /**
     * Its presenter provider is declared further down, among the purchase fields. Like the
     * photo-picker, edit-photo, get-purchase, purchase-success and payment-request presenters,
     * that provider is built without an interactor.
     */
    private MembersInjector<BaseProfileActivity> baseProfileActivityMembersInjector;

    private Provider<PushSettingsContract.Interactor> providePushSettingsInteractorProvider;
    private Provider<PushSettingsContract.Presenter> providePushSettingsPresenterProvider;
    private MembersInjector<PushSettingsActivity> pushSettingsActivityMembersInjector;

    private Provider<PhotoPickerContract.Presenter> providePhotoPickerPresenterProvider;
    private MembersInjector<PhotoPickerActivity> photoPickerActivityMembersInjector;

    private Provider<EditPhotoContract.Presenter> provideEditPhotoPresenterProvider;
    private MembersInjector<EditPhotoActivity> editPhotoActivityMembersInjector;

    private Provider<GetPurchaseContract.Presenter> provideGetPurchasePresenterProvider;
    private MembersInjector<GetPurchaseFragment> getPurchaseFragmentMembersInjector;

    private Provider<VisitorsNotificationContract.Interactor> provideVisitorsNotificationInteractorProvider;
    private Provider<VisitorsNotificationContract.Presenter> provideVisitorsNotificationPresenterProvider;
    private MembersInjector<VisitorsNotificationFragment> visitorsNotificationFragmentMembersInjector;

    private Provider<SplashContract.Interactor> provideSplashInteractorProvider;
    private Provider<SplashContract.Presenter> provideSplashPresenterProvider;
    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private Provider<HistoryCreditsContract.Interactor> provideHistoryCreditsInteractorProvider;
    private Provider<HistoryCreditsContract.Presenter> provideHistoryCreditsPresenterProvider;
    private MembersInjector<HistoryCreditsActivity> historyCreditsActivityMembersInjector;

    private Provider<PurchaseSuccessContract.Presenter> providePurchaseSuccessPresenterProvider;
    private MembersInjector<PurchaseSuccessDialog> purchaseSuccessDialogMembersInjector;

    /**
     * Serves BaseProfileActivity, not the purchase screens grouped around it.
     */
    private Provider<BaseProfileContract.Presenter> provideProfilePresenterProvider;
    private Provider<BasePurchaseSubscriptionContract.Presenter> providePurchaseSubscriptionPresenterProvider;
    private MembersInjector<BasePurchaseSubscriptionActivity> basePurchaseSubscriptionActivityMembersInjector;

    /**
     * Despite the similar names, this pair serves BaseStoreContract and BaseStoreActivity. The
     * BaseIAB interactor and store presenter pair below serves BaseIABContract.
     */
    private Provider<BaseStoreContract.Interactor> provideBaseStoreInteractorProvider;
    private Provider<BaseStoreContract.Presenter> provideStorePurchasePresenterProvider;
    private MembersInjector<BaseStoreActivity> baseStoreActivityMembersInjector;

    private Provider<BaseCreditsContract.Interactor> provideBaseCreditsInteractorProvider;
    private Provider<BaseCreditsContract.Presenter> provideBaseCreditsPresenterProvider;
    private MembersInjector<BaseCreditsFragment> baseCreditsFragmentMembersInjector;

    private Provider<BaseIABContract.Interactor> provideBaseIABInteractorProvider;
    private Provider<BaseIABContract.Presenter> provideStorePresenterProvider;
    private MembersInjector<RestoreSubscriptionActivity> restoreSubscriptionActivityMembersInjector;

    private Provider<PaymentRequestContract.Presenter> providePaymentRequestPresenterProvider;
    private MembersInjector<PaymentRequestDialog> paymentRequestDialogMembersInjector;

    static {
        $assertionsOff = true;
    }

    /**
     * Private, so a component can only be made through Builder.build.
     */
    private DaggerBaseApp_ApplicationComponent(Builder builder) {
        if (!$assertionsOff && builder == null) {
            throw new AssertionError();
        }
        // Runs once per component. Every provider and injector field is null until this returns.
        initialize(builder);
    }

    /**
     * Returns a builder whose module setters only check for null, so build() can be called right
     * away.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for builder().build(). No module has to be set, so nothing else is needed.
     */
    public static BaseApp.ApplicationComponent create() {
        return new Builder().build();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck.provider makes the first get() call the factory and cache the result. Later
        // calls, from any thread, return that same interactor for the life of this component.
        this.provideBlockedUsersInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideBlockedUsersInteractorFactory.create());

        // The interactor provider is passed here by value, so it must already be assigned.
        // Swapping these two lines would pass null into the presenter factory.
        this.provideBlockedUsersPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideBlockedUsersPresenterFactory.create(provideBlockedUsersInteractorProvider));

        // The injector keeps the presenter provider rather than a presenter, so no presenter is
        // created until the first inject call for this activity type.
        this.blockedUsersActivityMembersInjector = BlockedUsersActivity_MembersInjector.create(provideBlockedUsersPresenterProvider);

        // Push settings follow the same three steps as blocked users: interactor, then the
        // presenter over it, then the injector over the presenter.
        this.providePushSettingsInteractorProvider = DoubleCheck.provider(InteractorModule_ProvidePushSettingsInteractorFactory.create());

        this.providePushSettingsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePushSettingsPresenterFactory.create(providePushSettingsInteractorProvider));

        this.pushSettingsActivityMembersInjector = PushSettingsActivity_MembersInjector.create(providePushSettingsPresenterProvider);

        // The profile presenter factory takes no provider, so this line only has to come before
        // the injector that uses it.
        this.provideProfilePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideProfilePresenterFactory.create());

        this.baseProfileActivityMembersInjector = BaseProfileActivity_MembersInjector.create(provideProfilePresenterProvider);

        // Assigned here partly because the purchase-subscription presenter further down takes this
        // same provider.
        this.provideBaseIABInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideBaseIABInteractorFactory.create());

        // Despite its name, this store presenter is built on the IAB interactor and is handed only
        // to RestoreSubscriptionActivity.
        this.provideStorePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideStorePresenterFactory.create(provideBaseIABInteractorProvider));

        this.restoreSubscriptionActivityMembersInjector = RestoreSubscriptionActivity_MembersInjector.create(provideStorePresenterProvider);

        this.provideHistoryCreditsInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideHistoryCreditsInteractorFactory.create());

        this.provideHistoryCreditsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideHistoryCreditsPresenterFactory.create(provideHistoryCreditsInteractorProvider));

        this.historyCreditsActivityMembersInjector = HistoryCreditsActivity_MembersInjector.create(provideHistoryCreditsPresenterProvider);

        this.provideSplashInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideSplashInteractorFactory.create());

        this.provideSplashPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSplashPresenterFactory.create(provideSplashInteractorProvider));

        this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(provideSplashPresenterProvider);

        this.provideEditPhotoPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideEditPhotoPresenterFactory.create());

        this.editPhotoActivityMembersInjector = EditPhotoActivity_MembersInjector.create(provideEditPhotoPresenterProvider);

        // The photo-picker and edit-photo presenters are standalone single instances, and neither
        // one takes another provider.
        this.providePhotoPickerPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePhotoPickerPresenterFactory.create());

        this.photoPickerActivityMembersInjector = PhotoPickerActivity_MembersInjector.create(providePhotoPickerPresenterProvider);

        this.provideGetPurchasePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideGetPurchasePresenterFactory.create());

        this.getPurchaseFragmentMembersInjector = GetPurchaseFragment_MembersInjector.create(provideGetPurchasePresenterProvider);

        this.provideVisitorsNotificationInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideVisitorsNotificationInteractorFactory.create());

        // The visitors presenter gets its own interactor. BaseNotificationFragment, by contrast,
        // has nothing injected.
        this.provideVisitorsNotificationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideVisitorsNotificationPresenterFactory.create(provideVisitorsNotificationInteractorProvider));

        this.visitorsNotificationFragmentMembersInjector = VisitorsNotificationFragment_MembersInjector.create(provideVisitorsNotificationPresenterProvider);

        // Reuses provideBaseIABInteractorProvider, so the subscription-purchase presenter and the
        // restore-subscription presenter share one IAB interactor instance. State kept in that
        // interactor by one screen is visible to the other.
        this.providePurchaseSubscriptionPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePurchaseSubscriptionPresenterFactory.create(provideBaseIABInteractorProvider));

        // Every injected instance of the purchase-subscription activity receives this same cached
        // presenter object.
        this.basePurchaseSubscriptionActivityMembersInjector = BasePurchaseSubscriptionActivity_MembersInjector.create(providePurchaseSubscriptionPresenterProvider);

        // The purchase-success presenter is made without an interactor and kept for the
        // component's life.
        this.providePurchaseSuccessPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePurchaseSuccessPresenterFactory.create());

        this.purchaseSuccessDialogMembersInjector = PurchaseSuccessDialog_MembersInjector.create(providePurchaseSuccessPresenterProvider);

        this.provideBaseCreditsInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideBaseCreditsInteractorFactory.create());

        // The credits presenter sits over its own credits interactor, which is separate from the
        // history-credits interactor assigned above.
        this.provideBaseCreditsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideBaseCreditsPresenterFactory.create(provideBaseCreditsInteractorProvider));

        this.baseCreditsFragmentMembersInjector = BaseCreditsFragment_MembersInjector.create(provideBaseCreditsPresenterProvider);

        // Like the purchase-success presenter, the payment-request presenter needs no interactor.
        this.providePaymentRequestPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePaymentRequestPresenterFactory.create());

        this.paymentRequestDialogMembersInjector = PaymentRequestDialog_MembersInjector.create(providePaymentRequestPresenterProvider);

        // This store pair comes last, and no earlier provider takes either of its providers. Its
        // place in the sequence can move, as long as the injector still follows both providers.
        this.provideBaseStoreInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideBaseStoreInteractorFactory.create());

        this.provideStorePurchasePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideStorePurchasePresenterFactory.create(provideBaseStoreInteractorProvider));

        this.baseStoreActivityMembersInjector = BaseStoreActivity_MembersInjector.create(provideStorePurchasePresenterProvider);
    }

    @Override
    public void inject(BlockedUsersActivity activity) {
        // Fills the activity's injected members from the shared provider. A recreated activity
        // gets the same presenter object it had before, along with any state that object holds.
        blockedUsersActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BaseNotificationFragment fragment) {
        // Uses Dagger's no-op injector, so this call leaves the fragment unchanged. No provider in
        // this component is tied to BaseNotificationFragment.
        MembersInjectors.<BaseNotificationFragment>noOp().injectMembers(fragment);
    }

    @Override
    public void inject(PushSettingsActivity activity) {
        // All push-settings screens injected here share one presenter and, beneath it, one
        // interactor.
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
        // The splash presenter is cached, so a second splash activity injected by this component
        // gets the presenter the first one used.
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
        // Fragment injection works like the activity cases: the fragment gets the single
        // get-purchase presenter.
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
        // The dialog's presenter is also a single shared object, so a dialog shown again reuses
        // it.
        purchaseSuccessDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(BaseCreditsFragment fragment) {
        // The credits fragment receives the credits presenter, whose interactor is not shared with
        // any other presenter.
        baseCreditsFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PaymentRequestDialog dialog) {
        paymentRequestDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(BaseStoreActivity activity) {
        // Each override takes one screen type, and Java picks the overload by the argument's
        // static type. A subclass instance passed here therefore gets only the members the
        // BaseStoreActivity injector knows about.
        baseStoreActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Holds no state. Its only role is to reach the component's private constructor.
     */
    public static final class Builder {
        private Builder() {
        }

        /**
         * Each call makes a new component with its own cached presenters and interactors, so
         * objects from two components are never shared.
         */
        public BaseApp.ApplicationComponent build() {
            return new DaggerBaseApp_ApplicationComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder interactorModule(InteractorModule interactorModule) {
            // Throws NullPointerException on null. Otherwise the module is ignored, because every
            // factory in initialize is created without a module instance.
            Preconditions.checkNotNull(interactorModule);
            return this;
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder presenterModule(PresenterModule presenterModule) {
            // Same null check as interactorModule, after which the module itself is dropped.
            Preconditions.checkNotNull(presenterModule);
            return this;
        }
    }
}
