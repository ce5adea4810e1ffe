/*
 * Holds one execution record with its own id, an exercise id and an execution number.
 */
package com.quavarix.scoringdevice.data.api.dto.common

import com.google.gson.annotations.SerializedName

data class ExecutionDto(
    @SerializedName("Id") val id: Int,
    @SerializedName("ExerciseId") val exerciseId: Int,
    @SerializedName("ExecutionNumber") val executionNumber: Int
)
