// Stand-in for com.zipoapps.ads' ad-unit configuration (part of the com.zipoapps.premiumhelper SDK). No ad loads.
package com.zipoapps.ads.config

class AdManagerConfiguration(
    val banner: String?,
    val interstitial: String,
    val native: String?,
    val rewarded: String?,
    val exit_banner: String?,
    val exit_native: String?
) {
    class Builder {
        private var banner: String? = null
        private var interstitial = ""
        private var native: String? = null
        private var rewarded: String? = null
        private var exitBanner: String? = null
        private var exitNative: String? = null

        fun bannerAd(unit: String) = apply { banner = unit }
        fun interstitialAd(unit: String) = apply { interstitial = unit }
        fun rewardedAd(unit: String) = apply { rewarded = unit }
        fun nativeAd(unit: String) = apply { native = unit }
        fun exitBannerAd(unit: String) = apply { exitBanner = unit }
        fun exitNativeAd(unit: String) = apply { exitNative = unit }

        fun build() = AdManagerConfiguration(banner, interstitial, native, rewarded, exitBanner, exitNative)
    }
}
