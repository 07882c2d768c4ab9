// Stand-in for Play Billing (com.android.billingclient.api) classes used by the older UpgradeProActivity.
package com.android.billingclient.api;

import org.json.JSONObject;

/** One SKU the store offers: its JSON as given and parsed. */
public final class SkuDetails {
    public String a;
    public JSONObject b;

    /** sku */
    public String a() {
        return b.optString("productId");
    }

    /** type */
    public String b() {
        return b.optString("type");
    }

    /** the package name the SKU belongs to */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
