/*
 * Implements several unrelated callback interfaces on one object that holds a target and a type.
 * Each callback casts target to the type it needs, so an instance only works for the callback
 * matching how it was built, and any other callback throws ClassCastException. Only invoke reads
 * type: the secondary constructor sets 4, and every other value takes the default branch.
 */
package app.ui.handlers

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.MenuItem
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import com.applovin.impl.h5_2
import com.tordevik.esportlogo.activity.HomeActivity
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.IOException
import ta.`g_2$a`
import ta.`g_2$b`
import yads.ce2
import yads.me2
import yads.mf1
import yads.ta0
import yads.zn0

class MultiCallback(
    val target: Any,
    val type: Int
) : BottomNavigationView.a_2, r.a_2<Any?, Any?>, d2.l_2.b_2<Any?>, d2.l_2.a_2<Any?>,
    SuccessContinuation<Any?, Any?>, ta0, mf1 {

    /**
     * Keeps only loadData, as target, and drops the other arguments; type 4 routes invoke to its
     * first branch.
     */
    constructor(
        eventTime: k2.b_2.a_2,
        loadInfo: t2.r_2,
        loadData: t2.u_2,
        error: IOException,
        canceled: Boolean
    ) : this(loadData, 4)

    override fun a(item: MenuItem) {
        (target as HomeActivity).selectTab(item)
    }

    override fun apply(o: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.w(target as com.applovin.impl.sdk.ad.b_2, o as h5_2)
    }

    override fun b(o: Any?, flags: a2.l_2) {
        // The listener callback does nothing beyond checking the types involved.
        o as a2.w_2.b_2
        target as j2.z_2
    }

    fun c() {
        val observer = target as (Any?, Any?) -> Unit
        // The collection is replaced by one without the observer while locked on Y.l_2.c, so the
        // read and the write are not interleaved with other code holding that lock.
        synchronized(Y.l_2.c) {
            Y.l_2.h = Y.l_2.h - observer
        }
    }

    fun d(splashScreenViewProvider: s1.f_2) {
        val view = splashScreenViewProvider.a.b()
        // Takes the larger side of the provided view, so 1080 by 1920 gives a 1920 square icon; a
        // zero result leaves the icon size alone.
        val size = Math.max(view.width, view.height).takeIf { it > 0 }
        val splash = target as ta.g_2
        if (size != null) {
            (splash.e.value as ImageView).updateLayoutParams {
                width = size
                height = size
            }
        }
        val textAnimator = va.f_2.a(splash.f.value as TextView, 0.0f, 1.0f)
        textAnimator.duration = 1000L
        textAnimator.interpolator = AccelerateDecelerateInterpolator()
        val progressAnimator = va.f_2.a(splash.c.value as ProgressBar, 0.0f, 1.0f)
        progressAnimator.duration = 500L
        progressAnimator.interpolator = AccelerateDecelerateInterpolator()
        val fadeIn = AnimatorSet()
        fadeIn.playSequentially(textAnimator, progressAnimator)
        // A one-value animator changes nothing visible and only adds a pause, so the listeners
        // fire after 1000 + 500 + 1000 = 2500 ms.
        val delay = ValueAnimator.ofFloat(1.0f)
        delay.duration = 1000L
        val sequence = AnimatorSet()
        sequence.playSequentially(fadeIn, delay)
        sequence.addListener(`g_2$b`(splashScreenViewProvider))
        sequence.addListener(`g_2$a`(splash))
        va.f_2.b(sequence, splash.a.lifecycle, Lifecycle.Event.ON_STOP)
        sequence.start()
    }

    override fun invoke(o: Any?) {
        when (type) {
            4 -> (o as k2.b_2).c(target as t2.u_2)
            else -> zn0.e(target as ce2, o as me2)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(o: Any?): Task<Any?> {
        val remoteConfig = target as k7.f_2
        // Tasks.whenAllComplete succeeds once both tasks finish, whether they failed or not, and
        // the continuation then runs on the executor remoteConfig.b with both tasks.
        val activatedTask = remoteConfig.c.b()
        val fetchedTask = remoteConfig.d.b()
        val allComplete = Tasks.whenAllComplete(activatedTask, fetchedTask)
        return allComplete.continueWithTask(
            remoteConfig.b,
            k7.e_2(remoteConfig, activatedTask, fetchedTask)
        ) as Task<Any?>
    }
}
