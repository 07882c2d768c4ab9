// Stand-in for Play Billing library internals (R8 names) used by the older UpgradeProActivity. The client is never
// ready, so nothing is ever bought.
package h.a.a.a;

/** The fixed BillingResults the client answers with. */
public final class r {
    public static final g_2 f = result(5);
    public static final g_2 g = result(-2);
    public static final g_2 h = result(-2);
    public static final g_2 l = result(-1);
    public static final g_2 m = result(-3);
    public static final g_2 n = result(-2);
    public static final g_2 o = result(-2);
    public static final g_2 p = result(-2);

    private static g_2 result(int code) {
        g_2 result = new g_2();
        result.a = code;
        return result;
    }
}
