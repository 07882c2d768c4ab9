// Stand-in for com.zipoapps.ads (the ads part of the com.zipoapps.premiumhelper SDK): its settings enums and the
// native-ad loader, which never loads an ad.
package com.zipoapps.ads

import android.content.Context
import android.view.View

enum class CappingType { SESSION }

enum class AdValidationMode { VALIDATE_INTENT_WITH_AD }

interface NativeAdLoadListener {
    fun onNativeAdLoaded(adView: View)
}

class NativeAdLoader {
    fun load(context: Context, listener: NativeAdLoadListener) {}
}
