package app.editor.tools

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import app.logfiles.LogFile
import app.logs.LogsFragment
import app.spec.TemplateData
import app.ui.handlers.DeleteLogoClickListener
import app.ui.handlers.MultiClickListener
import com.tordevik.esportlogo.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.zipoapps.premiumhelper.PremiumHelper
import java.io.File
import yads.ClickData
import yads.ViewBinder

/**
 * kind chooses the action: 0 shows a delete sheet for a template, 1 passes the click to
 * ViewBinder, and any other value shares a log file. target and data are cast to what that kind
 * expects, so a mismatch throws ClassCastException.
 */
class ActionClickListener(private val kind: Int, private val target: Any, private val data: Any, ): View.OnClickListener {
    /**
     * Builds the delete action (kind 0) for a template.
     */
    constructor(adapter: LogoTemplateAdapter2, index: Int, template: TemplateData) : this(0, adapter, template)
    override fun onClick(v: View?) {
        when(kind){
            0 -> {
                val activity = (target as LogoTemplateAdapter2).activity
                val template = data as TemplateData
                // 2132017165: bottom sheet dialog theme resource
                val dialog = BottomSheetDialog(activity, 2132017165)

                val layout =
                    LayoutInflater.from(dialog.context).inflate(R.layout.fragment_logo_delete_input, null)
                dialog.setContentView(layout)

                // The inflated layout sits inside the sheet's container. Margins and background
                // are set on that parent, which must have CoordinatorLayout params.
                val parent = layout.parent as View
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                params.setMargins(
                    activity.resources.getDimensionPixelSize(
                        R.dimen.small_card_margin
                    ), 0, activity.resources.getDimensionPixelSize(R.dimen.small_card_margin),
                    activity.resources.getDimensionPixelSize(R.dimen.normal_card_margin)
                )
                parent.layoutParams = params
                // Colour 0 is fully transparent, so only the inflated layout's own background
                // shows.
                parent.setBackgroundColor(0)

                // If a button is missing from the layout, its listener is skipped.
                layout.findViewById<MaterialButton>(R.id.btnDelete)?.setOnClickListener(
                    DeleteLogoClickListener(
                        template,
                        activity,
                        dialog
                    )
                )
                layout.findViewById<MaterialButton>(R.id.btnCancel)?.setOnClickListener(
                    MultiClickListener(dialog, 0)
                )

                dialog.show()
            }
            1 -> {
                ViewBinder.handleClick(target as ViewBinder, data as ClickData, v)
            }
            else -> { val file = target as LogsFragment
                val fileName = (data as LogFile).path
                val context = file.context
                // Nothing happens when the fragment has no context.
                if (context != null) {
                    // The authority is the package name plus this suffix. It must match a declared
                    // FileProvider, or getUriForFile throws IllegalArgumentException.
                    val fileUri = FileProvider.getUriForFile(context, context.packageName + ".com.zipoapps.premiumhelper.share", File(fileName))

                    val mailIntent = Intent(Intent.ACTION_SEND)

                    mailIntent.type = "text/plain"
                    mailIntent.putExtra(Intent.EXTRA_STREAM, fileUri)

                    val chooser =
                        Intent.createChooser(mailIntent, "Share Logs File")

                    // The share is logged and the chooser opened only when some app can handle the
                    // send intent; otherwise a toast is shown.
                    mailIntent.resolveActivity(context.packageManager) ?. run {
                        PremiumHelper.getInstance().logShare()
                        file.startActivity(chooser)
                    } ?: Toast.makeText(context, "No app available to handle this action", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
