/*
 * One submitted score: a type label and a numeric value that may be null.
 */
package com.quavarix.scoringdevice.data.api.dto.request

import com.google.gson.annotations.SerializedName

data class ScoreSubmission(
    @SerializedName("Type") val type: String,
    @SerializedName("Value") val value: Double?
)
