// Stand-in for Play Billing library internals (R8 names) used by the older UpgradeProActivity. The client is never
// ready, so nothing is ever bought.
package h.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** The buy-intent request with extra params; never run here. */
public final class d0 implements Callable<Bundle> {
    public d0(d client, int requestType, SkuDetails details, String type, f_2 params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        return null;
    }
}
