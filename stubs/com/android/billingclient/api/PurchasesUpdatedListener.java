// Stand-in for Play Billing's PurchasesUpdatedListener, written for this project. The stand-in
// BillingClient never calls it (its billing flow always fails to launch).
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases);
}
