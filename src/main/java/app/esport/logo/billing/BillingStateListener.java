package app.esport.logo.billing;

import android.view.View;

import com.tordevik.esportlogo.R;
import com.tordevik.esportlogo.activity.UpgradeProActivity;

import h.a.a.a.e;
import h.a.a.a.g_2;

/**
 * The billing connection of UpgradeProActivity: once connected it looks up the offer, or in restore mode the
 * purchases the store holds. Without a connection the offer query answers at once and enables the button again;
 * a restore ends with its message.
 */
public final class BillingStateListener implements e {
    private final UpgradeProActivity activity;
    private final boolean restore;

    public BillingStateListener(UpgradeProActivity activity, boolean restore) {
        this.activity = activity;
        this.restore = restore;
    }

    @Override
    public void onBillingSetupFinished(g_2 result) {
        if (!restore) {
            activity.querySkuDetails(false);
            return;
        }
        if (result.a == 0) {
            activity.h(result, activity.billingClient.queryPurchases("inapp"));
        }
        UpgradeProActivity.getBinding(activity).layoutRestoreProgress.setVisibility(View.GONE);
        UpgradeProActivity.getBinding(activity).textViewRestore.setText(activity.purchased ? R.string.restore_done : R.string.restore_nothing);
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
