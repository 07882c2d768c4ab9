/*
 * Applies a new logo name from the text dialog to the home screen. It validates and trims the
 * input, then stores the name in the activity and in shared preferences and updates the name view.
 * It also deletes the cached thumbnails and points every template item at a rebuilt thumbnail
 * path. The adapter then gets the edited list, and a HomeTaskRunnable is posted. The dialog closes
 * after any valid input, whether the name changed or not.
 */
package app.ui.handlers

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.color.ShareUtils
import app.util.FileNameUtils
import com.tordevik.esportlogo.activity.HomeActivity
import databinding.TextDialogBinding
import java.io.File

class LogoNameConfirmListener(
    private val activity: HomeActivity,
    private val binding: TextDialogBinding,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Invalid input returns without dismissing, so the dialog stays open.
        if (HomeActivity.validateNotEmpty(binding.textInputLayout, binding.editText.text)) {
            val newText = binding.editText.text.toString().trim()
            if (activity.logoName != newText) {
                activity.logoName = newText
                val context = activity.applicationContext
                val logoName = activity.logoName
                // A name that trims to empty is still applied to the view and the items, but it is
                // not written to preferences.
                if (!logoName.isNullOrEmpty()) {
                    context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                        .edit()
                        .putString("preferences_logo_name", logoName)
                        .apply()
                }
                activity.binding.logoNameView.setText(activity.logoName)
                // Old thumbnails carry the previous name, so they are removed and their paths rebuilt
                ShareUtils.getLogoCacheDir(activity).listFiles()?.forEach { it.delete() }
                val adapter = activity.logoTemplateAdapter
                val items = adapter.currentList
                items.forEach { item ->
                    item.logoName = activity.logoName
                    item.thumbImageName = null
                    item.thumbImageName = File(
                        ShareUtils.getLogoCacheDir(activity),
                        FileNameUtils.build(item.logoName, "__", item.mascotImageName)
                    ).absolutePath
                }
                adapter.submitItems(items)
                // The runnable runs on the main thread after a 500 ms delay.
                Handler(Looper.getMainLooper()).postDelayed(HomeTaskRunnable(activity, 0), 0x1F4L)
            }
            dialog.dismiss()
        }
    }
}
