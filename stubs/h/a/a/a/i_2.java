// Stand-in for Play Billing library internals (R8 names) used by the older UpgradeProActivity. The client is never
// ready, so nothing is ever bought.
package h.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** SkuDetailsResponseListener. */
public interface i_2 {
    void a(g_2 result, List<SkuDetails> details);
}
