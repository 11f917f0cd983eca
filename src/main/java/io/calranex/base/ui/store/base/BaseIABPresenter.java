/*
 * Drives in-app billing for the screen: it creates a BillingManager, chooses what to query once
 * billing is set up, consumes one-time products and submits purchases to the backend. Purchases
 * flow from BillingManager through UpdateListener into executeSubmitIAB. That method stores the
 * purchase with AppUserHelper before calling the interactor and clears it on success or on one
 * server rejection, so an unsent purchase stays available for a retry on a later launch. Results
 * reach the app as Intents on the default EventBus and reach the screen through the view. onCreate
 * must run first, because it sets view and context.
 */
package io.calranex.base.ui.store.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import io.calranex.base.BaseForeground;
import io.calranex.base.R;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.IABResponse;
import io.calranex.base.dto.InApp;
import io.calranex.base.dto.User;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityPresenter;
import io.calranex.base.ui.store.credits.BaseCreditsContract;
import io.calranex.base.utils.CollectionUtils;
import io.calranex.base.utils.iab.BillingManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseIABPresenter extends BaseActivityPresenter implements BaseIABContract.Presenter,
        BaseCreditsContract.OnCreditsListener {
	
	/**
	 * The single listener handed to BillingManager; as an inner class it reads and changes this
	 * presenter's fields.
	 */
	private final UpdateListener updateListener;
	/**
	 * Product chosen in launchPurchaseFlow. onPurchasesUpdated submits a subscription only if its
	 * SKU matches this, or in restore mode, and then resets it to null.
	 */
	private InApp selectedSubscription;
	
	private BaseIABContract.View view;
	private BillingManager billingManager;
	/**
	 * Purchases reported by billing, kept so onConsumeFinished can map a consumed token back to
	 * its Purchase; an entry is removed once submitted.
	 */
	private List<Purchase> purchases = new ArrayList<>();
	/**
	 * Purchase to resubmit: loaded from storage in onCreate and replaced on every failed
	 * submission. retrySubmitPurchase does nothing while it is null.
	 */
	private Purchase retryPurchase;
	
	private boolean isOpenDialogSubscription;
	private boolean isRestorePurchase;
	private BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose;
	
	private BaseIABContract.Interactor interactor;
	
	public BaseIABPresenter(BaseIABContract.Interactor interactor) {
		selectedSubscription = null;
		this.interactor = interactor;
		updateListener = new UpdateListener();
	}
	
	@Override
	public void onCreate(@NonNull BaseIABContract.View view, @NonNull Context ctx, boolean isContributorUser, boolean isOpenDialogSubscription, boolean isRestoreSubscription, BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose) {
		this.view = view;
		this.context = ctx;
		
		this.isOpenDialogSubscription = isOpenDialogSubscription;
		
		this.subscriptionPurpose = subscriptionPurpose;
		// A missing purpose extra falls back to GENERAL, so analytics calls always get a value.
		if (this.subscriptionPurpose == null) {
			this.subscriptionPurpose = BaseAnalyticsHelper_.SubscriptionPurpose.GENERAL;
		}
		
		this.isRestorePurchase = isRestoreSubscription;
		view.initUI();
		
		// For contributor users billingManager stays null, so no queries run and onResume,
		// launchPurchaseFlow and onDestroy skip billing.
		if (!isContributorUser) {
			if (isOpenDialogSubscription) {
				view.showLoadingDialog();
			}
			
			// The cast requires the context passed to onCreate to be an Activity; anything else
			// throws here.
			billingManager = new BillingManager((Activity) context, updateListener);
			
			retryPurchase = AppUserHelper.getInstance().getUserPurchasedItem(context);
			
			// A stored purchase is resubmitted automatically only on a plain store launch and only
			// if it has an order id. A restore or dialog launch waits for billing instead.
			if (!isRestoreSubscription && !isOpenDialogSubscription && retryPurchase != null && !TextUtils.isEmpty(retryPurchase.getOrderId())) {
				retrySubmitPurchase();
			}
		}
	}
	
	@Override
	public void onResume() {
		// Does nothing until the billing client reports OK, so a resume before setup completes
		// queries nothing.
		queryPurchases();
	}
	
	@Override
	public void onDestroy() {
		interactor.onDestroy();
		
		if (billingManager != null) {
			billingManager.destroy();
		}
	}
	
	@Override
	public void updateSubscriptionList(@NonNull List<InApp> subscriptionList) {
	
	}
	
	private void queryProducts() {
		// A non-empty product list is broadcast as an UPDATE_IAP_CREDIT Intent under arg_inapps.
		// The cast relies on BaseIABInteractor building an ArrayList.
		interactor.querySkuDetails(context, billingManager, BillingClient.SkuType.INAPP, (inApps) -> {
			
			if (!CollectionUtils.isEmpty(inApps)) {
				Intent intent = new Intent("UPDATE_IAP_CREDIT");
				intent.putParcelableArrayListExtra("arg_inapps", (ArrayList<? extends Parcelable>) inApps);
				
				EventBus.getDefault().post(intent);
			} else {
				view.showToast(R.string.message_iap_can_not_load_credit);
			}
		});
	}
	
	private void querySubscriptions() {
		interactor.querySkuDetails(context, billingManager, BillingClient.SkuType.SUBS, (inApps) -> {
			
			if (!CollectionUtils.isEmpty(inApps)) {
				updateSubscriptionList(inApps);
				view.dismissLoadingDialog();
				
			} else {
				// With no subscriptions, the loading dialog shown in onCreate is closed and the
				// screen may finish.
				view.showToast(R.string.message_iap_can_not_load_subscription);
				view.dismissLoadingDialog();
				view.handleAutoFinishScreen();
			}
		});
	}
	
	private void queryPurchases() {
		if (billingManager != null && billingManager.getBillingClientResponseCode() == BillingClient.BillingResponse.OK) {
			billingManager.queryPurchases();
		}
	}
	
	@Override
	public void launchPurchaseFlow(@NonNull InApp skuDetails) {
		if (billingManager != null) {
			BaseForeground.allowDisconnectXMPP = false;
			// Remembered so onPurchasesUpdated can match the arriving subscription to this choice.
			selectedSubscription = skuDetails;
			billingManager.initiatePurchaseFlow(skuDetails.getProductId(), skuDetails.getType());
		}
	}
	
	@Override
	public void retrySubmitPurchase() {
		if (retryPurchase != null) {
			executeSubmitIAB(retryPurchase);
		}
	}
	
	private void executeSubmitIAB(@NonNull final Purchase purchase) {
		// Storing before the request keeps the purchase for a later retry if submission never
		// succeeds.
		AppUserHelper.getInstance().setUserPurchasedItem(context, purchase);
		
		view.showLoadingDialog(R.string.updating);
		interactor.purchaseIAB(purchase, new OnAPIListener<IABResponse>(){
			@Override
			public void onSuccess(IABResponse body) {
				AppUserHelper.getInstance().setUserPurchasedItem(context, null);
				
				String product = purchase.getSku();
				String productType = InApp.getType(product);
				// One-time products report credits by toast and a RELOAD_CREDIT event.
				// Subscriptions mark the saved user premium with the server's expiry date and open
				// the success dialog. RESULT_OK is set for every successful submission.
				if (BillingClient.SkuType.INAPP.equals(productType)) {
					view.showToast(context.getString(R.string.message_iap_update_success, body.getCreditAmount()));
					
					Intent intent = new Intent("RELOAD_CREDIT");
					intent.putExtra("arg_credits", body.getCreditAmount());
					EventBus.getDefault().post(intent);
					
					BaseAnalyticsHelper.getInstance().trackBuyInAppProduct(product);
					
				} else if (BillingClient.SkuType.SUBS.equals(productType)) {
					
					User user = AppUserHelper.getInstance().getUser(context);
					user.setSubscriptionExpiredDate(body.getExpirationDate());
					user.setPremiumUser(true);
					AppUserHelper.getInstance().saveLoggedUser(context, user);
					
					EventBus.getDefault().post(new Intent("key_premium_user_refresh"));
					
					BaseAnalyticsHelper.getInstance().trackBuySubscription(product, subscriptionPurpose);
					
					view.openPurchaseSuccessful();
				}
				
				view.setActivityResult(Activity.RESULT_OK);
				
				view.dismissLoadingDialog();
			}
			
			@Override
			public void onFailure(int statusCode, ErrorResponse response) {
				// Keeps the failed purchase so Retry or a REFRESH_TOKEN event can resubmit it.
				retryPurchase = purchase;
				
				// A 401 goes to executeRefreshToken instead of the error dialog.
				if (statusCode == 401) {
					executeRefreshToken();
					
				} else if (response.getCode() == 28) {
					// invalid transaction: drop the stored purchase
					AppUserHelper.getInstance().setUserPurchasedItem(context, null);
					view.showIABPurchaseError(purchase, true, subscriptionPurpose);
					
				} else {
					view.showIABPurchaseError(purchase, false, subscriptionPurpose);
				}
				
				view.dismissLoadingDialog();
			}
			
			@Override
			public void onServerFailure() {
				retryPurchase = purchase;
				
				view.showIABPurchaseError(purchase, false, subscriptionPurpose);
				
				view.dismissLoadingDialog();
			}
		});
	}
	
	private class UpdateListener implements BillingManager.BillingUpdatesListener {
		
		@Override
		public void onBillingClientSetupSuccess() {
			// Exactly one query runs after setup: subscriptions in dialog mode, owned purchases in
			// restore mode, otherwise one-time products.
			if (isOpenDialogSubscription) {
				querySubscriptions();
				
			} else if (isRestorePurchase) {
				queryPurchases();
				
			} else {
				queryProducts();
			}
		}
		
		@Override
		public void onBillingClientSetupFailed() {
			view.showToast(R.string.message_iap_setup_failed);
			
			view.handleAutoFinishScreen();
		}
		
		@Override
		public void onPurchasesUpdated(List<Purchase> p) {
			if (BaseIABPresenter.this.purchases.isEmpty()) {
				BaseIABPresenter.this.purchases.clear();
			}
			
			BaseIABPresenter.this.purchases.addAll(p);
			
			boolean selectedSubscriptionUpdated = false;
			
			// One-time products are consumed here and submitted later from onConsumeFinished;
			// matching subscriptions are submitted directly.
			for (Purchase purchase : p) {
				String productType = InApp.getType(purchase.getSku());
				if (BillingClient.SkuType.INAPP.equals(productType)) {
					billingManager.consumeAsync(purchase.getPurchaseToken());
					
				} else if (BillingClient.SkuType.SUBS.equals(productType)) {
					if ((selectedSubscription != null && selectedSubscription.getProductId().equals(purchase.getSku()))
							|| isRestorePurchase) {
						executeSubmitIAB(purchase);
						
						selectedSubscription = null;
						selectedSubscriptionUpdated = true;
					}
				}
			}
			
			// In restore mode, a batch with no subscription submitted shows the error. For
			// example, a batch holding only a one-time product triggers it.
			if (!selectedSubscriptionUpdated && isRestorePurchase) {
				view.showGetPurchasedSubscriptionsError();
			}
		}
		
		@Override
		public void onPurchasesFailed(int errorCode) {
			// A user cancellation only runs the auto-finish check; any other code shows the
			// failure toast.
			if (errorCode == BillingClient.BillingResponse.USER_CANCELED) {
				view.handleAutoFinishScreen();
			} else {
				view.showPurchasedFailed();
			}
		}
		
		@Override
		public void onConsumeFinished(String token, int responseCode) {
			if (responseCode == BillingClient.BillingResponse.OK) {
				Purchase finishedPurchase = null;
				
				// Finds the stored purchase with the consumed token; an unknown token submits
				// nothing.
				for (Purchase purchase : purchases) {
					if (purchase.getPurchaseToken().equals(token)) {
						finishedPurchase = purchase;
						break;
					}
				}
				
				if (finishedPurchase != null) {
					executeSubmitIAB(finishedPurchase);
					
					purchases.remove(finishedPurchase);
				}
				
			} else {
				if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
					view.handleAutoFinishScreen();
				} else {
					view.showPurchasedFailed();
				}
			}
		}
	}
}
