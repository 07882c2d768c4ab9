// Stand-in for Play Billing (com.android.billingclient.api) classes used by the older UpgradeProActivity.
package com.android.billingclient.api;

import android.app.Activity;

/** The screen that would run the store's buy intent; nothing starts it here. */
public class ProxyBillingActivity extends Activity {
}
