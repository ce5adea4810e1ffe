package com.quavarix.scoringdevice.data.api.dto.common

import com.google.gson.annotations.SerializedName

/**
 * Holds one nation. RegionId is only an integer id, and Noc and FlagPath stay plain strings.
 */
data class NationDto(
    @SerializedName("Id") val id: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("Noc") val noc: String,
    @SerializedName("RegionId") val regionId: Int,
    @SerializedName("FlagPath") val flagPath: String
)
