package app.ui.handlers;

import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;
import com.vungle.ads.Y_2;

import fd.Z_2;

import yads.p61;

public final class DispatchClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0 -> ((MainActivity) target).showConfirmDialog();
            case 1 -> ((a6.n_2) target).u();
            case 2 -> Y_2.a((Y_2) target, v);
            case 3 -> {
                ka.d_2 s = ((ka.b_2) target).b();
                Z_2 stateFlow;
                ka.m_2 current;
                ka.m_2 next;
                // Compare-and-set retry: reread the state and rebuild next until f swaps it in
                // with no other writer in between.
                do {
                    stateFlow = s.j;
                    current = (ka.m_2) stateFlow.getValue();
                    // Copies current with the first and fifth flags true and the other five false.
                    next = ka.m_2.a(current, true, false, false, false, true, false, false);
                } while (!stateFlow.f(current, next));
            }
            default -> p61.a((p61) target, v);
        }
    }
}
