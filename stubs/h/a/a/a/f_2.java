// Stand-in for Play Billing library internals (R8 names) used by the older UpgradeProActivity. The client is never
// ready, so nothing is ever bought.
package h.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/** BillingFlowParams. */
public final class f_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public ArrayList<SkuDetails> g;
    public boolean h;
}
