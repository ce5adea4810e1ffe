/*
 * Gson response for one execution of an exercise, with its position in the execution order, its
 * list of scores, nullable E and total scores, and status flags for the current, approved, scored,
 * device-scored, not-started and protested states. Approval time stays a nullable raw string
 * rather than a parsed time, and result type stays a plain integer.
 */
package com.quavarix.scoringdevice.data.api.dto.response

import com.google.gson.annotations.SerializedName

data class ExecutionDto(
    @SerializedName("Id") val id: Int,
    @SerializedName("ExerciseId") val exerciseId: Int,
    @SerializedName("CurrentExecution") val currentExecution: Boolean,
    @SerializedName("ExecutionOrder") val executionOrder: Int,
    @SerializedName("Scores") val scores: List<ScoreDto>,
    @SerializedName("ScoreE") val scoreE: Double?,
    @SerializedName("ScoreTotal") val scoreTotal: Double?,
    @SerializedName("IsApproved") val isApproved: Boolean,
    @SerializedName("ApprovalTime") val approvalTime: String?,
    @SerializedName("IsScored") val isScored: Boolean,
    @SerializedName("IsDeviceScored") val isDeviceScored: Boolean,
    @SerializedName("NotStarted") val notStarted: Boolean,
    @SerializedName("Protested") val protested: Boolean,
    @SerializedName("ResultType") val resultType: Int
)
