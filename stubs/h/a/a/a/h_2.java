// Stand-in for Play Billing library internals (R8 names) used by the older UpgradeProActivity. The client is never
// ready, so nothing is ever bought.
package h.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** PurchasesUpdatedListener. */
public interface h_2 {
    void h(g_2 result, List<Purchase> purchases);
}
