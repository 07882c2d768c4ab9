// Stand-in for Play Billing library internals (R8 names) used by the older UpgradeProActivity. The client is never
// ready, so nothing is ever bought.
package h.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** The buy-intent request replacing a SKU; never run here. */
public final class e0 implements Callable<Bundle> {
    public e0(d client, f_2 params, SkuDetails details) {
    }

    @Override
    public Bundle call() {
        return null;
    }
}
