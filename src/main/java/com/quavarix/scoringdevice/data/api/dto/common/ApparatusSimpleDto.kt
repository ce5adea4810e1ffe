/*
 * Holds one apparatus read from JSON by Gson, which matches each capitalised key such as
 * "ImagePath" to a property.
 */
package com.quavarix.scoringdevice.data.api.dto.common

import com.google.gson.annotations.SerializedName

data class ApparatusSimpleDto(
    @SerializedName("Id") val id: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("Abbreviation") val abbreviation: String,
    @SerializedName("ImagePath") val imagePath: String
)
