/*
 * Describes one exercise read from JSON. The competitor and the executions arrive as nested
 * ScoringCompetitorDto and ExecutionDto objects, while competition, apparatus and event arrive
 * only as integer ids.
 */
package com.quavarix.scoringdevice.data.api.dto.common

import com.google.gson.annotations.SerializedName

data class ExerciseDto(
    @SerializedName("Id") val id: Int,
    @SerializedName("RotationNumber") val rotationNumber: Int,
    @SerializedName("CompetitionId") val competitionId: Int,
    @SerializedName("ApparatusId") val apparatusId: Int,
    @SerializedName("EventId") val eventId: Int,
    @SerializedName("Competitor") val competitor: ScoringCompetitorDto,
    @SerializedName("Executions") val executions: List<ExecutionDto>
)
