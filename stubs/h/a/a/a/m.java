// Stand-in for Play Billing library internals (R8 names) used by the older UpgradeProActivity. The client is never
// ready, so nothing is ever bought.
package h.a.a.a;

import java.util.List;
import java.util.concurrent.Callable;

/** The details query as a service request; never run here. */
public final class m implements Callable<Object> {
    public m(d client, String type, List<t> skus, i_2 listener) {
    }

    @Override
    public Object call() {
        return null;
    }
}
