/*
 * Gson response item for an apparatus, with an integer id, a name and two image paths that either
 * may be absent.
 */
package com.quavarix.scoringdevice.data.api.dto.response

import com.google.gson.annotations.SerializedName

data class ApparatusDto(
    @SerializedName("Id") val id: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("ImagePath") val imagePath: String?,
    @SerializedName("DisplayImagePath") val displayImagePath: String?
)
