/*
 * Sets up the app process before any screen opens: it configures the image loader, stores the logo
 * database, registers itself for activity lifecycle events, and builds and starts the single
 * PremiumHelper instance. onCreate builds an ad configuration and then a
 * PremiumHelperConfiguration from a builder, checks the builder, and only then creates the
 * configuration. Image display defaults are published through the static displayOptions field for
 * other code to read. onActivityStarted reads a remote "upgrade_style" value each time a
 * StartLikeProActivity starts and moves, hides or shows its views to match.
 */
package com.tordevik.esportlogo

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tordevik.esportlogo.activity.HomeActivity
import androidx.appcompat.app.AppCompatDelegate
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

import app.share.media.setBottomMargin
import app.onboarding.OnboardingClickListener
import app.ui.pro.onboarding.UpgradeStyle
import app.ui.pro.onboarding.applyWindowInsets
import app.ui.pro.onboarding.findContentChild
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import com.zipoapps.premiumhelper.RemoteConfigProvider
import com.zipoapps.premiumhelper.AdCoroutineUtils
import com.zipoapps.premiumhelper.configuration.RemoteConfig
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.RateDialog
import com.zipoapps.ads.AdValidationMode
import com.zipoapps.ads.CappingType
import com.nostra13.universalimageloader.utils.L
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder
import com.tordevik.esportlogo.support.database.LogoDatabase

/**
 * Acts both as the Application and as its own ActivityLifecycleCallbacks, so the same object that
 * starts the helpers also sees every activity start.
 */
class ApplicationClass : Application(), Application.ActivityLifecycleCallbacks {
    companion object {
        @JvmField
        var displayOptions: DisplayImageOptions? = null
    }


