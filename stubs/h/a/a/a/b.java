// Stand-in for Play Billing library internals (R8 names) used by the older UpgradeProActivity. The client is never
// ready, so nothing is ever bought.
package h.a.a.a;

/** AcknowledgePurchaseResponseListener. */
public interface b {
    void a(g_2 result);
}
