package com.quavarix.scoringdevice.data.api.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Respons med listen over scoring-grupper (id og navn).
 */
data class GetScoringDeviceGroupsResponse(
    @SerializedName("ScoringDeviceGroups")
    val scoringDeviceGroups: List<ScoringDeviceGroupIdAndName>
)
