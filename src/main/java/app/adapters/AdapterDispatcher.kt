package app.adapters

import a2.w_2

import android.location.LocationManager
import android.view.MenuItem

import com.applovin.impl.h5_2
import com.applovin.impl.s4_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import com.tordevik.esportlogo.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

import d2.l_2

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.location.impl.r_2

import j2.T_2

import yads.ac2
import yads.bw0
import yads.ik1
import yads.mx0
import yads.qp
import yads.vk1
import yads.wk1
import yads.yf3

// One callback object for several interfaces; tag selects the branch where an entry point is shared.
class AdapterDispatcher(
    val target: Any?,
    val tag: Int
) : FunctionWithThrowable<Any?, Any?>,
    EventListener.Factory,
    BottomNavigationView.b_2,
    s4_2.b_2,
    r.a_2,
    l_2.a_2,
    qp,
    vk1,
    ac2 {

    /**
     * The event source is not kept; the list becomes the target under tag 6.
     */
    constructor(eventSource: k2.b_2.a_2?, list: List<*>?) : this(list, 6)

    override fun a(value: Any?): Int {
        return wk1.a(target as mx0, value as ik1)
    }

    override fun apply(value: Any?): Any? {
        // Tag 0 takes the location branch. Every other tag takes the native-ad branch, so a
        // mismatched target fails with ClassCastException.
        return when (tag) {
            0 -> r_2.b(target as r_2, value as LocationManager)
            else -> AppLovinNativeAdImpl.b(target as AppLovinNativeAdImpl, value as h5_2)
        }
    }

    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    override fun invoke(value: Any?) {
        when (tag) {
            // Only tag 5 forwards the play-when-ready state.
            5 -> {
                val listener = value as w_2.b_2
                val p = target as T_2
                listener.onPlayWhenReadyChanged(p.l, p.m)
            }
            else -> {
                // Other tags forward nothing; this cast still throws when the value has another
                // type.
                value as k2.b_2
                return
            }
        }
    }

    override fun a(value: Long): Long {
        return (target as bw0).a(value)
    }

    override fun a() {
        yf3.a(target as yf3)
    }

    override fun a(flag: Boolean, first: Any?, second: Any?) {
        s4_2.b(target as s4_2.a_2, flag, first, second)
    }

    override fun a(item: MenuItem) {
        (target as MainActivity).onTabSelected(item.itemId)
    }

}
