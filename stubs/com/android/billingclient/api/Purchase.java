// Stand-in for Play Billing's Purchase, written for this project. The app never makes one (the
// stand-in BillingClient answers unpaid); a test makes one from a purchase JSON, the way the real
// class is built, and hands it to BillingClient.setPurchasesForTest. Keys read:
// "productIds" (array) or "productId" (string), "purchaseToken" (or "token"),
// "autoRenewing" (default false), "acknowledged" (default false).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String originalJson;
    private final List<String> products;
    private final String purchaseToken;
    private final boolean autoRenewing;
    private final boolean acknowledged;

    /**
     * The signature argument is dropped here, while Play Billing's Purchase keeps it and returns
     * it from getSignature, a method this stub does not have.
     */
    public Purchase(@NonNull String jsonPurchaseInfo, @NonNull String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        List<String> ids = new ArrayList<>();
        JSONArray array = json.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.getString(i));
            }
        } else if (json.has("productId")) {
            ids.add(json.getString("productId"));
        }
        this.products = Collections.unmodifiableList(ids);
        this.purchaseToken = json.optString("purchaseToken", json.optString("token", ""));
        this.autoRenewing = json.optBoolean("autoRenewing", false);
        this.acknowledged = json.optBoolean("acknowledged", false);
    }

    @NonNull
    public List<String> getProducts() {
        return products;
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    @NonNull
    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
