/*
 * Waits for the loader's first non-null interstitial result. It then either shows the ad on the
 * given activity or reports the failure through the callback, and in both cases asks the loader
 * for the next ad.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import core.util.AdResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Coroutine responsible for waiting for ad load and then display it using provided parameters
 */
internal class ShowInterstitialAdCoroutine(
    private val adLoader: AdLoader,
    private val callback: FullScreenContentCallback?,
    private val delayBeforeShow: Boolean,
    private val activity: Activity,
) {
    suspend operator fun invoke() {
        // filterNotNull skips null values, so first suspends until a load has produced a result.
        val result = adLoader.interstitialAdFlow.filterNotNull().first()
        if (result is AdResult.Success) {
            val interstitialAd = result.value

            // Set before show so the callback receives the display events.
            interstitialAd.fullScreenContentCallback = callback

            if (delayBeforeShow) delay(1000)
            interstitialAd.show(activity)

            // Load next ad
            adLoader.loadNextAd()
        } else if (result is AdResult.Failure) {
            val error = result.error
            // Failures become an AdError with code -1 and domain "undefined".
            callback?.onAdFailedToShowFullScreenContent(
                AdError(-1, error?.message ?: "", "undefined")
            )

            // Load next ad
            adLoader.loadNextAd()
        }
    }
}
