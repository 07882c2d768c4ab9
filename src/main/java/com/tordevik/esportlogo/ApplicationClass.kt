package com.tordevik.esportlogo

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tordevik.esportlogo.activity.HomeActivity
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

import compat.support.app.DelegateRegistry
import compat.support.widget.ResourceFlags

import app.share.media.MediaShareUtils
import app.onboarding.OnboardingClickListener
import app.ui.pro.onboarding.UpgradeStyle
import app.ui.pro.onboarding.applyWindowInsets
import app.ui.pro.onboarding.findContentChild
import app.common.util.ImageLoaderUtils
import app.images.loader.core.ImageOptions
import app.images.loader.core.options.ProcessingOrder
import app.images.loader.core.download.ContentDownloader
import app.premium.helper.RemoteConfigProvider
import app.premium.helper.AdCoroutineUtils
import app.premium.helper.config.RemoteConfig
import app.premium.helper.AdManager
import app.premium.helper.ui.rate.RateDialog
import app.premium.helper.ui.ads.validation.AdValidationMode
import app.premium.ads.capping.CappingType
import app.images.loader.utils.LoaderLogger
import app.images.loader.core.ImageLoader
import app.images.loader.core.LoaderConfiguration
import app.images.loader.core.LoaderEngine
import app.images.loader.cache.disk.impl.DiskCache
import app.images.loader.cache.memory.impl.SizeBoundMemoryCache
import app.images.loader.cache.memory.impl.WeakMemoryCache
import app.images.loader.cache.memory.impl.LinkedMemoryCache
import app.images.loader.utils.CacheKeyGenerator
import app.images.loader.cache.disk.naming.HashFileNameGenerator
import app.images.loader.core.decode.NetworkDownloader

import java.io.File

/**
 * Sets up the image loader and the ad and premium configuration once per process, and adjusts the
 * upgrade screen as it starts.
 */
class ApplicationClass : Application(), Application.ActivityLifecycleCallbacks {
    /**
     * Null until initImageLoaderConfig runs in onCreate.
     */
    @JvmField
    var displayOptions: ImageOptions? = null


    init {
        // Reading the registry loads the delegate class before the flag below is set
        DelegateRegistry.activeDelegates
        ResourceFlags.enabled = true
    }

