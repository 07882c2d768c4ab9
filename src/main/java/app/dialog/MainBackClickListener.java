/*
 * Back-button handler for the editor. With no current logo it finishes the activity through
 * supportFinishAfterTransition. Otherwise it shows the progress layout and, 1500 ms later, runs
 * LogoThumbnailSaveTask on the main thread with a MainActivityCallback as its completion step.
 * While the progress layout is VISIBLE, further clicks return at once, so repeated taps queue only
 * one save until the task hides the layout again.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;

import app.databinding.MainActivityBinding;

public final class MainBackClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainBackClickListener ( MainActivity mainActivity ) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick ( View view ) {
        MainActivity mainActivity = activity;
        int clinit = MainActivity.clinitTrigger;
        h.p.c.j_2.e(mainActivity, "this$0");
        MainActivityCallback mainActivityCallback = new MainActivityCallback(mainActivity);
        if (mainActivity.currentLogo == null) {
            mainActivity.supportFinishAfterTransition();
            return;
        }
        MainActivityBinding mainActivityBinding = mainActivity.binder;
        if (mainActivityBinding != null) {
            if (mainActivityBinding.progressLayout.getVisibility() != View.VISIBLE) {
                MainActivityBinding progressBinding = mainActivity.binder;
                if (progressBinding != null) {
                    progressBinding.progressLayout.setVisibility(View.VISIBLE);
                    // The handler uses the main looper, so the save task and the view changes it
                    // makes run on the UI thread.
                    new Handler(Looper.getMainLooper()).postDelayed(new LogoThumbnailSaveTask(mainActivity, mainActivityCallback), 1500);
                    return;
                }
                h.p.c.j_2.k("binder");
                throw null;
            }
            return;
        }
        h.p.c.j_2.k("binder");
        throw null;
    }
}
