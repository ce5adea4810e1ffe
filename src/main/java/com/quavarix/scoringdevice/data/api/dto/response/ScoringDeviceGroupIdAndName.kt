/*
 * Pairs a scoring device group's id with its name, which Gson reads from the ScoringDeviceGroupId
 * and ScoringDeviceGroupName keys.
 */
package com.quavarix.scoringdevice.data.api.dto.response

import com.google.gson.annotations.SerializedName

data class ScoringDeviceGroupIdAndName(
    @SerializedName("ScoringDeviceGroupId") val scoringDeviceGroupId: Int,
    @SerializedName("ScoringDeviceGroupName") val scoringDeviceGroupName: String
)
