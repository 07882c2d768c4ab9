// Stand-in for Play Billing library internals (R8 names) used by the older UpgradeProActivity. The client is never
// ready, so nothing is ever bought.
package h.a.a.a;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/** BillingClientImpl: never connected, so never ready; every request answers SERVICE_DISCONNECTED. */
public final class d extends c {
    /** Feature flags of the connected service: none. */
    public boolean i, j, l, m, o, p, q;
    public final String b = "stand-in";
    public final Context e;
    public final Broadcasts d;

    public d(String unused, Context context, h_2 listener) {
        this.e = context;
        this.d = new Broadcasts(listener);
    }

    /** isReady */
    public boolean c() {
        return false;
    }

    /** The result for a request that could not start. */
    public g_2 f() {
        return r.l;
    }

    /** Runs a request on the service; there is none. */
    public Future h(Callable callable, long timeoutMillis, Runnable onTimeout) {
        return null;
    }

    @Override
    public void a(a params, b listener) {
        listener.a(r.l);
    }

    @Override
    public void e(e listener) {
        g_2 unavailable = new g_2();
        unavailable.a = 3;
        listener.onBillingSetupFinished(unavailable);
    }

    @Override
    public List<Purchase> queryPurchases(String type) {
        return Collections.emptyList();
    }

    public static final class Broadcasts {
        public final Receiver b;

        Broadcasts(h_2 listener) {
            this.b = new Receiver(listener);
        }
    }

    public static final class Receiver {
        public final h_2 a_4;

        Receiver(h_2 listener) {
            this.a_4 = listener;
        }
    }
}
