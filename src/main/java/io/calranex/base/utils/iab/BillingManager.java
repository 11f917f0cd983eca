package io.calranex.base.utils.iab;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import io.calranex.base.AppConfig;
import io.calranex.base.utils.LogUtil;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Wraps the billing client for the store screens. It connects on creation and reports every result to its
 * BillingUpdatesListener; the client delivers its answers on the main thread, never from inside the constructor.
 * A purchase is passed on only if its signature verifies against AppConfig.BASE64_ENCODED_PUBLIC_KEY.
 */
public class BillingManager {

    /**
     * Response code until the first connection attempt has finished.
     */
    private static final int BILLING_MANAGER_NOT_INITIALIZED = -1;

    private static final String TAG = BillingManager.class.getSimpleName();
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * Results of the billing work, all on the main thread.
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupSuccess();

        void onBillingClientSetupFailed();

        /**
         * Verified purchases from a purchase flow or from queryPurchases; the list may be empty.
         */
        void onPurchasesUpdated(List<Purchase> purchases);

        void onPurchasesFailed(int responseCode);

        void onConsumeFinished(String purchaseToken, int responseCode);
    }

    /**
     * Work that needs a connected client; onConnectionFailed runs instead when connecting fails.
     */
    private interface ServiceRequest {
        void onConnected();

        void onConnectionFailed(int responseCode);
    }

    private final Activity activity;
    private final BillingUpdatesListener billingUpdatesListener;
    /**
     * Tokens with a consume in progress or done, so a purchase reported twice is consumed once.
     */
    private final Set<String> tokensToBeConsumed = new HashSet<>();

    private BillingClient billingClient;
    private boolean isServiceConnected;
    private int billingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;

    public BillingManager(Activity activity, BillingUpdatesListener billingUpdatesListener) {
        this.activity = activity;
        this.billingUpdatesListener = billingUpdatesListener;
        billingClient = BillingClient.newBuilder(activity).setListener(this::onPurchasesUpdated).build();

        startServiceConnection(new ServiceRequest() {
            @Override
            public void onConnected() {
                billingUpdatesListener.onBillingClientSetupSuccess();
            }

            @Override
            public void onConnectionFailed(int responseCode) {
                billingUpdatesListener.onBillingClientSetupFailed();
            }
        });
    }

    /**
     * The code of the last connection attempt; OK only once the client has connected.
     */
    public int getBillingClientResponseCode() {
        return billingClientResponseCode;
    }

    /**
     * The outcome arrives in onPurchasesUpdated or onPurchasesFailed.
     */
    public void initiatePurchaseFlow(final String skuId, final String billingType) {
        executeServiceRequest(new ServiceRequest() {
            @Override
            public void onConnected() {
                BillingFlowParams params = BillingFlowParams.newBuilder().setSku(skuId).setType(billingType).build();
                int responseCode = billingClient.launchBillingFlow(activity, params);
                if (responseCode != BillingResponse.OK) {
                    LogUtil.w(TAG, "Purchase flow not launched. Error code: " + responseCode);
                    billingUpdatesListener.onPurchasesFailed(responseCode);
                }
            }

            @Override
            public void onConnectionFailed(int responseCode) {
                billingUpdatesListener.onPurchasesFailed(responseCode);
            }
        });
    }

    /**
     * Always answers through listener, with a null list when the query could not run.
     */
    public void querySkuDetailsAsync(final String itemType, final List<String> skuList,
                                     final SkuDetailsResponseListener listener) {
        executeServiceRequest(new ServiceRequest() {
            @Override
            public void onConnected() {
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(itemType).build();
                billingClient.querySkuDetailsAsync(params, listener);
            }

            @Override
            public void onConnectionFailed(int responseCode) {
                listener.onSkuDetailsResponse(responseCode, null);
            }
        });
    }

    /**
     * The outcome arrives in onConsumeFinished. A token already being consumed is skipped; after a failed consume
     * it may be tried again.
     */
    public void consumeAsync(final String purchaseToken) {
        if (tokensToBeConsumed.contains(purchaseToken)) {
            LogUtil.i(TAG, "Token was already scheduled to be consumed - skipping");
            return;
        }
        tokensToBeConsumed.add(purchaseToken);

        executeServiceRequest(new ServiceRequest() {
            @Override
            public void onConnected() {
                billingClient.consumeAsync(purchaseToken, (responseCode, token) -> {
                    if (responseCode != BillingResponse.OK) {
                        tokensToBeConsumed.remove(token);
                    }
                    billingUpdatesListener.onConsumeFinished(token, responseCode);
                });
            }

            @Override
            public void onConnectionFailed(int responseCode) {
                tokensToBeConsumed.remove(purchaseToken);
                billingUpdatesListener.onConsumeFinished(purchaseToken, responseCode);
            }
        });
    }

    /**
     * Reports the owned in-app products and subscriptions through onPurchasesUpdated, also when there are none.
     * If either query fails, onPurchasesFailed gets its code instead.
     */
    public void queryPurchases() {
        executeServiceRequest(new ServiceRequest() {
            @Override
            public void onConnected() {
                List<Purchase> purchases = new ArrayList<>();
                for (String skuType : new String[]{BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS}) {
                    Purchase.PurchasesResult result = billingClient.queryPurchases(skuType);
                    if (result.getResponseCode() != BillingResponse.OK) {
                        LogUtil.w(TAG, "Querying purchases of type " + skuType + " failed. Error code: "
                                + result.getResponseCode());
                        billingUpdatesListener.onPurchasesFailed(result.getResponseCode());
                        return;
                    }
                    if (result.getPurchasesList() != null) {
                        purchases.addAll(result.getPurchasesList());
                    }
                }
                billingUpdatesListener.onPurchasesUpdated(verifiedPurchases(purchases));
            }

            @Override
            public void onConnectionFailed(int responseCode) {
                billingUpdatesListener.onPurchasesFailed(responseCode);
            }
        });
    }

    /**
     * Ends the connection. Safe to call more than once.
     */
    public void destroy() {
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
        isServiceConnected = false;
        billingClientResponseCode = BillingResponse.SERVICE_DISCONNECTED;
    }

    private void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingResponse.OK) {
            billingUpdatesListener.onPurchasesUpdated(verifiedPurchases(purchases));
        } else {
            LogUtil.w(TAG, "Purchase flow ended. Error code: " + responseCode);
            billingUpdatesListener.onPurchasesFailed(responseCode);
        }
    }

    private void executeServiceRequest(ServiceRequest request) {
        if (billingClient == null) {
            // destroyed
            request.onConnectionFailed(BillingResponse.SERVICE_DISCONNECTED);
        } else if (isServiceConnected) {
            request.onConnected();
        } else {
            startServiceConnection(request);
        }
    }

    private void startServiceConnection(final ServiceRequest request) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                billingClientResponseCode = responseCode;
                if (responseCode == BillingResponse.OK) {
                    isServiceConnected = true;
                    request.onConnected();
                } else {
                    LogUtil.w(TAG, "Billing setup failed. Error code: " + responseCode);
                    request.onConnectionFailed(responseCode);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The next request reconnects.
                isServiceConnected = false;
            }
        });
    }

    private List<Purchase> verifiedPurchases(List<Purchase> purchases) {
        List<Purchase> verified = new ArrayList<>();
        if (purchases == null) {
            return verified;
        }
        for (Purchase purchase : purchases) {
            if (verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                verified.add(purchase);
            } else {
                LogUtil.w(TAG, "Purchase with an invalid signature skipped: " + purchase.getOrderId());
            }
        }
        return verified;
    }

    /**
     * The store signs each purchase's JSON; it counts only if that signature verifies with the app's public key.
     * Without a key nothing verifies.
     */
    private static boolean verifyValidSignature(String signedData, String signature) {
        String base64PublicKey = AppConfig.BASE64_ENCODED_PUBLIC_KEY;
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature) || TextUtils.isEmpty(base64PublicKey)) {
            return false;
        }
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
                    .generatePublic(new X509EncodedKeySpec(decodedKey));
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes(Charset.forName("UTF-8")));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | SignatureException
                | IllegalArgumentException e) {
            LogUtil.e(TAG, "Purchase signature check failed: " + e.getMessage());
            return false;
        }
    }
}
