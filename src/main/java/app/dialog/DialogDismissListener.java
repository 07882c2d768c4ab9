/*
 * Click listener that closes the bottom sheet dialog passed to its constructor, dismissing it on
 * every click no matter which view was clicked.
 */
package app.dialog;

import android.view.View;

import com.tordevik.esportlogo.activity.HomeActivity;

public final class DialogDismissListener implements View.OnClickListener {

    public final f.d.b.d.i.d_2 bottomSheetDialog;

    public DialogDismissListener ( f.d.b.d.i.d_2 bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick ( View view ) {
        d.b.c.p dialog = bottomSheetDialog;
        int clinit = HomeActivity.clinitTrigger;
        h.p.c.j_2.e(dialog, "$bottomSheetDialog");
        dialog.dismiss();
    }
}
