/*
 * Runnable whose kind picks one call on target, with target cast to that kind's type.
 */
package app.ui.handlers;

import android.content.Context;
import android.os.Trace;

import com.applovin.impl.j4_2;
import com.applovin.impl.p3_2;
import com.tordevik.esportlogo.activity.HomeActivity;
import com.zipoapps.premiumhelper.ui.settings.delete_account.PhDeleteAccountActivity;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> ((HomeActivity) target).loadVisibleThumbnails();
            case 1 -> j4_2.a((j4_2) target);
            case 2 -> ((p3_2) target).h();
            case 3 -> {
                l2.r_2 s = (l2.r_2) target;
                // Once the counter k0 reaches 300000 or more, the outer object's R0 flag is set
                // and k0 starts again from 0; below that, nothing changes.
                if (s.k0 >= 300000L) {
                    s.s.this$0.R0 = true;
                    s.k0 = 0L;
                }
            }
            case 4 -> ((PhDeleteAccountActivity) target).finish();
            // Each run builds a fresh pool with no core threads, at most one thread and an
            // unbounded queue, and that pool still starts a thread for this task.
            case 5 -> new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(
                    new androidx.work.e_2((Context) target, 7));
            default -> {
                androidx.compose.ui.platform.c_2 c = (androidx.compose.ui.platform.c_2) target;
                Trace.beginSection("measureAndLayout");
                // The finally blocks close each trace section even when its step throws, so begin
                // and end calls stay paired.
                try {
                    c.a.q(true);
                    sb.F_2 unit = sb.F_2.a;
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    c.e();
                } finally {
                    Trace.endSection();
                }
                c.I = false;
            }
        }
    }
}
