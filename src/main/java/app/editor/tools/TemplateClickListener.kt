/*
 * Handles a tap on a template row whose thumbnail has loaded. A free template, or any template for
 * a premium user, opens MainActivity with the template and a server flag as extras. Otherwise the
 * premium offer is shown for the "home" placement.
 */
package app.editor.tools

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import app.spec.TemplateData
import com.tordevik.esportlogo.activity.MainActivity
import com.zipoapps.premiumhelper.PremiumHelper

class TemplateClickListener(
    private val owner: LogoTemplateAdapter,
    private val template: TemplateData,
    private val bitmap: Bitmap?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = owner.activity
        if (template.isFree || PremiumHelper.getInstance().user.isPremium) {
            val intent = Intent(activity, MainActivity::class.java)
            // Passing TemplateData through putExtra requires it to be Serializable or Parcelable.
            intent.putExtra("_param_logo_", template)
            intent.putExtra("_param_logo_template_server_", true)
            activity.startActivity(intent)
        } else {
            PremiumHelper.getInstance().offers.show(
                activity,
                "home"
            )
            return
        }
    }
}
