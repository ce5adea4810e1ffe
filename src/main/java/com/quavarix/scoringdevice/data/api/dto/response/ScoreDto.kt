/*
 * Gson reads one score entry from a response, with its bounds and penalty flag.
 */
package com.quavarix.scoringdevice.data.api.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Score, deduction base and limits are nullable; scale and entry mode stay raw integers.
 */
data class ScoreDto(
    @SerializedName("Type") val type: String,
    @SerializedName("Score") val score: Double?,
    @SerializedName("Scale") val scale: Int,
    @SerializedName("ScoreEntryMode") val scoreEntryMode: Int,
    @SerializedName("IsPenalty") val isPenalty: Boolean,
    @SerializedName("DeductedFrom") val deductedFrom: Double?,
    @SerializedName("MinimalScore") val minimalScore: Double?,
    @SerializedName("MaximalScore") val maximalScore: Double?
)
