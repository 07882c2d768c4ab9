package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.webkit.WebView
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.applovin.impl.t2_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinSdk
import com.tordevik.esportlogo.activity.MainActivity
import j2.D_2
import j2.T_2
import j2.W_2
import java.io.File
import java.io.FileOutputStream
import java.util.Arrays
import yads.cl
import yads.dr2
import yads.ek2
import yads.l4_2
import yads.sk2
import yads.uk2
import yads.vw2
import app.callback.SaveCompleteCallback
import app.color.ShareUtils
import app.model.LogoTemplate
import app.viewmodel.LogoInsertJob
import app.viewmodel.LogoUpdateJob

/** Runs one of several unrelated tasks, chosen by [kind], on [target] with [argument]. */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Each branch casts target and argument to the types its kind expects; a mismatched pair
     * throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val runnable = target as Runnable
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (argument as FailureReportingExecutor.Task).outer.reportFailure(e)
                    // The failure is reported first and then rethrown, so the executing thread
                    // still sees it.
                    throw e
                }
            }
            // Saves the current logo as a PNG thumbnail, updates the template fields, then stores
            // the template by insert or update.
            1 -> {
                val mainActivity = target as MainActivity
                try {
                    // This bitmap is recycled on both paths below, so nothing may use it after
                    // this branch.
                    val bitmap = mainActivity.binder.logoView.currentThumb
                    val filesDirPath = ShareUtils.getFilesDirPath(mainActivity)
                    val thumbDirectory = File(filesDirPath, "logo")
                    if (!thumbDirectory.exists()) {
                        thumbDirectory.mkdirs()
                    }
                    // The name includes the current time in milliseconds, so saves made in
                    // different milliseconds never overwrite each other.
                    val name = "Thumb_" + System.currentTimeMillis() + ".png"
                    val thumbFile = File(thumbDirectory, name)
                    // Mode 1 saves the logo alone; any other mode draws the background view under
                    // it.
                    if (mainActivity.binder.backgroundImageView.measureMode != 1) {
                        // Draw the background first, then the logo on top of it.
                        val temp = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                        // The result has the logo bitmap's size, so any background outside that
                        // area is clipped.
                        val canvas = Canvas(temp)
                        mainActivity.binder.backgroundImageView.draw(canvas)
                        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null)
                        val out = FileOutputStream(thumbFile)
                        // PNG is lossless, so the quality value 100 does not change the output.
                        temp.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush()
                        out.close()
                        temp.recycle()
                        bitmap.recycle()
                        canvas.drawColor(0, PorterDuff.Mode.MULTIPLY)
                    } else {
                        val out = FileOutputStream(thumbFile)
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush()
                        out.close()
                        bitmap.recycle()
                    }
                    val logoTemplate: LogoTemplate? = mainActivity.binder.logoView.logoTemplate
                    if (logoTemplate != null) {
                        // The old thumbnail is deleted only after the new file is written, and
                        // only when the template records a name.
                        val oldThumbName = logoTemplate.deriveThumbImageName()
                        if (oldThumbName != null) {
                            val oldDirPath = ShareUtils.getFilesDirPath(mainActivity)
                            val oldThumb = File(File(oldDirPath, "logo"), oldThumbName)
                            if (!oldThumb.parentFile.exists()) {
                                oldThumb.parentFile.mkdirs()
                            }
                            oldThumb.delete()
                        }
                    }
                    if (logoTemplate != null) {
                        // Any tag text other than "true", ignoring case, gives false.
                        logoTemplate.setSwap(mainActivity.binder.swapToggle.tag.toString().toBoolean())
                    }
                    // Mode 1 stores "-1" for both background colour and image position; other
                    // modes store backgroundValue in both.
                    if (mainActivity.binder.backgroundImageView.measureMode == 1) {
                        if (logoTemplate != null) {
                            logoTemplate.setBackgroundColor("-1")
                        }
                        if (logoTemplate != null) {
                            logoTemplate.setImagePosition("-1")
                        }
                    } else {
                        if (logoTemplate != null) {
                            logoTemplate.setBackgroundColor(mainActivity.binder.backgroundImageView.backgroundValue)
                        }
                        if (logoTemplate != null) {
                            logoTemplate.setImagePosition(mainActivity.binder.backgroundImageView.backgroundValue)
                        }
                    }
                    if (logoTemplate != null) {
                        // Recording the new name lets the next save delete this file.
                        logoTemplate.setThumbImageName(thumbFile.name)
                    }
                    if (logoTemplate != null) {
                        logoTemplate.setDateTime(System.currentTimeMillis())
                    }
                    // The free flag is copied from the activity's template; with none, the saved
                    // template is marked free.
                    val currentTemplate = mainActivity.logoTemplate
                    if (currentTemplate != null) {
                        if (logoTemplate != null) {
                            logoTemplate.setFree(currentTemplate.isFree())
                        }
                    } else if (logoTemplate != null) {
                        logoTemplate.setFree(true)
                    }
                    // A new template is inserted with table id 0 and marked not new, so the next
                    // save takes the update path.
                    if (logoTemplate!!.isNew()) {
                        logoTemplate.setTableId(0)
                        logoTemplate.setNew(false)
                        val logoViewModel = mainActivity.logoViewModel
                        val scope: Y1.a_2 = androidx.lifecycle.V_2.a(logoViewModel)
                        cd.f_2.i(scope, kd.b_2.d, null, LogoInsertJob(logoViewModel, logoTemplate, null), 2)
                    } else {
                        val logoViewModel = mainActivity.logoViewModel
                        val scope: Y1.a_2 = androidx.lifecycle.V_2.a(logoViewModel)
                        cd.f_2.i(scope, kd.b_2.d, null, LogoUpdateJob(logoViewModel, logoTemplate, null), 2)
                    }
                } catch (e: OutOfMemoryError) {
                    // OutOfMemoryError is an Error, not an Exception, so it needs its own catch.
                    e.printStackTrace()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                // Runs whether saving succeeded or failed: 4 is View.INVISIBLE, and the callback
                // is always invoked.
                mainActivity.binder.progressView.visibility = 4
                (argument as SaveCompleteCallback).invoke()
            }
            2 -> com.applovin.impl.sdk.k_2.m(
                target as com.applovin.impl.sdk.k_2,
                argument as AppLovinSdk.SdkInitializationListener
            )
            3 -> t2_2.D(target as AppLovinAdClickListener, argument as AppLovinAd)
            4 -> com.vungle.ads.internal.ui.f_2.h(target as com.vungle.ads.internal.ui.f_2, argument as WebView)
            5 -> {
                val constraintTrackingWorker = target as ConstraintTrackingWorker
                val futureArg = argument as q6.d_2<androidx.work.n_2.a_2>
                // The check of d and the write to e both happen under the lock on c, so other
                // holders of that lock cannot interleave.
                synchronized(constraintTrackingWorker.c) {
                    if (constraintTrackingWorker.d) {
                        constraintTrackingWorker.e.i(androidx.work.n_2.a_2.b_2())
                    } else {
                        constraintTrackingWorker.e.k(futureArg)
                    }
                }
            }
            6 -> {
                val exoPlayerImplInternal = target as j2.z_2
                val e = argument as D_2.d_2
                // B counts down by e.c; the rest of this branch runs only once it reaches zero.
                exoPlayerImplInternal.B -= e.c
                if (e.d) {
                    exoPlayerImplInternal.C = e.e
                    exoPlayerImplInternal.D = true
                }
                if (exoPlayerImplInternal.B == 0) {
                    val timeline: a2.z_2 = e.b.a
                    // Y and Z are reset only when X.a.p() is false and timeline.p() is true.
                    if (!exoPlayerImplInternal.X.a.p() && timeline.p()) {
                        exoPlayerImplInternal.Y = -1
                        exoPlayerImplInternal.Z = 0L
                    }
                    if (!timeline.p()) {
                        val newTimelines: List<a2.z_2> = Arrays.asList(*(timeline as W_2).i)
                        // Requires exactly one entry per element of n; element i of n receives
                        // entry i.
                        M3.a_2.k(newTimelines.size == exoPlayerImplInternal.n.size)
                        for (i in newTimelines.indices) {
                            (exoPlayerImplInternal.n[i] as j2.z_2.d_2).b = newTimelines[i]
                        }
                    }
                    // Long.MIN_VALUE + 1, kept when no position is computed below.
                    var positionUs = -9223372036854775807L
                    var seekPerformed = false
                    if (exoPlayerImplInternal.D) {
                        // An update is needed when b differs from X.b or d differs from X.s.
                        val shouldUpdate = !e.b.b.equals(exoPlayerImplInternal.X.b) || e.b.d != exoPlayerImplInternal.X.s
                        if (shouldUpdate) {
                            if (timeline.p() || e.b.b.b()) {
                                positionUs = e.b.d
                            } else {
                                val mediaPeriod: T_2 = e.b
                                val period: t2.w_2.b_2 = mediaPeriod.b
                                val contentPositionUs = mediaPeriod.d
                                val uid = period.a
                                val tempPeriod: a2.z_2.b_2 = exoPlayerImplInternal.m
                                timeline.g(uid, tempPeriod)
                                // For example, contentPositionUs 2,000,000 plus tempPeriod.e
                                // 500,000 gives 2,500,000.
                                positionUs = contentPositionUs + tempPeriod.e
                            }
                            seekPerformed = true
                        }
                    }
                    // D is cleared before H runs, whether or not a position was computed.
                    exoPlayerImplInternal.D = false
                    exoPlayerImplInternal.H(e.b, 1, seekPerformed, exoPlayerImplInternal.C, positionUs)
                }
            }
            7 -> (target as cl).b(argument as String)
            8 -> (target as ek2).b(argument as vw2)
            9 -> sk2.a(target as sk2, argument as l4_2)
            else -> uk2.a(target as uk2, argument as dr2)
        }
    }
}
