/*
 * Gson reads a competitor to score, with nested club and nation objects.
 */
package com.quavarix.scoringdevice.data.api.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Only the club may be null; the starting number is kept as a string.
 */
data class ScoringCompetitorDto(
    @SerializedName("Id") val id: Int,
    @SerializedName("FullName") val fullName: String,
    @SerializedName("DisplayName") val displayName: String,
    @SerializedName("Club") val club: ClubDto?,
    @SerializedName("Nation") val nation: NationDto,
    @SerializedName("StartingNumber") val startingNumber: String
)
