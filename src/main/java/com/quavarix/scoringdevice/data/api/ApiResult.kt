package com.quavarix.scoringdevice.data.api

import java.io.IOException

/**
 * Outcome of a call to the AGSS server that got an HTTP answer.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    /**
     * A non-2xx answer, or a 2xx answer whose body was empty or could not be parsed.
     */
    data class Error(val code: Int, val message: String?) : ApiResult<Nothing>()
}

/**
 * Thrown when a request got no HTTP answer at all, or lost a 2xx body while reading it (the
 * client's code 0).
 */
class NetworkException(message: String?) : IOException(message)

/**
 * Runs [call]. A 2xx answer with a body becomes [ApiResult.Success], any other answer
 * [ApiResult.Error]; no answer at all throws [NetworkException].
 */
suspend fun <T> safeApiCall(call: suspend () -> AgssHttpClient.HttpResponse<T>): ApiResult<T> {
    val response = call()
    if (response.code == 0) throw NetworkException(response.error)
    val body = response.body
    return if (response.isSuccessful && body != null) {
        ApiResult.Success(body)
    } else {
        ApiResult.Error(response.code, response.error ?: "HTTP ${response.code}")
    }
}

/**
 * The body of a 2xx answer, which may be null. No answer throws [NetworkException]; any other
 * answer throws an [IOException] whose message holds the status code.
 */
fun <T> AgssHttpClient.HttpResponse<T>.bodyOrThrow(): T? = when {
    code == 0 -> throw NetworkException(error)
    !isSuccessful -> throw IOException("HTTP $code${error?.let { ": $it" } ?: ""}")
    else -> body
}
