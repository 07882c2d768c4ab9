/*
 * Answers many unrelated callback interfaces with one class, using kind to choose a result where a
 * method's behaviour differs. The two secondary constructors ignore their arguments and only fix
 * kind, at 15 and 16. The companion holds small arithmetic and string helpers.
 */
package app.util

import android.content.ContentResolver
import android.provider.Settings
import android.view.View
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.yandex.div.internal.AssertionErrorHandler
import com.yandex.div.internal.parser.ValueValidator
import io.appmetrica.analytics.impl.G0_2
import io.appmetrica.analytics.impl.Jd_2
import io.appmetrica.analytics.impl.Sd_2
import io.appmetrica.analytics.impl.bl
import java.util.concurrent.ScheduledExecutorService
import v1.c0_2
import yads.du

/** Implements several unrelated callbacks; [kind] selects the behaviour where they differ. */
class MultiHelper(@JvmField val kind: Int) : z6.d_2<Any>, l6.e_2, AssertionErrorHandler,
    com.applovin.impl.sdk.l_2.d_2, v1.t_2, B2.t_2, Sd_2, ValueValidator<Any>, d2.l_2.a_2<Any>, du,
    OnFailureListener {

    constructor(eventTime: k2.b_2.a_2, error: Exception) : this(15)

    constructor(eventTime: k2.b_2.a_2, name: String, timestamp: Long, duration: Long) : this(16)

    override fun a(input: G0_2): bl {
        return Jd_2.b(input)
    }

    /**
     * Kind 2 returns the input unchanged after checking its type; every other kind returns field c
     * of an a2.A_2.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            2 -> input as V2.m_2
            else -> (input as a2.A_2).c
        }
    }

    override fun c(view: View, insets: c0_2): c0_2 {
        return com.vungle.ads.internal.ui.a_2.a(view, insets)
    }

    override fun createExtractors(): Array<B2.p_2> {
        return arrayOf<B2.p_2>(h3.y_2())
    }

    override fun invoke(input: Any) {
        // Only checks the listener type; these events need no handling.
        input as k2.b_2
    }

    /**
     * Kinds 9, 13 and the default accept any Long from 0 up, kind 11 requires it to be above 0,
     * and kinds 10 and 12 accept a Double from 0.0 to 1.0 inclusive, so 1.0 passes and 1.0001
     * fails. A value of the wrong boxed type throws ClassCastException.
     */
    override fun isValid(value: Any): Boolean {
        return when (kind) {
            9 -> (value as Long) >= 0L
            10 -> {
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
            11 -> (value as Long) > 0L
            12 -> {
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
            13 -> (value as Long) >= 0L
            else -> (value as Long) >= 0L
        }
    }

    override fun onFailure(exception: Exception) {
        val tree = ne.a_2.a
        tree.p("PremiumHelper")
        tree.d(exception)
    }

    /**
     * Settings.Global.getString returns null when no setting by that name exists.
     */
    override fun a(resolver: ContentResolver, name: String): String? {
        return Settings.Global.getString(resolver, name)
    }

    /**
     * Kind 0 supplies the shared scheduled executor; every other kind hands the container to
     * FirebaseSessionsRegistrar.
     */
    override fun a(container: z6.t_2): Any {
        return when (kind) {
            0 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            else -> FirebaseSessionsRegistrar.a(container)
        }
    }

    companion object {
        @JvmStatic
        fun combineHash(value: Int, offset: Int, factor: Int): Int {
            // Integer.hashCode returns the value itself, so this is (value + offset) * factor, for
            // example (3 + 1) * 31 = 124; overflow wraps silently.
            return (Integer.hashCode(value) + offset) * factor
        }

        @JvmStatic
        fun appendBoth(builder: StringBuilder, first: String, second: String): String {
            // The builder is modified in place, and the result is its whole contents, not just the
            // two appended strings.
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun createFailure(message: String): sb.h_2 {
            v0.a_2.c(message)
            return sb.h_2()
        }
    }
}
