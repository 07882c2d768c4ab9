package app.editor.tools

import android.view.View
import app.color.SettingsItem
import com.zipoapps.premiumhelper.d_2

class SettingsItemClickListener(private val adapter: SettingsAdapter, private val position: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        val context = adapter.activity
        // The entry is read at click time using the position captured when the row was bound.
        val entry = adapter.items[position]
        when (entry.section) {

            // Header rows take no action.
            SettingsItem.HEADER -> {}

            SettingsItem.PURCHASE_PRO -> d_2.a_2.a().H.g(context, "Settings")

            SettingsItem.RECOMMENDED -> d_2.a_2.a().F.v(context)

            SettingsItem.RATE -> d_2.i(d_2.a_2.a(), context.supportFragmentManager, null, 14)

            SettingsItem.FEEDBACK -> {
                // Both values come from the same b config object and are passed on to e.
                val contactSupport = d_2.a_2.a().E
                contactSupport.e(context,
                        contactSupport.b.g(N9.f_2.q0) as String, contactSupport.b.g(N9.f_2.r0)
                )
            }

            SettingsItem.PRIVACY -> d_2.a_2.a()
                    .h(context)

            SettingsItem.TERMS -> d_2.a_2.a().j(context)

            SettingsItem.CONSENT -> com.zipoapps.premiumhelper.ui.settings.c_2.a(
                    context
            )

            else -> {}
        }
    }


}
