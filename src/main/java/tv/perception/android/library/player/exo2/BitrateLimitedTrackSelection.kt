package tv.perception.android.library.player.exo2

import bitrate.BitrateLimiter

import e4.s_2

import o3.a_2
import o3.a_2.a_3
import o3.a_2.b_2

import q3.f_2

import r3.d_2

import t1.x1_2

import v2.e1_2

/**
 * A [TrackSelection] whose selected track is updated to track network bandwidth.
 */
class BitrateLimitedTrackSelection(
    group: e1_2,
    tracks: IntArray,
    reason: Int,
    bandwidthMeter: f_2,
    minDurationBufferMs: Long,
    maxDurationBufferMs: Long,
    minDurationForQualityIncreaseMs: Long,
    widthPx: Int,
    heightPx: Int,
    bandwidthFraction: Float,
    bufferFraction: Float,
    adaptationCheckpoints: List<a_3?>,
    clock: d_2,
    private val bitrateLimiter: BitrateLimiter
) : a_2(
    group,
    tracks,
    reason,
    bandwidthMeter,
    minDurationBufferMs,
    maxDurationBufferMs,
    minDurationForQualityIncreaseMs,
    widthPx,
    heightPx,
    bandwidthFraction,
    bufferFraction,
    adaptationCheckpoints,
    clock
) {


    // the limiter's bitrate acts as a floor for the effective bitrate
    override fun z(format: x1_2, trackBitrate: Int, effectiveBitrate: Long): Boolean {
        // The limiter's minimum raises the effective bitrate before the base check. For example, a
        // minimum of 3000000 with an effective 1500000 passes 3000000, while an effective 4000000
        // passes unchanged.
        return super.z(format, trackBitrate, Math.max(bitrateLimiter.minimumBitrate(), effectiveBitrate))
    }

    /**
     * Durations are held as Int and widened to Long only when a selection is built.
     */
    class Factory(

        private val minDurationBufferMs: Int, private val maxDurationBufferMs: Int,
        private val minDurationForQualityIncreaseMs: Int, private val bandwidthFraction: Float,
        private val bufferFraction: Float, private val clock: d_2, private val bitrateLimiter: BitrateLimiter
    ) :
        b_2(
            minDurationBufferMs,
            maxDurationBufferMs,
            minDurationForQualityIncreaseMs,
            bandwidthFraction,
            bufferFraction,
            clock
        ) {

        override fun b(
            group: e1_2,
            tracks: IntArray,
            type: Int,
            bandwidthMeter: f_2,
            adaptationCheckpoints: s_2<a_3>
        ): a_2 {
            // The given type and adaptationCheckpoints are not forwarded. Reason is always 0, and
            // width and height are always 1279 and 719.
            return BitrateLimitedTrackSelection(
                group, tracks, 0, bandwidthMeter, minDurationBufferMs.toLong(),
                maxDurationBufferMs.toLong(), minDurationForQualityIncreaseMs.toLong(), 1279, 719,
                bandwidthFraction, bufferFraction, s_2.x(), clock, bitrateLimiter
            )
        }

    }
}
