/*
 * Opens a confirmation bottom sheet for deleting a logo template when a row of
 * MyLogoTemplateAdapter is tapped. The click inflates the delete layout into a BottomSheetDialog
 * and then sets the margins and background of the sheet's container. It wires the Delete button to
 * DeleteLogoClickListener and the Cancel button to MultiClickListener, and shows the dialog last.
 */
package app.editor.tools

import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.spec.TemplateData
import app.ui.handlers.DeleteLogoClickListener
import app.ui.handlers.MultiClickListener
import com.tordevik.esportlogo.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

/**
 * kind 0 shows a delete sheet for a template (the merged SDK kinds, an ad view's click and a log
 * file share, are left out). target and data are cast to what that kind expects.
 */
class ActionClickListener(private val kind: Int, private val target: Any, private val data: Any, ): View.OnClickListener {
    /**
     * The index argument is not kept: this constructor always builds kind 0, with the adapter as
     * target and the template as data.
     */
    constructor(adapter: MyLogoTemplateAdapter, index: Int, template: TemplateData) : this(0, adapter, template)
    override fun onClick(v: View?) {
        when(kind){
            // Any other kind does nothing on click.
            0 -> {
                val activity = (target as MyLogoTemplateAdapter).activity
                val template = data as TemplateData
                // 2132017165: bottom sheet dialog theme resource
                val dialog = BottomSheetDialog(activity, 2132017165)

                // The layout is inflated with no root, so it has no parent until setContentView
                // puts it into the sheet.
                val layout =
                    LayoutInflater.from(dialog.context).inflate(R.layout.fragment_logo_delete_input, null)
                dialog.setContentView(layout)

                // The parent exists only after setContentView and sits in a CoordinatorLayout,
                // which the LayoutParams cast relies on.
                val parent = layout.parent as View
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                // The left and right margins are small_card_margin, the top margin is 0 and the
                // bottom margin is normal_card_margin.
                params.setMargins(
                    activity.resources.getDimensionPixelSize(
                        R.dimen.small_card_margin
                    ), 0, activity.resources.getDimensionPixelSize(R.dimen.small_card_margin),
                    activity.resources.getDimensionPixelSize(R.dimen.normal_card_margin)
                )
                parent.layoutParams = params
                // Colour 0 is fully transparent, so the margins around the card show what lies
                // behind the sheet.
                parent.setBackgroundColor(0)

                // Because of the ?. call, a button missing from the layout is skipped instead of
                // throwing.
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
        }
    }

}
