// Stand-in for com.zipoapps.premiumhelper's StartLikePro screen (onboarding and the premium offer): it shows the
// layout the Application configured and sells nothing. Back closes it.
package com.zipoapps.premiumhelper.ui.startlikepro

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper

class StartLikeProActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_SOURCE = "source"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PremiumHelper.getInstance().configuration.startLikeProActivityLayout[0])
    }
}
