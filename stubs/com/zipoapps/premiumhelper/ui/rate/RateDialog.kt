// Stand-in for com.zipoapps.premiumhelper's rate dialog: a plain dialog whose Rate opens the app's store page.
package com.zipoapps.premiumhelper.ui.rate

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zipoapps.premiumhelper.PremiumHelper

class RateDialog : DialogFragment() {

    companion object {
        const val PREF_RATED = "rate_dialog_rated"
    }

    enum class RateDialogMode { VALIDATE_INTENT }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return AlertDialog.Builder(context)
            .setMessage("Enjoying the app? Please rate it.")
            .setPositiveButton(android.R.string.ok) { _, _ ->
                PremiumHelper.getInstance().preferences.putBoolean(PREF_RATED, true)
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
                } catch (e: ActivityNotFoundException) {
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
