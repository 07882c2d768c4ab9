// Stand-in for com.apkmanager.dialog.abror (no library; called once when Home starts): does nothing.
package com.apkmanager.dialog;

import android.app.Activity;

public final class abror {
    private abror() {
    }

    public static void sD(Activity activity) {
    }
}
