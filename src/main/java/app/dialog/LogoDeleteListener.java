/*
 * Click handler for the delete action of a logo's bottom sheet. It removes the logo's thumbnail
 * file from the activity's inner logo directory when the template names one. It then starts a
 * DeleteLogoJob for the template through the activity's view model and dismisses the sheet.
 */
package app.dialog;

import android.view.View;

import com.tordevik.esportlogo.activity.HomeActivity;

import java.io.File;

import app.livedata.DeleteLogoJob;
import app.livedata.LogoViewModel;
import app.logo.model.Template;

public final class LogoDeleteListener implements View.OnClickListener {

    public final Template logoTemplate;

    public final HomeActivity activity;

    public final f.d.b.d.i.d_2 bottomSheetDialog;

    public LogoDeleteListener ( Template template, HomeActivity homeActivity, f.d.b.d.i.d_2 bottomSheetDialog) {
        this.logoTemplate = template;
        this.activity = homeActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick ( View view ) {
        Template template = logoTemplate;
        HomeActivity homeActivity = activity;
        d.b.c.p dialog = bottomSheetDialog;
        int clinit = HomeActivity.clinitTrigger;
        h.p.c.j_2.e(template, "$logoTemplate");
        h.p.c.j_2.e(homeActivity, "this$0");
        h.p.c.j_2.e(dialog, "$bottomSheetDialog");
        String thumbImageName = template.getThumbImageName();
        if (thumbImageName != null) {
            File file = homeActivity.innerLogoDir;
            if (file != null) {
                // The boolean result of delete is ignored, so a missing or undeletable file does
                // not stop the rest of the deletion.
                new File(file, thumbImageName).delete();
            } else {
                h.p.c.j_2.k("innerLogoDir");
                throw null;
            }
        }
        LogoViewModel logoViewModel = homeActivity.logoViewModel;
        if (logoViewModel != null) {
            h.p.c.j_2.e(template, "logoTemplate");
            // The dismiss that follows does not wait on anything the job does; it runs as soon as
            // this call returns.
            f.i.c.u.b0(d.i.b.f_2.G(logoViewModel), i.a.o0.b_3, null, new DeleteLogoJob(logoViewModel, template, null), 2, null);
            dialog.dismiss();
            return;
        }
        // Reached only when logoViewModel is unset; by then the thumbnail file has already been
        // deleted.
        h.p.c.j_2.k("logoViewModel");
        throw null;
    }
}