    init {
        // Runs during construction, so the vector-resource flag is set before onCreate and before
        // any activity inflates a layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreate() {
        super.onCreate()
        // Runs first so the ImageLoader and displayOptions are ready before any activity can
        // request an image.
        initImageLoaderConfig()
        // The database is built once here and kept in a static field, so later code reads
        // LogoDatabase.instance and does not build its own.
        LogoDatabase.instance = LogoDatabase.build(this)
        // Registered before any activity exists, so onActivityStarted is called for the very first
        // screen too.
        registerActivityLifecycleCallbacks(this)

        // Ad unit ids are collected here and copied into configMap as strings further down.
        val adsBuilder = AdManagerConfiguration.Builder()
        adsBuilder.bannerAd("<BANNER_AD_UNIT_ID>")
        adsBuilder.interstitialAd("<INTERSTITIAL_AD_UNIT_ID>")
        adsBuilder.rewardedAd("<REWARDED_AD_UNIT_ID>")
        adsBuilder.nativeAd("<NATIVE_AD_UNIT_ID>")
        adsBuilder.exitNativeAd("<NATIVE_AD_UNIT_ID>")
        adsBuilder.exitBannerAd("<BANNER_AD_UNIT_ID>")
        val adsConfig: AdManagerConfiguration = adsBuilder.build()

        val builder = PremiumHelperConfiguration.Builder(false)
        builder.mainActivityClass = HomeActivity::class.java
        builder.startLikeProActivityLayout = intArrayOf(R.layout.activity_start_like_pro)
        builder.relaunchPremiumActivityLayout = intArrayOf(R.layout.activity_relaunch_premium)
        builder.relaunchOneTimeActivityLayout = intArrayOf(R.layout.activity_relaunch_one_time_offer)
        // The main SKU name goes in as a default; the check below throws if this key is missing or
        // empty.
        builder.configMap.put(RemoteConfig.MAIN_SKU.key, "esport_premium_v1_100_trial_7d_yearly")
        // The enum is stored by its name string, because configMap holds only strings.
        builder.configMap.put(RemoteConfig.RATE_US_MODE.key, RateDialog.RateDialogMode.VALIDATE_INTENT.name)
        // These values are set as remote defaults, not written straight into configMap as the
        // lines around them are.
        builder.setRemoteDefault(RemoteConfig.CAPPING_LIMIT, 20L)
        builder.setRemoteDefault(RemoteConfig.CAPPING_TYPE, CappingType.SESSION)
        builder.setRemoteDefault(RemoteConfig.CAPPING_INTERVAL, 60L)
        builder.setRemoteDefault(RemoteConfig.VALIDATION_MODE, AdValidationMode.VALIDATE_INTENT_WITH_AD)

        // The elvis turns a missing unit into "", so the map holds a string and the later
        // isNullOrEmpty checks treat it as absent.
        builder.configMap.put(RemoteConfig.AD_UNIT_BANNER.key, adsConfig.banner ?: "")
        builder.configMap.put(RemoteConfig.AD_UNIT_INTERSTITIAL.key, adsConfig.interstitial)
        builder.configMap.put(RemoteConfig.AD_UNIT_NATIVE.key, adsConfig.native ?: "")
        builder.configMap.put(RemoteConfig.AD_UNIT_REWARDED.key, adsConfig.rewarded ?: "")
        builder.configMap.put(RemoteConfig.AD_UNIT_EXIT_BANNER.key, adsConfig.exit_banner ?: "")
        builder.configMap.put(RemoteConfig.AD_UNIT_EXIT_NATIVE.key, adsConfig.exit_native ?: "")
        // This flag is passed on as a constructor argument to PremiumHelperConfiguration below.
        builder.adManagerTestAds = false
        // Terms and privacy links come from string resources; the checks below throw if either
        // resolves to an empty string.
        builder.configMap.put(RemoteConfig.TERMS_URL.key, getString(R.string.terms_link))
        builder.configMap.put(RemoteConfig.PRIVACY_URL.key, getString(R.string.privacy_link))
        // Stored as the text "false", so parseBoolean in the exit-ads check returns false and the
        // exit banner and native units are not required.
        builder.configMap.put(RemoteConfig.SHOW_EXIT_CONFIRMATION_ADS.key, false.toString())

        // Validates the collected settings before the configuration is created
        if (builder.mainActivityClass == null) {
            // An exception thrown from Application.onCreate ends the process at launch, so a
            // misconfigured builder fails at once.
            throw IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.")
        }
        // When builder.useTestLayouts is true, the three layout checks are skipped.
        val layoutsOptional = builder.useTestLayouts
        if (!layoutsOptional && builder.startLikeProActivityLayout.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.")
        }
        if (!layoutsOptional && builder.relaunchPremiumActivityLayout.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.")
        }
        if (!layoutsOptional && builder.relaunchOneTimeActivityLayout.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.")
        }
        // MAIN_SKU was put above as a non-empty string, so this check passes with the current
        // setup.
        if (builder.configMap[RemoteConfig.MAIN_SKU.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.")
        }
        val oneTimeSku = builder.configMap[RemoteConfig.ONETIME_OFFER.key]
        // An explicit empty string is refused, but a key that is not present at all (null) passes.
        if (oneTimeSku != null && oneTimeSku.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        val strikethroughSku = builder.configMap[RemoteConfig.ONETIME_OFFER_STRIKETHROUGH.key]
        if (strikethroughSku != null && strikethroughSku.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        // Throws only when the one-time SKU is set and the strikethrough SKU is missing or empty;
        // a strikethrough on its own is allowed.
        if (!builder.configMap[RemoteConfig.ONETIME_OFFER.key].isNullOrEmpty()
            && builder.configMap[RemoteConfig.ONETIME_OFFER_STRIKETHROUGH.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
        }
        // A one-time offer SKU needs a layout in builder.relaunchOneTimeActivityLayout unless builder.useTestLayouts is set.
        if (!builder.useTestLayouts && builder.configMap[RemoteConfig.ONETIME_OFFER.key] != null && builder.relaunchOneTimeActivityLayout.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.")
        }
        // Throws only when both banner and interstitial units are missing or empty; either one
        // alone is enough.
        if (builder.configMap[RemoteConfig.AD_UNIT_BANNER.key].isNullOrEmpty()
            && builder.configMap[RemoteConfig.AD_UNIT_INTERSTITIAL.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("Please provide ads configuration.")
        }
        if (builder.configMap[RemoteConfig.TERMS_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url")
        }
        if (builder.configMap[RemoteConfig.PRIVACY_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Privacy url")
        }
        // parseBoolean returns false for null or any text other than "true" (case ignored), so the
        // exit-unit checks run only when that flag is "true".
        if (java.lang.Boolean.parseBoolean(builder.configMap[RemoteConfig.SHOW_EXIT_CONFIRMATION_ADS.key])) {
            if (builder.configMap[RemoteConfig.AD_UNIT_EXIT_NATIVE.key].isNullOrEmpty()
                || builder.configMap[RemoteConfig.AD_UNIT_EXIT_BANNER.key].isNullOrEmpty()
            ) {
                throw IllegalArgumentException("PremiumHelper: You must define native and banner ad for exit ads confirmation")
            }
        }

        // Built only after every check above has passed, so builder.mainActivityClass!! cannot throw here.
        val configuration = PremiumHelperConfiguration(
            builder.mainActivityClass!!,
            builder.introActivityClass,
            builder.pushMessageListener,
            builder.rateDialogConfiguration,
            builder.startLikeProActivityLayout,
            builder.startLikeProTextNoTrial,
            builder.startLikeProTextTrial,
            builder.relaunchPremiumActivityLayout,
            builder.relaunchOneTimeActivityLayout,
            builder.isDebugMode,
            builder.adManagerTestAds,
            builder.useTestLayouts,
            builder.configMap
        )

        // Double-checked locking on the companion means only one PremiumHelper is created and started,
        // even if this runs more than once.
        if (PremiumHelper.instance == null) {
            // Locks on the PremiumHelper companion object so two threads cannot both create and
            // start an instance.
            synchronized(PremiumHelper.Companion) {
                if (PremiumHelper.instance == null) {
                    val premiumHelper = PremiumHelper(this, configuration)
                    // The instance is stored before start is called.
                    PremiumHelper.instance = premiumHelper
                    PremiumHelper.start(premiumHelper)
                }
            }
        }
    }

    /**
     * Configures the global ImageLoader singleton and fills displayOptions; onCreate calls it once
     * at startup.
     */
    private fun initImageLoaderConfig() {
        val context = applicationContext
        // Both log switches are off, as is decoder logging further down.
        L.writeLogs(false)
        L.writeDebugLogs(false)
        // Create global configuration and initialize ImageLoader with this configuration
        val imageLoader = ImageLoader.getInstance()
        val builder = ImageLoaderConfiguration.Builder(context)
        // Up to 10 image tasks can run at the same time.
        builder.threadPoolSize(10)
        // The builder wraps the memory cache so one key serves every size of an image
        builder.denyCacheImageMultipleSizesInMemory()
        // Queued loads are handled in the order they were requested.
        builder.tasksProcessingOrder(QueueProcessingType.FIFO)
        // Bitmaps are held through weak references, so the garbage collector can reclaim them when
        // memory is short.
        builder.memoryCache(WeakMemoryCache())
        // Downloaded files go to a private app directory named "gallery", and the disk cache has
        // no size limit.
        builder.diskCache(UnlimitedDiskCache(ContextWrapper(context).getDir("gallery", MODE_PRIVATE)))
        builder.imageDownloader(BaseImageDownloader(context))
        // The false argument turns off decoder logging.
        builder.imageDecoder(BaseImageDecoder(false))
        // build() fills in the defaults for anything still unset
        val config = builder.build()
        // Initialize ImageLoader with configuration; a second init only logs a warning
        imageLoader.init(config)
        val optionsBuilder = DisplayImageOptions.Builder()
        // Images shown with these options are kept in the memory cache but not written to the disk
        // cache configured above.
        optionsBuilder.cacheInMemory(true)
        optionsBuilder.cacheOnDisk(false)
        // EXIF orientation is applied, so rotated photos display upright.
        optionsBuilder.considerExifParams(true)
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 1000x1000 image takes
        // 2,000,000 bytes instead of 4,000,000 and has no alpha channel.
        val bitmapConfig: Bitmap.Config? = Bitmap.Config.RGB_565
        if (bitmapConfig == null) {
            throw IllegalArgumentException("bitmapConfig can't be null")
        }
        optionsBuilder.bitmapConfig(bitmapConfig)
        // Published for other code to pass when displaying images.
        displayOptions = optionsBuilder.build()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * Runs on every start, including a return from the background, so the remote value is read
     * again and the view changes are applied again each time.
     */
    override fun onActivityStarted(activity: Activity) {
        if (activity is StartLikeProActivity) {
            // The remote "upgrade_style" string picks the layout; the fallback
            // "dismissButton-priceUp" matches neither branch, so an unset value gives DEFAULT,
            // while "dismissX-priceTop" gives PRICE_TOP.
            when (
                AdCoroutineUtils.getString(
                    RemoteConfigProvider.get(),
                    "upgrade_style",
                    "dismissButton-priceUp"
                ).let {
                    when (it) {
                        "dismissX-priceTop" -> UpgradeStyle.PRICE_TOP
                        "dismissX-priceBottom" -> UpgradeStyle.PRICE_BOTTOM
                        else -> UpgradeStyle.DEFAULT
                    }
                }
            ) {
                UpgradeStyle.PRICE_TOP ->
                    activity.run {
                        applyWindowInsets()
                        // In both changed styles child 4 is hidden and child 0 is shown as a
                        // clickable view handled by OnboardingClickListener.
                        findContentChild<TextView>(4).apply {

                            visibility = View.GONE
                        }
                        findContentChild<TextView>(0).apply {
                            visibility = View.VISIBLE
                            setOnClickListener(OnboardingClickListener(activity))
                        }
                        val upgradeButton = findContentChild<TextView>(6).apply {
                            // The cast throws ClassCastException if the button's parent is not a
                            // ConstraintLayout.
                            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                            // Reads the first child of the activity's android.R.id.content frame
                            // so that its fourth child (index 3) can serve as the anchor.
                            val top = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
                            // bottomToTop ties the button's bottom to that view's top, so the
                            // button sits directly above it.
                            layoutParams.bottomToTop = (top.getChildAt(3) as TextView).id
                            // Assigning layoutParams again makes the view request a new layout, so
                            // the changed constraint takes effect.
                            this.layoutParams = layoutParams
                            setBottomMargin(
                                12f
                            )
                        }
                        findContentChild<TextView>(5).apply {
                            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                            // Anchored above the upgrade button, so from top to bottom the order
                            // is child 5, the upgrade button, then the anchor view.
                            layoutParams.bottomToTop = upgradeButton.id
                            this.layoutParams = layoutParams
                            setBottomMargin(
                                12f
                            )
                        }
                    }
                // Unlike PRICE_TOP, this style changes no constraints; child 5 only gets a larger
                // bottom margin of 16f.
                UpgradeStyle.PRICE_BOTTOM -> activity.run {
                    applyWindowInsets()
                    findContentChild<TextView>(4).apply {
                        visibility = View.GONE
                    }
                    findContentChild<TextView>(0).apply {
                        visibility = View.VISIBLE

                        setOnClickListener(OnboardingClickListener(activity))
                    }
                    findContentChild<TextView>(5).apply {
                        setBottomMargin(
                            16f
                        )
                    }
                }
                // DEFAULT leaves the screen as its layout defines it.
                UpgradeStyle.DEFAULT -> {}
            }
        }
    }

    /**
     * These callbacks have no work to do; they are present only because the interface declares
     * them.
     */
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

}
