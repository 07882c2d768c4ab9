package app.ui.handlers;

import android.content.SharedPreferences;

import com.applovin.impl.a2_2;
import com.applovin.impl.l5_2;
import com.tordevik.esportlogo.activity.HomeActivity;

public final class CallbackRunnable implements Runnable {
    // Selects which call run() performs.
    public final int kind;
    public final Object target;

    public CallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((HomeActivity) target).loadVisibleThumbnails();
                return;
            case 1:
                c.n_2.a((c.n_2) target);
                return;
            case 2:
                a2_2.J((a2_2) target);
                return;
            case 3:
                l5_2.e((l5_2) target);
                return;
            case 4:
                com.applovin.impl.sdk.k_2.l((com.applovin.impl.sdk.k_2) target);
                return;
            case 5:
                com.vungle.ads.internal.util.r_2.a((Hb.a_2) target);
                return;
            case 6:
                g7.z_2 queue = (g7.z_2) target;
                // Locking on queue.d keeps the list from changing while it is written out.
                synchronized (queue.d) {
                    SharedPreferences.Editor editor = queue.a.edit();
                    String string = queue.b;
                    StringBuilder builder = new StringBuilder();
                    String separator = queue.c;
                    // Every entry is followed by the separator, so the stored string ends with
                    // one: [a, b] with "," gives "a,b,".
                    for (String str : queue.d) {
                        builder.append(str).append(separator);
                    }
                    // commit() writes synchronously on this thread and blocks until the write
                    // finishes.
                    editor.putString(string, builder.toString()).commit();
                }
                return;
            // Kinds 7 and above all land here.
            default:
                x8.b_2.a((x8.b_2) target);
        }
    }
}
