/*
 * Loads a banner into a PhShimmerBannerAdView while a shimmer runs, then follows the ad manager's
 * visibility state. invoke picks the ad size from the view's banner size ordinal and asks the
 * shared AdManager's loader for a banner. It adds the result centred at full width, or hides the
 * view when nothing comes back, then removes the placeholder and stops the shimmer.
 */
package ads

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zipoapps.ads.PhShimmerBannerAdView
import com.zipoapps.ads.config.PHAdSize
import core.AdLoadCallback
import core.AdManager
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

/**
 * Coroutine responsible for loading banner ad to specified container
 */
internal class LoadBannerAdCoroutine(
    private val view: PhShimmerBannerAdView
) {
    /**
     * Only a true value triggers showAd; a false value does nothing here.
     */
    class VisibilityCollector(private val view: PhShimmerBannerAdView) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                view.showAd()
            }
        }
    }

    suspend operator fun invoke() {
        // Init container
        val container: View = PhShimmerBannerAdView.getPlaceholder(view)

        // Show shimmer
        view.startShimmer()

        // Get the ad through AdLoader
        val adUnit = view.phBannerAdSize.run {
            val ad = when (ordinal) {
                // Adaptive banner
                7 -> {
                    // Under WRAP_CONTENT the height falls back to 100; otherwise the pixel height
                    // is divided by density, e.g. 300 px at density 2.0 gives 150.
                    val height = if (view.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        100
                    } else {
                        (view.height / view.resources.displayMetrics.density).roundToInt()
                    }

                    // Pixels over density, rounded: 1080 px at density 2.75 is 392.7, which rounds
                    // to 393.
                    val width = (view.width / view.resources.displayMetrics.density).roundToInt()
                    AdManager.getInstance().adLoader.loadBanner(PHAdSize.adaptiveBanner(width, height), BannerLoadCallback())
                }
                // Adaptive anchored banner
                8 -> {
                    val width = (view.width / view.resources.displayMetrics.density).roundToInt()
                    AdManager.getInstance().adLoader.loadBanner(PHAdSize.adaptiveAnchoredBanner(width), AnchoredBannerLoadCallback())
                }
                else -> {
                    with (AdManager.getInstance()) {
                        // Only this branch checks isAdsDisabled; its null result leads to the view
                        // being hidden below.
                        if (isAdsDisabled()) null
                        else adLoader.loadBanner(PHAdSize(view.phBannerAdSize), AdLoadCallback(this))
                    }
                }
            }

            return@run ad
        }

        if (adUnit != null) {
            // Add loaded ad
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            view.addView(adUnit, lp)

            // Remove shimmer
            view.removeView(container)
            view.hideShimmer()
        } else {
            // GONE removes the view from layout, so no empty banner space is left.
            view.visibility = View.GONE
        }

        // Remove shimmer
        view.removeView(container)
        view.hideShimmer()

        // Setup visibility state collector
        val visibilityStateFlow = AdManager.getInstance().adState.visibilityState
        // collect suspends invoke while the flow emits, so any step after it would run only once
        // the flow completes.
        visibilityStateFlow.collect(VisibilityCollector(view))
    }
}
