/*
 * Confirm handler for the rename dialog on the home screen. When isInputValid accepts the input
 * and the processed text differs from the current logo name, that text becomes the new name. The
 * name is saved through MediaShareUtils and shown in the header, the cache directory is emptied,
 * and each template in the adapter's current list gets the new name and a cache thumbnail path.
 * The adapter is then resubmitted, and HomeFinishAwareRunnable is posted 500 ms later. Any valid
 * input closes the dialog, even an unchanged name; invalid input leaves it open.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tordevik.esportlogo.activity.HomeActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.List;

import app.databinding.HomeActivityBinding;
import app.databinding.InputDialogBinding;
import app.colors.LogoTemplateAdapter;
import app.logo.model.Template;
import app.share.media.MediaShareUtils;

public final class ProjectRenameListener implements View.OnClickListener {

    public final HomeActivity activity;

    public final InputDialogBinding viewDialog;

    public final Dialog dialog;

    public ProjectRenameListener ( HomeActivity homeActivity, InputDialogBinding inputDialogBinding, Dialog dialog) {
        this.activity = homeActivity;
        this.viewDialog = inputDialogBinding;
        this.dialog = dialog;
    }

    @Override
    public final void onClick ( View view ) {
        HomeActivity homeActivity = activity;
        InputDialogBinding inputDialogBinding = viewDialog;
        Dialog dialog = this.dialog;
        int clinit = HomeActivity.clinitTrigger;
        h.p.c.j_2.e(homeActivity, "this$0");
        h.p.c.j_2.e(inputDialogBinding, "$dialogView");
        h.p.c.j_2.e(dialog, "$dialog");
        TextInputLayout textInputLayout = inputDialogBinding.textInputLayout;
        h.p.c.j_2.d(textInputLayout, "dialogView.textInputLayout");
        if (homeActivity.isInputValid(textInputLayout, inputDialogBinding.inputEditText.getText())) {
            String newName = h.u.g_2.v(String.valueOf(inputDialogBinding.inputEditText.getText())).toString();
            // When the name is unchanged, all of the work below is skipped, including the cache
            // clearing, and only the dismiss runs.
            if (!h.p.c.j_2.a(homeActivity.logoName, newName)) {
                homeActivity.logoName = newName;
                MediaShareUtils.saveLogoName(homeActivity.getApplicationContext(), homeActivity.logoName);
                HomeActivityBinding homeActivityBinding = homeActivity.binding;
                if (homeActivityBinding != null) {
                    homeActivityBinding.logoNameText.setText(homeActivity.logoName);
                    // listFiles returns null when the directory is missing or cannot be read, in
                    // which case nothing is deleted.
                    File[] listFiles = MediaShareUtils.getCacheDir(homeActivity).listFiles();
                    if (listFiles != null) {
                        int length = listFiles.length;
                        int i = 0;
                        // Only the directory's direct entries are deleted and each result is
                        // ignored; a subdirectory that is not empty stays in place.
                        while (i < length) {
                            File file = listFiles[i];
                            i++;
                            file.delete();
                        }
                    }
                    LogoTemplateAdapter logoTemplateAdapter = homeActivity.logoTemplateAdapter;
                    if (logoTemplateAdapter != null) {
                        // These are the adapter's current items, and they are changed in place
                        // rather than copied.
                        List<Template> list = logoTemplateAdapter.differ.f;
                        h.p.c.j_2.d(list, "differ.currentList");
                        for (Template template : list) {
                            template.setLogoName(homeActivity.logoName);
                            template.setThumbImageName(null);
                            // Builds the path from the name and the mascot image, e.g. logo name
                            // Team and mascot wolf.png give the absolute path of Team__wolf.png
                            // inside the cache directory; the old cache files were deleted above,
                            // so no file there holds the old name.
                            template.setThumbImageName(new File(MediaShareUtils.getCacheDir(homeActivity), template.getLogoName() + "__" + template.getMascotImageName()).getAbsolutePath());
                        }
                        LogoTemplateAdapter submitAdapter = homeActivity.logoTemplateAdapter;
                        if (submitAdapter != null) {
                            submitAdapter.submitList(list);
                            // The 500 ms delay gives the resubmitted list time to be applied
                            // before the follow-up runnable runs.
                            new Handler(Looper.getMainLooper()).postDelayed(new HomeFinishAwareRunnable(homeActivity), 500);
                        } else {
                            h.p.c.j_2.k("logoTemplateAdapter");
                            throw null;
                        }
                    } else {
                        h.p.c.j_2.k("logoTemplateAdapter");
                        throw null;
                    }
                } else {
                    h.p.c.j_2.k("binding");
                    throw null;
                }
            }
            dialog.dismiss();
        }
    }
}
