// Stand-in for Play Billing library internals (R8 names) used by the older UpgradeProActivity. The client is never
// ready, so nothing is ever bought.
package h.a.a.a;

/** BillingClientStateListener. */
public interface e {
    void onBillingSetupFinished(g_2 result);

    void onBillingServiceDisconnected();
}
