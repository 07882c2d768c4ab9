/*
 * Routes clicks for UpgradeProActivity by id: 0 finishes the target activity and 1 calls
 * launchBillingFlow with queryIfMissing true. The target is cast to UpgradeProActivity on each
 * click.
 */
package com.tordevik.esportlogo.activity;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.id;
        if (action == 0) {
            ((UpgradeProActivity) this.target).finish();
        } else if (action == 1) {
            UpgradeProActivity.launchBillingFlow((UpgradeProActivity) this.target, true);
        } else {
            throw null;
        }
    }
}
