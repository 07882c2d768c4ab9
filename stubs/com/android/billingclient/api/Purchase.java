// Stand-in for Play Billing (com.android.billingclient.api) classes used by the older UpgradeProActivity.
package com.android.billingclient.api;

import org.json.JSONObject;

/** One purchase the store holds. */
public final class Purchase {
    private JSONObject json;

    /** purchase state: 1 purchased */
    public int a() {
        return json.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    /** purchase token */
    public String b() {
        return json.optString("purchaseToken", json.optString("token"));
    }

    /** sku */
    public String c() {
        return json.optString("productId");
    }

    /** acknowledged */
    public boolean d() {
        return json.optBoolean("acknowledged", true);
    }
}
