/*
 * Handles a tap on a logo row. A paid logo with no active purchase opens the premium offering and
 * stops. Otherwise it starts MainActivity with the logo and a false server-template flag as
 * extras.
 */
package app.editor.tools

import android.content.Intent
import android.view.View
import app.spec.TemplateData
import com.tordevik.esportlogo.activity.MainActivity
import com.zipoapps.premiumhelper.PremiumHelper

class LogoActionClickListener(private val adapter: MyLogoTemplateAdapter, private val  logo: TemplateData): View.OnClickListener {

    override fun onClick(view: View?) {
        val context = adapter.activity
        // Free logos skip the purchase check entirely.
        if(!logo.isFree){
            if(!PremiumHelper.getInstance().hasActivePurchase()){
                PremiumHelper.getInstance().showPremiumOffering(context, "home")
                return
            }
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("_param_logo_", logo)
        intent.putExtra("_param_logo_template_server_", false)
        context.startActivity(intent)

    }
}
