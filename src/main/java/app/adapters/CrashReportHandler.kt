package app.adapters

import C6.g_2

import F6.D_2

import a2.w_2

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.util.Log
import android.view.MenuItem

import androidx.preference.Preference

import ce.v_2

import com.tordevik.esportlogo.activity.MainActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zipoapps.premiumhelper.d_2

import d2.l_2

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.location.impl.r_2

import j2.T_2

import yads.dw0
import yads.e73
import yads.me2
import yads.nf1
import yads.sx0
import yads.wy0
import yads.zn0

/**
 * One callback object for several interfaces. The tag is read only by apply; every other entry
 * point casts target to its own type.
 */
class CrashReportHandler(
    val target: Any?,
    val tag: Int
) : FunctionWithThrowable<Any?, Any?>,
    Continuation<Any?, Any?>,
    BottomNavigationView.a_2,
    l_2.a_2,
    Preference.OnPreferenceClickListener,
    wy0,
    nf1 {

    override fun a(value: Any?, other: dw0) {
        (target as zn0).a(value as me2, other)
    }

    override fun apply(value: Any?): Any? {
        return when (tag) {
            0 -> r_2.a(target as r_2, value as LocationManager)
            else -> (target as sx0).a(value as e73)
        }
    }

    override fun b(width: Float): Float {
        // Multiplies by the density on target, e.g. density 2.0 and width 8 give 16.
        return (target as v_2).k.density * width
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        d_2.a_2.a().J
        val context = target as Context
        // Only an Activity context gets the h call. Any other context skips it, and the click
        // still counts as handled.
        val activity = context as? Activity
        if (activity != null) {
            d_2.a_2.a().h(activity)
        }
        return true
    }

    override fun invoke(value: Any?) {
        val listener = value as w_2.b_2
        listener.onPlaybackSuppressionReasonChanged((target as T_2).n)
    }

    override fun then(task: Task<Any?>): Any? {
        // A successful enqueue yields true even when deleting the report file fails, since that
        // only logs. A failed task yields false and logs its exception.
        return if (task.isSuccessful) {
            val result = task.result as D_2
            g_2.a.b("Crashlytics report successfully enqueued to DataTransport: ${result.c()}")
            val report = result.b()
            if (report.delete()) {
                g_2.a.b("Deleted report file: ${report.path}")
            } else {
                g_2.a.d("Crashlytics could not delete report file: ${report.path}", null)
            }
            true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
            false
        }
    }

    override fun a(item: MenuItem) {
        (target as MainActivity).onTabSelected(item.itemId)
    }
}
