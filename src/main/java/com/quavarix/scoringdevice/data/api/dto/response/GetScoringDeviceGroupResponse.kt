package com.quavarix.scoringdevice.data.api.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Respons for én scoring-gruppe.
 *
 * Inneholder det som trengs for scoring-bildet:
 * - Informasjon om redskapet (apparatus)
 * - Øvelsen som scores nå
 * - Køene (called, lastStarted, completed)
 */
data class GetScoringDeviceGroupResponse(
    @SerializedName("Id")
    val id: Int,

    @SerializedName("Name")
    val name: String,

    // ========== STARTLISTE ==========

    @SerializedName("StartListDate")
    val startListDate: String?,

    @SerializedName("StartListName")
    val startListName: String?,

    // ========== NÅ SCORES ==========

    @SerializedName("ScoredExerciseId")
    val scoredExerciseId: Int,

    @SerializedName("ScoredExecutionId")
    val scoredExecutionId: Int,

    @SerializedName("ShowRuleName")
    val showRuleName: Boolean,

    @SerializedName("ScoredExercise")
    val scoredExercise: ExerciseDto?,  // Øvelsen som scores nå

    @SerializedName("ExecutionCount")
    val executionCount: Int?,

    // ========== REDSKAPET ==========

    @SerializedName("Apparatus")
    val apparatus: ApparatusDto?,

    // ========== KØER ==========

    @SerializedName("Called")
    val called: String?,

    @SerializedName("LastStarted")
    val lastStarted: String?,

    @SerializedName("Completed")
    val completed: String?,

    // ========== TID ==========

    /** Serverens klokkeslett */
    @SerializedName("ServerTime")
    val serverTime: String,

    /** Øvelsens lengde (null hvis ikke tilgjengelig) */
    @SerializedName("ExecutionDuration")
    val executionDuration: Long?,

    // ========== AVANSERTE FUNKSJONER ==========

    /** True hvis dette redskapet bruker tidsbasert scoring */
    @SerializedName("HasTimeScore")
    val hasTimeScore: Boolean,

    /** True hvis start/stopp-knapper skal vises */
    @SerializedName("TimerControllersVisible")
    val timerControllersVisible: Boolean
)
