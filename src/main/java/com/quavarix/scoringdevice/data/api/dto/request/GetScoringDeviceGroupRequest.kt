/*
 * Gson request body that selects a scoring device group and a device type, both as integer codes.
 */
package com.quavarix.scoringdevice.data.api.dto.request

import com.google.gson.annotations.SerializedName

data class GetScoringDeviceGroupRequest(
    @SerializedName("ScoringDeviceGroupId") val scoringDeviceGroupId: Int,
    @SerializedName("ScoringDeviceType") val scoringDeviceType: Int
)
