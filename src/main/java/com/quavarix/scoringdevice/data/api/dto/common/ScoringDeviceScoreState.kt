package com.quavarix.scoringdevice.data.api.dto.common

import com.google.gson.annotations.SerializedName

/**
 * Holds a device type and a score state as raw integer codes, plus a nullable score that may be
 * absent.
 */
data class ScoringDeviceScoreState(
    @SerializedName("ScoringDeviceType") val scoringDeviceType: Int,
    @SerializedName("ScoreState") val scoreState: Int,
    @SerializedName("Score") val score: Double?
)
