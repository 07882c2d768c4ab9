/*
 * Each method casts target to the type it expects, so only the methods that match the wrapped
 * object can run. For every kind but 0, then turns a result Bundle into a string or an IOException
 * that names the failure.
 */
package app.tasks;

import F6.p_2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.yandex.div.internal.widget.tabs.HeightCalculatorFactory;

import i0.q_2;

import java.io.IOException;

import yads.ce2;
import yads.me2;
import yads.mf1;
import yads.t31;
import yads.tu0;
import yads.zn0;

/**
 * Adapter implementing several callback interfaces for a single target object;
 * {@code kind} selects what {@link #then(Task)} does.
 */
public final class DispatchContinuation implements Continuation, com.applovin.impl.sdk.c_2.b_2, HeightCalculatorFactory.GetTabCountFn, i0.i_2, t31, mf1 {

    public final int kind;
    public final Object target;

    public DispatchContinuation(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(Drawable drawable) {
        tu0.a((tu0) target, drawable);
    }

    // Piecewise inverse transfer function defined by the parameters in target.
    @Override
    public double e(double value) {
        q_2 point = (q_2) target;
        double splitPoint = point.e * point.d;
        if (value >= splitPoint) {
            // With a=2, b=1, c=0, d=1 and e=0.5, an input of 0.64 reaches the 0.5 split and gives
            // sqrt(0.64) = 0.8, while 0.3 gives 0.3 / 1 = 0.3.
            return (Math.pow(value, 1.0 / point.a) - point.c) / point.b;
        }
        return value / point.d;
    }

    @Override
    public void invoke(Object obj) {
        zn0.c((ce2) target, (me2) obj);
    }

    @Override
    public Object then(Task task) throws Exception {
        switch (kind) {
            case 0: {
                // The incoming task is ignored, and the chain goes on with whatever Task the
                // target's call returns.
                return (Task) ((p_2) target).call();
            }
            default: {
                // getResult(IOException.class) rethrows an IOException that failed the task, so it
                // reaches the caller unchanged.
                Bundle bundle = (Bundle) task.getResult(IOException.class);
                if (bundle != null) {
                    // Keys are checked in order: registration_id wins, then unregistered, and
                    // either value is returned as it is.
                    String string = bundle.getString("registration_id");
                    if (string == null) {
                        string = bundle.getString("unregistered");
                        if (string == null) {
                            string = bundle.getString("error");
                            // An error of "RST" becomes INSTANCE_ID_RESET, and any other error
                            // text, such as "X", becomes IOException("X").
                            if ("RST".equals(string)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (string != null) {
                                throw new IOException(string);
                            }
                            // Reached only when none of the three keys is present; the new
                            // Throwable adds a stack trace to the warning.
                            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                    return string;
                }
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
    }

    @Override
    public void a(com.applovin.impl.sdk.c_2.a_2 observer) {
        com.applovin.impl.sdk.d_2.b((com.applovin.impl.sdk.d_2) target, observer);
    }
}
