/*
 * Click handler that asks the user to confirm a canvas reset before anything is cleared. It builds
 * a dialog for the MainActivity and shows it; confirming hands control to
 * MainClearCanvasDialogListener.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.tordevik.esportlogo.activity.MainActivity;

import h.p.c.j_2;

public final class ResetClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int companion = MainActivity.companionValue;
        j_2.e(mainActivity, "this$0");
        f.d.b.d.p.b builder = new f.d.b.d.p.b(mainActivity, 2131951928);
        AlertController.b params = builder.a_4;
        // The params fields are filled directly: d and i get resource text, and j gets the shared
        // MainDismissDialogListener instance.
        params.d = params.a.getText(2131886328);
        builder.h(2131886329);
        MainDismissDialogListener mainDismissDialogListener = MainDismissDialogListener.instance;
        AlertController.b params2 = builder.a_4;
        params2.i = params2.a.getText(2131886156);
        builder.a_4.j = mainDismissDialogListener;
        // The confirming button gets a MainClearCanvasDialogListener bound to this activity, so
        // only that choice reaches the clearing code.
        builder.i(2131886328, new MainClearCanvasDialogListener(mainActivity));
        builder.g();
    }

    public ResetClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
