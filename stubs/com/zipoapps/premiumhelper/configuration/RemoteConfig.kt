// Stand-in for the remote-config keys of com.zipoapps.premiumhelper.
package com.zipoapps.premiumhelper.configuration

enum class RemoteConfig(val key: String, val default: String = "") {
    MAIN_SKU("main_sku"),
    ONETIME_OFFER("onetime_offer_sku"),
    ONETIME_OFFER_STRIKETHROUGH("onetime_offer_strikethrough_sku"),
    RATE_US_MODE("rate_us_mode"),
    CAPPING_LIMIT("interstitial_capping_limit"),
    CAPPING_TYPE("interstitial_capping_type"),
    CAPPING_INTERVAL("interstitial_capping_interval"),
    VALIDATION_MODE("ad_validation_mode"),
    AD_UNIT_BANNER("ad_unit_banner"),
    AD_UNIT_INTERSTITIAL("ad_unit_interstitial"),
    AD_UNIT_NATIVE("ad_unit_native"),
    AD_UNIT_REWARDED("ad_unit_rewarded"),
    AD_UNIT_EXIT_BANNER("ad_unit_exit_banner"),
    AD_UNIT_EXIT_NATIVE("ad_unit_exit_native"),
    TERMS_URL("terms_url"),
    PRIVACY_URL("privacy_url"),
    SHOW_EXIT_CONFIRMATION_ADS("show_exit_confirmation_ads", "false"),
    SUPPORT_EMAIL("support_email"),
    SUPPORT_EMAIL_VIP("support_email_vip"),
    MORE_APPS_PUBLISHER("more_apps_publisher")
}