    override fun onCreate() {
        super.onCreate()
        initImageLoaderConfig()
        // Registered in onCreate so onActivityStarted sees the upgrade screen before it is shown.
        registerActivityLifecycleCallbacks(this)

        val adsBuilder = AdManagerConfiguration.Builder()
        adsBuilder.bannerAd("<BANNER_AD_UNIT_ID>")
        adsBuilder.interstitialAd("<INTERSTITIAL_AD_UNIT_ID>")
        adsBuilder.rewardedAd("<REWARDED_AD_UNIT_ID>")
        adsBuilder.nativeAd("<NATIVE_AD_UNIT_ID>")
        adsBuilder.exitNativeAd("<NATIVE_AD_UNIT_ID>")
        adsBuilder.exitBannerAd("<BANNER_AD_UNIT_ID>")
        val adsConfig: AdManagerConfiguration = adsBuilder.build()

        val companion = AdManager.Companion
        val builder = PremiumHelperConfiguration.a(false)
        builder.i = HomeActivity::class.java
        builder.d = intArrayOf(R.layout.activity_start_like_pro)
        builder.g = intArrayOf(R.layout.activity_relaunch_premium)
        builder.h = intArrayOf(R.layout.activity_relaunch_one_time_offer)
        // This must be non-empty, or the main SKU check below throws.
        builder.b.put(RemoteConfig.MAIN_SKU.key, "esport_premium_v1_100_trial_7d_yearly")
        val rateDialogMode = RateDialog.RateDialogMode.VALIDATE_INTENT
        builder.b.put(RemoteConfig.RATE_US_MODE.key, rateDialogMode.name)
        val cappingType = CappingType.SESSION
        builder.a(RemoteConfig.CAPPING_LIMIT, 20L)
        builder.a(RemoteConfig.CAPPING_TYPE, cappingType)
        builder.a(RemoteConfig.CAPPING_INTERVAL, 60L)
        builder.a(RemoteConfig.VALIDATION_MODE, AdValidationMode.VALIDATE_INTENT_WITH_AD)

        // A null unit is stored as an empty string, and the validation below treats empty the same
        // as missing.
        builder.b.put(RemoteConfig.AD_UNIT_BANNER.key, adsConfig.banner ?: "")
        builder.b.put(RemoteConfig.AD_UNIT_INTERSTITIAL.key, adsConfig.interstitial)
        builder.b.put(RemoteConfig.AD_UNIT_NATIVE.key, adsConfig.native ?: "")
        builder.b.put(RemoteConfig.AD_UNIT_REWARDED.key, adsConfig.rewarded ?: "")
        builder.b.put(RemoteConfig.AD_UNIT_EXIT_BANNER.key, adsConfig.exit_banner ?: "")
        builder.b.put(RemoteConfig.AD_UNIT_EXIT_NATIVE.key, adsConfig.exit_native ?: "")
        builder.l = false
        val termsLink = getString(R.string.terms_link)
        builder.b.put(RemoteConfig.TERMS_URL.key, termsLink)
        val privacyLink = getString(R.string.privacy_link)
        builder.b.put(RemoteConfig.PRIVACY_URL.key, privacyLink)
        // Stored as the string "false", so parseBoolean at the exit-ads check returns false and
        // the exit units are not required.
        builder.b.put(RemoteConfig.SHOW_EXIT_CONFIRMATION_ADS.key, false.toString())

        // Validates the collected settings before the configuration is created
        if (builder.i == null) {
            throw IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.")
        }
        // When builder.m is true, the three layout checks are skipped.
        val layoutsOptional = builder.m
        if (!layoutsOptional && builder.d.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.")
        }
        if (!layoutsOptional && builder.g.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.")
        }
        if (!layoutsOptional && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.")
        }
        if (builder.b[RemoteConfig.MAIN_SKU.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.")
        }
        val oneTimeSku = builder.b[RemoteConfig.ONETIME_OFFER.key]
        if (oneTimeSku != null && oneTimeSku.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        val strikethroughSku = builder.b[RemoteConfig.ONETIME_OFFER_STRIKETHROUGH.key]
        if (strikethroughSku != null && strikethroughSku.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        // If a one-time offer SKU is given, the strikethrough SKU must be given too. Either one
        // may be absent, but present-and-empty throws at the checks above.
        if (!builder.b[RemoteConfig.ONETIME_OFFER.key].isNullOrEmpty()
            && builder.b[RemoteConfig.ONETIME_OFFER_STRIKETHROUGH.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
        }
        // A one-time offer SKU needs a layout in builder.h unless builder.m is set.
        if (!builder.m && builder.b[RemoteConfig.ONETIME_OFFER.key] != null && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.")
        }
        // Throws only when both banner and interstitial are null or empty. The other units may be
        // empty.
        if (builder.b[RemoteConfig.AD_UNIT_BANNER.key].isNullOrEmpty()
            && builder.b[RemoteConfig.AD_UNIT_INTERSTITIAL.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("Please provide ads configuration.")
        }
        if (builder.b[RemoteConfig.TERMS_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url")
        }
        if (builder.b[RemoteConfig.PRIVACY_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Privacy url")
        }
        if (java.lang.Boolean.parseBoolean(builder.b[RemoteConfig.SHOW_EXIT_CONFIRMATION_ADS.key])) {
            if (builder.b[RemoteConfig.AD_UNIT_EXIT_NATIVE.key].isNullOrEmpty()
                || builder.b[RemoteConfig.AD_UNIT_EXIT_BANNER.key].isNullOrEmpty()
            ) {
                throw IllegalArgumentException("PremiumHelper: You must define native and banner ad for exit ads confirmation")
            }
        }

        // Built only after every check above has passed, so builder.i!! cannot throw here.
        val configuration = PremiumHelperConfiguration(
            builder.i!!,
            builder.j,
            builder.k,
            builder.c,
            builder.d,
            builder.e,
            builder.f,
            builder.g,
            builder.h,
            builder.a,
            builder.l,
            builder.m,
            builder.b
        )

        // Double-checked locking on the companion means only one AdManager is created and started,
        // even if this runs more than once.
        if (AdManager.instance == null) {
            synchronized(companion) {
                if (AdManager.instance == null) {
                    val adManager = AdManager(this, configuration)
                    AdManager.instance = adManager
                    AdManager.start(adManager)
                }
            }
        }
    }

    private fun initImageLoaderConfig() {
        val context = applicationContext
        LoaderLogger.enabled = false
        LoaderLogger.verbose = false
        // Create global configuration and initialize ImageLoader with this configuration
        val imageLoader = ImageLoader.getInstance()
        val builder = LoaderConfiguration.Builder(context)
        if (builder.taskExecutor != null || builder.cachedTaskExecutor != null) {
            LoaderLogger.warn("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.")
        }
        // Thread pool size and processing order must be set before the defaults below, because the
        // executors are created from these values.
        builder.threadPoolSize = 10
        builder.denyCacheMultipleSizes = true
        val processingOrder = ProcessingOrder.FIFO
        if (builder.taskExecutor != null || builder.cachedTaskExecutor != null) {
            LoaderLogger.warn("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.")
        }
        builder.tasksProcessingOrder = processingOrder
        builder.memoryCache = LinkedMemoryCache()
        // getDir creates the directory if needed, in the app's private storage.
        val diskCache = DiskCache(ContextWrapper(context).getDir("gallery", MODE_PRIVATE))
        if (builder.diskCacheFileNameGenerator != null) {
            LoaderLogger.warn("diskCache() and diskCacheFileNameGenerator() calls overlap each other")
        }
        builder.diskCache = diskCache
        builder.imageDownloader = ContentDownloader(context)
        builder.imageDecoder = NetworkDownloader(false)

        // Fill in the defaults for anything still unset
        if (builder.taskExecutor == null) {
            builder.taskExecutor = ImageLoaderUtils.createExecutor(builder.threadPoolSize, 3, builder.tasksProcessingOrder)
        } else {
            builder.customExecutor = true
        }
        if (builder.cachedTaskExecutor == null) {
            builder.cachedTaskExecutor = ImageLoaderUtils.createExecutor(builder.threadPoolSize, 3, builder.tasksProcessingOrder)
        } else {
            builder.customCachedExecutor = true
        }
        if (builder.diskCache == null) {
            if (builder.diskCacheFileNameGenerator == null) {
                builder.diskCacheFileNameGenerator = HashFileNameGenerator()
            }
            val builderContext = builder.context
            val fileNameGenerator = builder.diskCacheFileNameGenerator
            val cacheDir = ImageLoaderUtils.getCacheDirectory(builderContext, false)
            val imagesDir = File(cacheDir, "uil-images")
            // Falls back to the cache directory itself when the uil-images subdirectory cannot be
            // created.
            val reserveCacheDir = if (imagesDir.exists() || imagesDir.mkdir()) imagesDir else cacheDir
            val storageCacheDir = ImageLoaderUtils.getCacheDirectory(builderContext, true)
            builder.diskCache = DiskCache(storageCacheDir, reserveCacheDir, fileNameGenerator)
        }
        if (builder.memoryCache == null) {
            val builderContext = builder.context
            val activityManager = builderContext.getSystemService("activity") as ActivityManager
            val memoryClass = activityManager.memoryClass
            // 0x100000 marks an app running with a large heap
            val cacheSize = (if ((builderContext.applicationInfo.flags and 0x100000) != 0)
                activityManager.largeMemoryClass else memoryClass) * 1048576 / 8
            builder.memoryCache = SizeBoundMemoryCache(cacheSize)
        }
        // Wrapping happens after the memory cache is chosen, so whichever cache was set ends up
        // inside WeakMemoryCache.
        if (builder.denyCacheMultipleSizes) {
            val memoryCache = builder.memoryCache
            val keyGenerator = CacheKeyGenerator()
            builder.memoryCache = WeakMemoryCache(memoryCache, keyGenerator)
        }
        if (builder.imageDownloader == null) {
            builder.imageDownloader = ContentDownloader(builder.context)
        }
        if (builder.imageDecoder == null) {
            builder.imageDecoder = NetworkDownloader(false)
        }
        if (builder.defaultDisplayImageOptions == null) {
            builder.defaultDisplayImageOptions = ImageOptions.Builder().build()
        }
        val config = LoaderConfiguration(builder)
        // Initialize ImageLoader with configuration
        synchronized(imageLoader) {
            if (imageLoader.configuration == null) {
                LoaderLogger.info("Initialize ImageLoader with configuration")
                imageLoader.engine = LoaderEngine(config)
                imageLoader.configuration = config
            } else {
                LoaderLogger.warn("Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.")
            }
        }
        // These options cache in memory but not on disk, and honour EXIF orientation. RGB_565 uses
        // 2 bytes per pixel with no alpha, so a 1000x1000 image takes 2 MB instead of 4 MB as
        // ARGB_8888.
        val b = ImageOptions.Builder()
        b.cacheInMemory = true
        b.cacheOnDisk = false
        b.considerExifParams = true
        val bitmapConfig: Bitmap.Config? = Bitmap.Config.RGB_565
        if (bitmapConfig == null) {
            throw IllegalArgumentException("bitmapConfig can't be null")
        }
        b.decodingOptions.inPreferredConfig = bitmapConfig
        displayOptions = b.build()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * Restyles StartLikeProActivity each time it starts, based on the remote "upgrade_style"
     * value. The fallback "dismissButton-priceUp" and any unknown value map to DEFAULT, which
     * leaves the layout as inflated.
     */
    override fun onActivityStarted(activity: Activity) {
        if (activity is StartLikeProActivity) {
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
                    (activity as StartLikeProActivity).run {
                        applyWindowInsets()
                        // The indices here and the getChildAt(3) lookup below depend on the order
                        // of the children in the first view under android.R.id.content, so
                        // reordering that layout moves these edits to other views. A view of
                        // another type makes the casts throw ClassCastException.
                        findContentChild<TextView>(4).apply {

                            visibility = View.GONE
                        }
                        findContentChild<ImageView>(0).apply {
                            visibility = View.VISIBLE
                            setOnClickListener(OnboardingClickListener(activity))
                        }
                        // The button is kept so the view at index 5 can be constrained to its id,
                        // which means this block must run before that one.
                        val upgradeButton = findContentChild<TextView>(6).apply {
                            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                            val top = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
                            layoutParams.k = (top.getChildAt(3) as TextView).id
                            // Assigning layoutParams back applies the edited constraint; changing
                            // the object alone may not relayout the view.
                            this.layoutParams = layoutParams
                            MediaShareUtils.setBottomMargin(
                                this,
                                12f
                            )
                        }
                        findContentChild<TextView>(5).apply {
                            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.k = upgradeButton.id
                            this.layoutParams = layoutParams
                            MediaShareUtils.setBottomMargin(
                                this,
                                12f
                            )
                        }
                    }
                // This style only hides view 4, shows view 0 with its click listener, and sets a
                // bottom margin on view 5. Constraints are not changed.
                UpgradeStyle.PRICE_BOTTOM -> (activity as StartLikeProActivity).run {
                    applyWindowInsets()
                    findContentChild<TextView>(4).apply {
                        visibility = View.GONE
                    }
                    findContentChild<ImageView>(0).apply {
                        visibility = View.VISIBLE

                        setOnClickListener(OnboardingClickListener(activity))
                    }
                    findContentChild<TextView>(5).apply {
                        MediaShareUtils.setBottomMargin(
                            this,
                            16f
                        )
                    }
                }
                UpgradeStyle.DEFAULT -> {}
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

}
