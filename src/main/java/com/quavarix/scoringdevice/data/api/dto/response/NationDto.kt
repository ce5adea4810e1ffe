/*
 * Gson fills this from a response object with capitalized keys; FlagPath and NameAndNoc are the
 * only nullable fields.
 */
package com.quavarix.scoringdevice.data.api.dto.response

import com.google.gson.annotations.SerializedName

data class NationDto(
    @SerializedName("Id") val id: Int,
    @SerializedName("Noc") val noc: String,
    @SerializedName("Name") val name: String,
    @SerializedName("FlagPath") val flagPath: String?,
    @SerializedName("NameAndNoc") val nameAndNoc: String?
)
