/*
 * Extends ExoPlayer's adaptive track selection so that a BitrateLimiter sets a lower bound on the
 * bandwidth estimate used to decide which formats can be selected. The nested Factory keeps timing
 * and fraction settings and passes them to the base factory. When the base factory asks for a
 * selection for a track group, the Factory builds this class from its own fields plus the shared
 * limiter. All adaptation logic stays in the base class; only the bitrate check is changed.
 */
package tv.perception.android.library.player.exo2

import bitrate.BitrateLimiter

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.AdaptationCheckpoint
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.util.Clock
import com.google.common.collect.ImmutableList

/**
 * A [TrackSelection] whose selected track is updated to track network bandwidth.
 */
class BitrateLimitedTrackSelection(
    group: TrackGroup,
    tracks: IntArray,
    type: Int,
    bandwidthMeter: BandwidthMeter,
    minDurationForQualityIncreaseMs: Long,
    maxDurationForQualityDecreaseMs: Long,
    minDurationToRetainAfterDiscardMs: Long,
    maxWidthToDiscard: Int,
    maxHeightToDiscard: Int,
    bandwidthFraction: Float,
    bufferFraction: Float,
    adaptationCheckpoints: List<AdaptationCheckpoint>,
    clock: Clock,
    private val bitrateLimiter: BitrateLimiter
) : AdaptiveTrackSelection(
    group,
    tracks,
    type,
    bandwidthMeter,
    minDurationForQualityIncreaseMs,
    maxDurationForQualityDecreaseMs,
    minDurationToRetainAfterDiscardMs,
    maxWidthToDiscard,
    maxHeightToDiscard,
    bandwidthFraction,
    bufferFraction,
    adaptationCheckpoints,
    clock
) {


    // the limiter's bitrate acts as a floor for the effective bitrate
    override fun canSelectFormat(format: Format, trackBitrate: Int, effectiveBitrate: Long): Boolean {
        // Math.max passes the larger of the limiter's minimum and the measured estimate to the
        // base check. For example, with a minimum of 3,000,000 and an estimate of 1,000,000, the
        // base class sees 3,000,000, while an estimate of 5,000,000 passes through unchanged. A
        // minimum of zero or less leaves the estimate as it is.
        return super.canSelectFormat(format, trackBitrate, Math.max(bitrateLimiter.minimumBitrate(), effectiveBitrate))
    }

    /**
     * Durations arrive as Int milliseconds and are widened to Long for each selection. The one
     * limiter instance is shared by every selection this factory creates.
     */
    class Factory(

        private val minDurationForQualityIncreaseMs: Int, private val maxDurationForQualityDecreaseMs: Int,
        private val minDurationToRetainAfterDiscardMs: Int, private val bandwidthFraction: Float,
        private val bufferFraction: Float, private val clock: Clock, private val bitrateLimiter: BitrateLimiter
    ) :
        AdaptiveTrackSelection.Factory(
            minDurationForQualityIncreaseMs,
            maxDurationForQualityDecreaseMs,
            minDurationToRetainAfterDiscardMs,
            bandwidthFraction,
            bufferFraction,
            clock
        ) {

        /**
         * Called by the base factory for each adaptive track group; only the group, tracks and
         * bandwidth meter come from the caller, and everything else comes from this factory's
         * fields.
         */
        override fun createAdaptiveTrackSelection(
            group: TrackGroup,
            tracks: IntArray,
            type: Int,
            bandwidthMeter: BandwidthMeter,
            adaptationCheckpoints: ImmutableList<AdaptationCheckpoint>
        ): AdaptiveTrackSelection {
            // The given type and adaptationCheckpoints are not forwarded: the type is always unset,
            // and the largest size to discard is always the default.
            return BitrateLimitedTrackSelection(
                group, tracks, TrackSelection.TYPE_UNSET, bandwidthMeter, minDurationForQualityIncreaseMs.toLong(),
                maxDurationForQualityDecreaseMs.toLong(), minDurationToRetainAfterDiscardMs.toLong(),
                AdaptiveTrackSelection.DEFAULT_MAX_WIDTH_TO_DISCARD, AdaptiveTrackSelection.DEFAULT_MAX_HEIGHT_TO_DISCARD,
                bandwidthFraction, bufferFraction, ImmutableList.of(), clock, bitrateLimiter
            )
        }

    }
}
