/*
 * Arrow cases don't fall through, so each run makes exactly one call on target.
 */
package app.ui.handlers;

import com.applovin.impl.e1_2;
import com.tordevik.esportlogo.activity.HomeActivity;
import com.google.android.material.textfield.TextInputLayout;

import yads.pp2;
import yads.wz1;

/** Runnable that performs one of several target-specific calls, selected by {@code kind}. */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            // Skips the thumbnail load once the activity is finishing, unlike the unguarded kind 0
            // in DispatchTask.
            case 0 -> { if (!((HomeActivity) target).isFinishing()) ((HomeActivity) target).loadVisibleThumbnails(); }
            case 1 -> ((TextInputLayout) target).e.requestLayout();
            case 2 -> e1_2.d((e1_2) target);
            case 3 -> ((pp2) target).b();
            // Covers every kind above 3 and any negative kind, so an unexpected kind casts target
            // to wz1.
            default -> wz1.b((wz1) target);
        }
    }
}
