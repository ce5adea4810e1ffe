/*
 * Describes one competitor read from JSON, with the nation given both as the integer nationId and
 * as a nested NationDto.
 */
package com.quavarix.scoringdevice.data.api.dto.common

import com.google.gson.annotations.SerializedName

/**
 * BirthDate and StartingNumber stay unparsed strings. clubName is the only nullable field.
 */
data class ScoringCompetitorDto(
    @SerializedName("Id") val id: Int,
    @SerializedName("LastName") val lastName: String,
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("BirthDate") val birthDate: String,
    @SerializedName("StartingNumber") val startingNumber: String,
    @SerializedName("NationId") val nationId: Int,
    @SerializedName("Nation") val nation: NationDto,
    @SerializedName("ClubName") val clubName: String?
)
