package app.editor.tools

import android.view.View
import com.zipoapps.ads.NativeAdLoadListener

/** A loaded ad is cached for its row's position and put into the row's frame. */
class AdLoadCallback(
    private val adapter: LogoTemplateAdapter,
    private val holder: LogoTemplateAdapter.AdHolder
) : NativeAdLoadListener {

    override fun onNativeAdLoaded(adView: View) {
        adapter.viewCache[holder.position] = adView
        AdViewAttacher(holder, adView).attach()
    }
}
