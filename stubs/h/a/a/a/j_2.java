// Stand-in for Play Billing library internals (R8 names) used by the older UpgradeProActivity. The client is never
// ready, so nothing is ever bought.
package h.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** The plain buy-intent request; never run here. */
public final class j_2 implements Callable<Bundle> {
    public j_2(d client, SkuDetails details, String type) {
    }

    @Override
    public Bundle call() {
        return null;
    }
}
