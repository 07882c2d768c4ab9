/*
 * Deletes a saved logo by removing its thumbnail file from innerLogoDir, launching the view model
 * deletion on Dispatchers.IO, and dismissing the sheet without waiting for that job.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.viewModelScope
import app.spec.TemplateData
import com.tordevik.esportlogo.activity.HomeActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class DeleteLogoClickListener(
    val logo: TemplateData,
    val activity: HomeActivity,
    val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
            // Skipped when no thumbnail name can be derived.
            logo.deriveThumbImageName()?.let { File(activity.innerLogoDir, it).delete() }
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.deleteLogo(logo) }
            dialog.dismiss()
    }
}
