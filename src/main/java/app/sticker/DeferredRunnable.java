/*
 * Packs a target object and an integer action code into one Runnable, so a single class can serve
 * as many small callbacks. run() picks a branch by the code, casts the target to the type that
 * branch expects and makes one call on it. Each code must be paired with a target of the matching
 * type, or the cast throws ClassCastException. Any code outside 0 to 10, negative ones included,
 * falls to the default branch.
 */
package app.sticker;

import host.AnimationHost;

import callback.ViewCallback;

import com.applovin.impl.a2_2;
import com.applovin.impl.h0_2;
import com.applovin.impl.l4_2;
import com.applovin.impl.x1_2;
import com.tordevik.esportlogo.mystickers.ADrawView;

import yads.ek2;
import yads.jm;
import yads.uj;
import yads.wc2;

public final class DeferredRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DeferredRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ADrawView.refresh((ADrawView) this.target);
                return;
            case 1:
                ((tasks.TaskRunner) this.target).execute();
                return;
            case 2:
                // The held runnable runs at most once: it is cleared after it returns, so a second
                // run of the same task does nothing. If it throws, the field stays set.
                AnimationHost.PendingTask task = (AnimationHost.PendingTask) this.target;
                Runnable pending = task.runnable;
                if (pending != null) {
                    pending.run();
                    task.runnable = null;
                    return;
                }
                return;
            case 3:
                a2_2.G((a2_2) this.target);
                return;
            case 4:
                h0_2.k((h0_2) this.target);
                return;
            case 5:
                l4_2.m((l4_2) this.target);
                return;
            case 6:
                x1_2.E((x1_2) this.target);
                return;
            case 7:
                ((ViewCallback) this.target).dispatch(null);
                return;
            case 8:
                ((ek2) this.target).f();
                return;
            case 9:
                jm.c((jm) this.target);
                return;
            case 10:
                ((uj) this.target).b();
                return;
            default:
                wc2.a((wc2) this.target);
                return;
        }
    }
}
