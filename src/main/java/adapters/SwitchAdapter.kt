/*
 * Implements many single-method callback interfaces in one class, with the constructor's kind
 * value choosing how apply, fromBundle and isValid behave. Kind 1 in apply turns stored work rows
 * into WorkInfo objects and computes a next schedule time only for enqueued rows. The remaining
 * interface methods ignore kind. The companion holds string, log and map helpers that need no
 * instance.
 */
package adapters

import analytics.PlaybackAnalyticsListener
import android.os.Bundle
import androidx.work.Data
import androidx.work.WorkInfo

import com.applovin.impl.s3_2
import com.applovin.impl.u3_2
import com.google.android.gms.internal.ads.zzee
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.ValueValidator

import extractor.ExtractorProvider
import extractor.MediaExtractor
import formats.FormatExtractor
import listeners.ListenerRegistry
import mapping.Mapper
import values.ValueHolder
import workspec.WorkSpecRecord

import java.util.HashMap
import java.util.HashSet
import java.util.UUID

import yads.fm1
import yads.iz
import yads.kv1
import yads.mq0
import yads.ok0
import yads.p63
import yads.rq0
import yads.tl1
import yads.wq
import yads.xq

class SwitchAdapter(
    @JvmField val kind: Int,
) :
    SceneTransition.Notification,
    SharedCallbacks.Handler,
    s3_2.b_2,
    ExtractorProvider,
    ListValidator<Any>,
    ValueValidator<Long>,
    ListenerRegistry.Event,
    wq,
    rq0,
    iz,
    Mapper {

    /**
     * Both arguments are discarded, and kind is always 16.
     */
    constructor(eventTime: PlaybackAnalyticsListener.EventTime, unused: Int) : this(16)

    /**
     * The event time and extra value are discarded; only kind is kept.
     */
    constructor(eventTime: PlaybackAnalyticsListener.EventTime, extra: Any?, kind: Int) : this(kind)

    override fun a(input: Any?): Any? {
        // A null or non-Long input makes the cast throw before the delegate is called.
        return u3_2.b(input as Long)
    }

    override fun accept(input: Any?) {
        (input as ok0).c()
    }

    override fun apply(input: Any?): Any? {
        // Kind 1 maps a nullable list of work rows and returns null for a null list; every other
        // kind unwraps a ValueHolder.
        return when (kind) {
            1 -> {
                // Maps stored work rows to the public work info objects.
                val pojos = input as List<WorkSpecRecord.InfoPojo>?
                pojos?.map { pojo ->
                    val progressList = pojo.progress
                    // Only the first progress entry is used, and an empty list gives Data.EMPTY.
                    val progress = if (progressList.isNotEmpty()) progressList[0] else Data.EMPTY
                    // An id that is not in UUID form makes fromString throw, which stops the whole
                    // mapping.
                    val id = UUID.fromString(pojo.id)
                    val tags = HashSet(pojo.tags)
                    val intervalDuration = pojo.intervalDuration
                    // A zero interval marks one-time work, so no periodicity info is attached.
                    val periodicityInfo = if (intervalDuration != 0L) {
                        WorkInfo.PeriodicityInfo(intervalDuration, pojo.flexDuration)
                    } else {
                        null
                    }
                    val enqueued = WorkInfo.State.ENQUEUED
                    val runAttemptCount = pojo.runAttemptCount
                    val initialDelay = pojo.initialDelay
                    val state = pojo.state
                    val nextScheduleTime = if (state == enqueued) {
                        // The first flag is true only after a run attempt; for example, a
                        // runAttemptCount of 2 gives true and 0 gives false.
                        WorkSpecRecord.Companion.nextRunTime(
                            state == enqueued && runAttemptCount > 0,
                            runAttemptCount,
                            pojo.backoffPolicy,
                            pojo.backoffDelayDuration,
                            pojo.lastEnqueueTime,
                            pojo.periodCount,
                            intervalDuration != 0L,
                            initialDelay,
                            pojo.flexDuration,
                            intervalDuration,
                            pojo.nextScheduleTimeOverride,
                        )
                    } else {
                        // Rows that are not enqueued get Long.MAX_VALUE as their next schedule
                        // time.
                        Long.MAX_VALUE
                    }
                    WorkInfo(
                        id,
                        pojo.state,
                        tags,
                        pojo.output,
                        progress,
                        runAttemptCount,
                        pojo.generation,
                        pojo.constraints,
                        initialDelay,
                        periodicityInfo,
                        nextScheduleTime,
                        pojo.stopReason,
                    )
                }
            }

            else -> (input as ValueHolder).value
        }
    }

    override fun notifyListener(listener: SceneTransition.Listener, transition: SceneTransition, reversed: Boolean) {
        // The reversed flag is ignored, so every notification becomes a cancel.
        listener.onTransitionCancel(transition)
    }

    override fun createExtractors_3(): Array<mq0> = kv1.d()

    /**
     * Kinds 17 and 19 each have their own parser, and every other kind falls back to tl1.
     */
    override fun fromBundle(bundle: Bundle): xq = when (kind) {
        17 -> fm1.a(bundle)
        19 -> p63.a(bundle)
        else -> tl1.a(bundle)
    }

    override fun invoke(input: Any?) {
        // The callbacks for these event kinds do nothing; only a listener instance is required.
        input as PlaybackAnalyticsListener
    }

    override fun isValid(value: Long): Boolean {
        // Only kind 9 rejects zero; for example, 0 is valid for kind 7 but not for kind 9, and
        // negative values fail for every kind.
        return when (kind) {
            7 -> value >= 0L
            8 -> value >= 0L
            9 -> value > 0L
            11 -> value >= 0L
            else -> value >= 0L
        }
    }

    override fun createExtractors(): Array<MediaExtractor> = arrayOf(FormatExtractor())

    override fun isValid(list: List<Any>): Boolean {
        // Every kind needs at least one element, so an empty list is invalid.
        return when (kind) {
            6 -> list.size >= 1
            10 -> list.size >= 1
            else -> list.size >= 1
        }
    }

    companion object {
        @JvmStatic
        fun appendPair(
            first: Int,
            second: Int,
            firstLabel: String?,
            secondLabel: String?,
            builder: StringBuilder,
        ): String {
            // Text is appended to the caller's builder, so the result keeps what it already held;
            // for example, an empty builder with labels "w=" and ",h=" and values 3 and 4 returns
            // "w=3,h=4".
            builder.append(firstLabel)
            builder.append(first)
            builder.append(secondLabel)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun logWithPrefix(value: String?, prefix: String, tag: String?) {
            // A null value is joined as the text "null".
            zzee.zzc(tag, prefix + value)
        }

        @JvmStatic
        fun putPair(
            map: HashMap<String, Int?>,
            firstKey: String,
            firstValue: Int?,
            secondValue: Int,
            secondKey: String,
        ) {
            // If both keys are equal, the second value overwrites the first.
            map[firstKey] = firstValue
            map[secondKey] = secondValue
        }
    }
}
