// Stand-in for Play Billing library internals (R8 names) used by the older UpgradeProActivity. The client is never
// ready, so nothing is ever bought.
package h.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

/** BillingClient. */
public abstract class c {
    /** acknowledgePurchase */
    public abstract void a(a params, b listener);

    /** startConnection */
    public abstract void e(e listener);

    /** queryPurchases(type): what the store holds for the user. */
    public abstract List<Purchase> queryPurchases(String type);
}
