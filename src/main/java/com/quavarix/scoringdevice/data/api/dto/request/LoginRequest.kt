/*
 * Gson request body that carries a user name and password under capitalised JSON keys.
 */
package com.quavarix.scoringdevice.data.api.dto.request

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("UserName") val userName: String,
    @SerializedName("Password") val password: String
)
