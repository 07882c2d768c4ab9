package app.color

import androidx.appcompat.app.AppCompatActivity
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.zipoapps.premiumhelper.PremiumHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object HappyMomentHelper {

    @JvmStatic
    fun showHappyMoment(appCompatActivity: AppCompatActivity) {
        Log.d("HappyMoment", String.format("onHappyMoment: Activity=%s", appCompatActivity.javaClass.getSimpleName()))
        // The flag is set before the task is launched.
        val premiumHelper = PremiumHelper.getInstance()
        premiumHelper.happyMomentStarted.set(true)
        // runs the happy moment task in the activity's lifecycle scope
        appCompatActivity.lifecycleScope.launch {
            delay(500)
            premiumHelper.showHappyMoment(appCompatActivity)
        }
    }

}
