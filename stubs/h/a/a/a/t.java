// Stand-in for Play Billing library internals (R8 names) used by the older UpgradeProActivity. The client is never
// ready, so nothing is ever bought.
package h.a.a.a;

/** One SKU of a details query. */
public final class t {
    public t(String sku) {
    }
}
