/*
 * Wraps one object for several callback interfaces. Each method casts source to the type it needs,
 * so only the methods that match the wrapped object can run without a ClassCastException.
 * SerialExecutor chains Runnables through then.
 */
package app.tasks;

import com.applovin.impl.h5_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.yandex.div.core.view2.divs.widgets.DivPagerView;
import com.yandex.div.internal.widget.indicator.PagerIndicatorView;

import i0.q_2;

import yads.jm1;
import yads.me2;
import yads.mf1;
import yads.op2;
import yads.zn0;

public final class ContinuationCallback implements Continuation, DivPagerView.OnItemsUpdatedCallback, r.a_2, i0.i_2, op2, mf1 {

    public final Object source;

    public ContinuationCallback(Object source) {
        this.source = source;
    }

    public void a() {
        PagerIndicatorView.a((PagerIndicatorView) source);
    }

    @Override
    public Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.M((com.applovin.impl.sdk.ad.b_2) source, (h5_2) obj);
    }

    // Piecewise inverse transfer function with offsets, defined by the parameters in source.
    @Override
    public double e(double value) {
        q_2 breakpoints = (q_2) source;
        double renderValue = breakpoints.e * breakpoints.d;
        double scaledOffset = breakpoints.f;
        double dataValue = breakpoints.g;
        if (value >= renderValue) {
            // With a=2, b=1, c=0, d=1, e=0.5, f=0 and g=0, an input of 0.81 passes the 0.5
            // threshold and gives sqrt(0.81) = 0.9, while 0.25 takes the linear branch and stays
            // 0.25.
            return (Math.pow(value - scaledOffset, 1.0 / breakpoints.a) - breakpoints.c) / breakpoints.b;
        }
        return (value - dataValue) / breakpoints.d;
    }

    @Override
    public void invoke(Object obj) {
        zn0.a((jm1) source, (me2) obj);
    }

    @Override
    public Object then(Task task) throws Exception {
        ((Runnable) source).run();
        return Tasks.forResult(null);
    }
}
