/*
 * Builds comma-separated average series for one video type from merged samples and reports them as
 * one ft_rtc_video_stats event per dataset. Callers must assign videoType and all four series
 * before the timer calls back. They choose which map keys are recognized by setting the nullable
 * key fields. onDataMerged appends, and onDatasetMerged reports and then clears.
 */
package com.evmevik.perfreport.type.recorder

import com.evmevik.perfreport.log.XLog
import com.evmevik.perfreport.type.Technical
import com.evmevik.perfreport.utils.StatTimer
import java.util.Locale

open class RtcVideoStats: StatTimer.Callback<Double> {
  companion object {
    private val TAG = this::class.java.simpleName
  }

  lateinit var videoType: String
  /**
   * A key left null never matches the non-null map keys, so its series never grows.
   */
  var bitrateKey: String? = null
  var frameCountKey: String? = null
  var delayKey: String? = null
  var frozenRateKey: String? = null

  /**
   * These must be initialised, usually to "", before the first callback; reading them earlier
   * throws.
   */
  lateinit var bitrateSeries: String
  lateinit var frameCountSeries: String
  lateinit var delaySeries: String
  lateinit var frozenRateSeries: String


  override fun onDataMerged(dataMap: Map<String, List<Double>>) {
    dataMap.forEach { (key, value) ->
      when (key) {
        bitrateKey -> {
          // Only the average is recorded. maxOrNull serves as an emptiness check, so empty lists
          // add nothing. For example, [2.0, 4.0] appends "3.00,".
          value.maxOrNull()?.let {
            bitrateSeries += "%.2f".format(Locale.US, value.average()) + ","
            XLog.log(TAG, "OnMergeDatasEvent->BITRATE({{$bitrateSeries})")
          }
        }
        frameCountKey -> {
          value.maxOrNull()?.let {
            frameCountSeries += "%.2f".format(Locale.US, value.average()) + ","
            XLog.log(TAG, "OnMergeDatasEvent->FRAME_COUNT({$frameCountSeries})")
          }
        }
        delayKey -> {
          value.maxOrNull()?.let {
            delaySeries += "%.2f".format(Locale.US, value.average()) + ","
            XLog.log(TAG, "OnMergeDatasEvent->DELAY({$delaySeries})")
          }
        }
        frozenRateKey -> {
          value.maxOrNull()?.let {
            frozenRateSeries += "%.2f".format(Locale.US, value.average()) + ","
            XLog.log(TAG, "OnMergeDatasEvent->FROZEN_RATE({$frozenRateSeries})")
          }
        }
        else -> {}
      }
    }
  }

  override fun onDatasetMerged() {

    // Only the bitrate series is checked; the other series may be empty, and trimming the
    // trailing comma leaves an empty series empty.
    if (bitrateSeries.isNotEmpty()) {
      Technical.reportRtcVideoStats(
        videoType,
        bitrateSeries.substring(0 until bitrateSeries.length - 1),
        frameCountSeries.removeSuffix(","),
        delaySeries.removeSuffix(","),
        frozenRateSeries.removeSuffix(",")
      )
    }

    // The series reset after every dataset whether or not it was reported.
    bitrateSeries = ""
    frameCountSeries = ""
    delaySeries = ""
    frozenRateSeries = ""
  }
}
