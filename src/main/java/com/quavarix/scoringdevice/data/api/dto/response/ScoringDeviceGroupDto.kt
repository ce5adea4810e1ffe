/*
 * Holds one scoring device group as Gson reads it from the server's JSON, with each property bound
 * to a PascalCase key through @SerializedName. It brings together the group's identity, its start
 * list, the exercise and execution being scored, the per-device score states, the apparatus and
 * the timing data. Timestamps and the server time stay raw strings and the execution state stays a
 * plain integer, so the code that reads this class does any parsing.
 */
package com.quavarix.scoringdevice.data.api.dto.response

import com.quavarix.scoringdevice.data.api.dto.common.ApparatusSimpleDto
import com.quavarix.scoringdevice.data.api.dto.common.ExerciseDto
import com.quavarix.scoringdevice.data.api.dto.common.ScoringDeviceScoreState
import com.google.gson.annotations.SerializedName

/**
 * Gson fills this class by reflection and skips the constructor's null checks, so a key missing
 * from the JSON leaves a non-null String or list as null and an Int, Long or Boolean as zero or
 * false.
 */
data class ScoringDeviceGroupDto(
    @SerializedName("Id") val id: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("StartListDate") val startListDate: String?,
    @SerializedName("StartListName") val startListName: String?,
    @SerializedName("ScoredExerciseId") val scoredExerciseId: Int?,
    @SerializedName("ScoredExecutionId") val scoredExecutionId: Int?,
    @SerializedName("ShowRuleName") val showRuleName: Boolean,
    @SerializedName("ScoredExercise") val scoredExercise: ExerciseDto?,
    @SerializedName("ExecutionCount") val executionCount: Int,
    @SerializedName("ScoringDeviceScoreStates") val scoringDeviceScoreStates: List<ScoringDeviceScoreState>,
    @SerializedName("Apparatus") val apparatus: ApparatusSimpleDto?,
    @SerializedName("ExecutionState") val executionState: Int,
    @SerializedName("Called") val called: String?,
    @SerializedName("LastStarted") val lastStarted: String?,
    @SerializedName("Completed") val completed: String?,
    @SerializedName("ServerTime") val serverTime: String,
    @SerializedName("ExecutionDuration") val executionDuration: Long,
    @SerializedName("HasTimeScore") val hasTimeScore: Boolean,
    @SerializedName("TimerControllersVisible") val timerControllersVisible: Boolean
)
