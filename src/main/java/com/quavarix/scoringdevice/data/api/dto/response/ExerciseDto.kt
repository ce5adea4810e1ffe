package com.quavarix.scoringdevice.data.api.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Exercise DTO - dataklassen for øvelse.
 * DTO = Data Transfer Object (forkortet)
 *
 * Brukes i:
 * - GetScoringDeviceGroupResponse.ScoredExercise (valgt øvelse)
 *
 * Inneholder info om konkurrenten + alle utførelsene.
 */
data class ExerciseDto(
    @SerializedName("Id")
    val id: Int,

    @SerializedName("ScoringDeviceGroupId")
    val scoringDeviceGroupId: Int,

    @SerializedName("Competitor")
    val competitor: ScoringCompetitorDto,

    @SerializedName("OrderInRotation")
    val orderInRotation: Int,

    @SerializedName("RuleName")
    val ruleName: String?,

    @SerializedName("Executions")
    val executions: List<ExecutionDto>,  // Alle utførelsene til denne konkurrenten

    @SerializedName("NotStarted")
    val notStarted: Boolean,

    @SerializedName("Disqualified")
    val disqualified: Boolean
)
