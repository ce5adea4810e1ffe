package com.quavarix.scoringdevice.data.api.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Respons på innlogging.
 *
 * Enkel respons - kun påloggingsstatus.
 */
data class LoginResponse(
    /** Påloggingsstatuskode */
    @SerializedName("SignInStatus")
    val signInStatus: Int
)
