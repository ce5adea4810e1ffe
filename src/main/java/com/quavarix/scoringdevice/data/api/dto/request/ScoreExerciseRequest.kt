/*
 * Gson request body that submits a list of typed scores for one execution of one exercise within a
 * scoring device group.
 */
package com.quavarix.scoringdevice.data.api.dto.request

import com.google.gson.annotations.SerializedName

data class ScoreExerciseRequest(
    @SerializedName("ScoringDeviceGroupId") val scoringDeviceGroupId: Int,
    @SerializedName("ExerciseId") val exerciseId: Int,
    @SerializedName("ExecutionId") val executionId: Int,
    @SerializedName("Scores") val scores: List<ScoreSubmission>
)
