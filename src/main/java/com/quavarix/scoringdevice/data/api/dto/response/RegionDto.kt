/*
 * Gson reads a region object here; its name is declared nullable.
 */
package com.quavarix.scoringdevice.data.api.dto.response

import com.google.gson.annotations.SerializedName

data class RegionDto(
    @SerializedName("Id") val id: Int,
    @SerializedName("Name") val name: String?
)
