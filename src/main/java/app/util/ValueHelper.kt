/*
 * Answers many unrelated callback interfaces with one class, using kind to pick a behaviour in
 * apply and in both isValid overloads. The secondary constructor ignores its arguments and fixes
 * kind at 16. The companion holds stateless helpers for arithmetic, hashing, string building and
 * list access.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import com.google.android.gms.internal.ads.zziaw
import com.google.android.gms.internal.measurement.zzbk
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.tasks.OnFailureListener
import com.yandex.div.histogram.util.Cancelable
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.ValueValidator
import d2.D_2
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.hn
import yads.e6_2
import yads.iv1
import yads.s21
import yads.wq
import yads.xq

/** Implements several unrelated callbacks; [kind] selects the behaviour where they differ. */
class ValueHelper(@JvmField val kind: Int) : z6.d_2<Any>, Cancelable, FunctionWithThrowable<Any, Any?>,
    ListValidator<Any>, ValueValidator<Any>, d2.l_2.a_2<Any>, n5.l_2.a_2, wq, s21, s1.b_2.c_2,
    j7.f_2.a_2<Context>, l6.e_2, OnFailureListener {

    constructor(eventTime: k2.b_2.a_2, format: a2.r_2) : this(16)

    override fun a(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return iv1.a(first, second, third, fourth, fifth)
    }

    /**
     * Kind 8 passes the Activity to hn.b, kind 17 is true when the cursor has at least one row,
     * and any other kind returns the simple class name of the object from d().
     */
    override fun apply(input: Any): Any? {
        return when (kind) {
            8 -> hn.b(input as Activity)
            17 -> (input as Cursor).count > 0
            else -> (input as B2.p_2).d().javaClass.simpleName
        }
    }

    /**
     * Always reports false, whatever kind is.
     */
    override fun b(): Boolean {
        return false
    }

    /**
     * Features are checked in a fixed order, television, watch, automotive, embedded, and the
     * first match wins; a device with none falls through to the else branch.
     */
    override fun c(context: Context): String {
        return when {
            context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
            context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
    }

    override fun fromBundle(bundle: Bundle): xq {
        return e6_2.a(bundle)
    }

    override fun invoke(input: Any) {
        // Only checks the listener type; this event needs no handling.
        input as k2.b_2
    }

    /**
     * Kind 10 accepts 0 but the default rejects it, since it requires a Long strictly above 0;
     * kind 14 accepts a Double from 0.0 to 1.0 inclusive.
     */
    override fun isValid(value: Any): Boolean {
        return when (kind) {
            10 -> (value as Long) >= 0L
            14 -> {
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
            else -> (value as Long) > 0L
        }
    }

    override fun onFailure(exception: Exception) {
        val tree = ne.a_2.a
        tree.p("PremiumHelper")
        tree.d(exception)
    }

    override fun a(container: z6.t_2): Any {
        return A6.A_2.INSTANCE
    }

    /**
     * Kind 12 needs at least two elements, and every other kind needs at least one, so an empty
     * list never passes.
     */
    override fun isValid(list: List<Any>): Boolean {
        return when (kind) {
            9 -> list.size >= 1
            11 -> list.size >= 1
            12 -> list.size >= 2
            else -> list.size >= 1
        }
    }

    companion object {
        @JvmStatic
        fun sumWithDifference(first: Int, second: Int, subtracted: Int, last: Int): Int {
            // Worked example: first 5, second 3, subtracted 2 and last 1 give 5 + 3 - 2 + 1 = 7.
            return first + second - subtracted + last
        }

        @JvmStatic
        fun combineHash(value: Int, factor: Int, flag: Boolean): Int {
            // Boolean.hashCode is 1231 for true and 1237 for false, so value 0, factor 31 and true
            // give 1231 * 31 = 38161.
            return (java.lang.Boolean.hashCode(flag) + value) * factor
        }

        @JvmStatic
        fun checkedElement(key: zzbk, count: Int, list: List<*>, index: Int): Any? {
            // The check runs before indexing, and list[index] still throws
            // IndexOutOfBoundsException when index is out of range.
            zzh.zza(key.name, count, list)
            return list[index]
        }

        @JvmStatic
        fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
            // Worked example: a builder holding "x" with 5 and ';' returns "x5;", and the builder
            // keeps that text.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun applyToEach(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            // D_2.B is called once for each argument, in argument order.
            D_2.B(first)
            D_2.B(second)
            D_2.B(third)
            D_2.B(fourth)
            D_2.B(fifth)
        }

        @JvmStatic
        fun logWithValue(value: Int, prefix: String, tag: String) {
            // The message is the prefix followed by the decimal value, so "size=" and 3 give
            // "size=3".
            d2.m_2.f(tag, StringBuilder(prefix).append(value).toString())
        }

        @JvmStatic
        fun sizeWithExtras(value: Int, first: Int, second: Int, third: Int): Int {
            // The three extra ints are added to the result of zziaw.zzA(value).
            return zziaw.zzA(value) + first + second + third
        }
    }
}
