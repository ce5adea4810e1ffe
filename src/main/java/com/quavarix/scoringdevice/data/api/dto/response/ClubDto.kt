/*
 * Gson response item for a club; its image, nested nation and nested region may each be null.
 */
package com.quavarix.scoringdevice.data.api.dto.response

import com.google.gson.annotations.SerializedName

data class ClubDto(
    @SerializedName("Id") val id: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("Image") val image: String?,
    @SerializedName("Nation") val nation: NationDto?,
    @SerializedName("Region") val region: RegionDto?
)
