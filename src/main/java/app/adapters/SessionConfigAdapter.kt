/*
 * Forwards callbacks from several unrelated interfaces to the object held in `target`. Every
 * override casts `target` to the type it needs, so a mismatched target throws ClassCastException
 * at call time. `apply` and `invoke` also read `tag` to choose which forwarding branch runs.
 */
package app.adapters

import a2.w_2

import android.content.Context
import android.location.LocationManager
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference

import com.applovin.impl.h5_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.y2_2
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.yandex.div.core.view2.divs.tabs.DivTabsAdapter
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi

import d2.l_2

import d5.g_2

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.location.impl.u_2

import j2.T_2

import p7.M_2
import p7.N_2

import yads.af
import yads.co0
import yads.do0
import yads.kb0
import yads.mf1
import yads.ye
import yads.zn0

import z6.d_2
import z6.s_2
import z6.t_2

class SessionConfigAdapter(
    val target: Any?,
    val tag: Int
) : FunctionWithThrowable<Any?, Any?>,
    BaseDivTabbedCardUi.Input,
    r.a_2,
    l_2.a_2,
    Preference.OnPreferenceClickListener,
    d_2,
    mf1,
    do0,
    g_2 {
    override fun a(data: t_2): Any? {
        return RemoteConfigRegistrar.a(target as s_2, data)
    }

    /**
     * Tags 0, 2 and 3 forward to a static helper. Any other tag, including 1, treats `value` as an
     * event: it encodes the event to a string, logs the event type's name, and returns the encoded
     * bytes.
     */
    override fun apply(value: Any?): Any? {
        return when (tag) {
            0 -> u_2.a(target as u_2, value as LocationManager)
            2 -> AppLovinNativeAdImpl.v(target as AppLovinNativeAdImpl, value as h5_2)
            3 -> y2_2.w(target as y2_2, value as h5_2)
            else -> {
                val event = value as M_2
                val encodedSessionJson = N_2.b.c(event)
                Log.d("FirebaseSessions", "Session Event Type: ${event.a.name}")
                encodedSessionJson.toByteArray(Zc.a_2.b)
            }
        }
    }

    override fun b(p0: co0) {
        (target as zn0).b(p0)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        com.zipoapps.premiumhelper.d_2.a_2.a().J
        val context = target as Context
        // The safe cast means a Context that is not an AppCompatActivity skips the
        // fragment-manager call.
        val activity = context as? AppCompatActivity
        if (activity != null) {
            val supportFragmentManager = activity.supportFragmentManager
            com.zipoapps.premiumhelper.d_2.i(
                com.zipoapps.premiumhelper.d_2.a_2.a(),
                supportFragmentManager,
                "preferences",
                10
            )
        }
        // The click is reported as handled even when the activity branch did not run.
        return true
    }

    override fun getTabs(): List<*> {
        return DivTabsAdapter.c(target as ArrayList<*>)
    }

    /**
     * Tag 4 reads a playing state from `target` and passes it to the listener in `value`. Every
     * other tag forwards both objects to `kb0.c`.
     */
    override fun invoke(value: Any?) {
        when (tag) {
            4 -> (value as w_2.b_2).onIsPlayingChanged((target as T_2).j())
            else -> kb0.c(target as ye, value as af)
        }
    }

}
