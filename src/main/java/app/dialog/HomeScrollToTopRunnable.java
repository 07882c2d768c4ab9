/*
 * When run, reads the HomeActivity's binding and calls l0 with 0 on its recyclerView.
 */
package app.dialog;

import com.tordevik.esportlogo.activity.HomeActivity;

import app.databinding.HomeActivityBinding;
import kotlin.jvm.internal.Intrinsics;

public final class HomeScrollToTopRunnable implements Runnable {
    public final HomeActivity activity;

    public HomeScrollToTopRunnable(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;
        int activityId = HomeActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        HomeActivityBinding binding = homeActivity.binding;
        // A null binding means the property was never assigned. Kotlin's lateinit check then
        // throws UninitializedPropertyAccessException naming binding, so this must not run before
        // the activity sets it.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.recyclerView.l0(0);
    }
}
