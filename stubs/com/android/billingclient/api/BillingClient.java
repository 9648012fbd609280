// Stand-in for Play Billing's BillingClient, written for this project (the real library is not
// served here). It answers "unpaid": the connection comes up OK (answered on the main looper),
// no product details and no purchases come back, and launchBillingFlow answers
// BILLING_UNAVAILABLE. Only a test's own call to setPurchasesForTest makes queryPurchasesAsync
// report purchases; nothing in the app calls it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    /** Product type strings, as passed to the query params. */
    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /** Response codes carried by a BillingResult. */
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;

        private BillingResponseCode() {
        }
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Accepted and kept for the call chain; the stand-in has no pending purchases. */
        @NonNull
        public Builder enablePendingPurchases() {
            return this;
        }

        @NonNull
        public BillingClient build() {
            // Only the context is checked here; Play Billing's build also throws when no purchases
            // listener was set, which this stub accepts.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new BillingClient(context, listener);
        }
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder(context);
    }

    // ---- test-only purchase holder -------------------------------------------------------

    private static volatile List<Purchase> purchasesForTest = Collections.emptyList();

    /**
     * TEST ONLY: sets the purchases that queryPurchasesAsync reports (for any product type) and
     * that acknowledgePurchase accepts, until clearPurchasesForTest is called. The app never
     * calls this, so the app alone always runs unpaid.
     */
    public static void setPurchasesForTest(@NonNull List<Purchase> purchases) {
        purchasesForTest = Collections.unmodifiableList(new ArrayList<>(purchases));
    }

    /** TEST ONLY: back to unpaid (no purchases). */
    public static void clearPurchasesForTest() {
        purchasesForTest = Collections.emptyList();
    }

    // ---- the client ----------------------------------------------------------------------

    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    @Nullable
    private final PurchasesUpdatedListener listener;
    private volatile int state = DISCONNECTED;

    private BillingClient(Context context, @Nullable PurchasesUpdatedListener listener) {
        // The context is only checked (Builder.build); the stand-in talks to no service.
        this.listener = listener;
    }

    /** Answers onBillingSetupFinished(OK) on the main looper, unless endConnection came first. */
    public void startConnection(@NonNull final BillingClientStateListener stateListener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (state == CONNECTED) {
            mainHandler.post(() -> stateListener.onBillingSetupFinished(
                    new BillingResult(BillingResponseCode.OK, "")));
            return;
        }
        state = CONNECTING;
        // Nothing in this stub ever calls onBillingServiceDisconnected, whereas Play Billing calls
        // it when its service connection drops.
        mainHandler.post(() -> {
            if (state == CLOSED) {
                return;
            }
            state = CONNECTED;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        state = CLOSED;
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    /** No billing here: answers BILLING_UNAVAILABLE and never calls the purchases listener. */
    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE,
                "Billing stand-in: no billing service on this device");
    }

    // ---- answers used by the suspend extensions in BillingKtx.kt (same package) ------------

    /** No product is ever offered: an empty list. */
    List<ProductDetails> productDetailsFor(QueryProductDetailsParams params) {
        return new ArrayList<>();
    }

    /** The test-set purchases (for any product type); an empty list unless a test set some. */
    List<Purchase> purchasesFor(QueryPurchasesParams params) {
        return new ArrayList<>(purchasesForTest);
    }

    /** OK for a token of a test-set purchase, ITEM_NOT_OWNED for any other token. */
    BillingResult acknowledge(AcknowledgePurchaseParams params) {
        String token = params.getPurchaseToken();
        for (Purchase purchase : purchasesForTest) {
            if (purchase.getPurchaseToken().equals(token)) {
                return new BillingResult(BillingResponseCode.OK, "");
            }
        }
        return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED,
                "Billing stand-in: no purchase with this token");
    }
}
