package ads

import android.view.ViewGroup

import app.helper.core.AdManager
import com.google.android.gms.ads.AdListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerLoadJob(
    private val container: ViewGroup,
    private val adLoader: AdLoader
) {

    suspend fun run() {
        // Banner loading runs on the main dispatcher because ad views must be created on the UI
        // thread.
        val bannerAd = withContext(Dispatchers.Main) {
            adLoader.loadBannerAd(listener = object : AdListener() {
                override fun onAdLoaded() {
                    AdManager.instance.analytics.logAdLoaded(
                        AdLoader.AdType.BANNER
                                             )
                }
                override fun onAdOpened() {
                    AdManager.instance.analytics.logAdOpened(
                        AdLoader.AdType.BANNER
                                 )
                }
            })
        }
        // A null result means no banner was loaded, and the container is left unchanged. The view
        // is added on the main dispatcher too, whatever dispatcher run was called from.
        bannerAd?.let { withContext(Dispatchers.Main) { container.addView(it) } }
    }
}
