/*
 * Sends every API call as a JSON POST and turns the outcome into an HttpResponse rather than
 * throwing. Each endpoint method passes a relative path, an optional request object, the expected
 * response class and whether an empty body is allowed to post. post runs on the IO dispatcher,
 * writes the body, reads the status and body, and then decodes the body with the shared Gson.
 * Network failures and unexpected exceptions come back as code 0 with an error message.
 */
package com.quavarix.scoringdevice.data.api

import android.util.Log
import com.quavarix.scoringdevice.data.api.dto.request.GetScoringDeviceGroupRequest
import com.quavarix.scoringdevice.data.api.dto.request.LoginRequest
import com.quavarix.scoringdevice.data.api.dto.request.ScoreExerciseRequest
import com.quavarix.scoringdevice.data.api.dto.response.GetScoringDeviceGroupResponse
import com.quavarix.scoringdevice.data.api.dto.response.GetScoringDeviceGroupsResponse
import com.quavarix.scoringdevice.data.api.dto.response.LoginResponse
import com.google.gson.Gson
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * HttpURLConnection client for the AGSS API: one POST helper that maps the
 * response JSON to a typed object, used by every endpoint (including the
 * unit-response `Ping`/`LogOut`).
 *
 * The base URL is resolved on EVERY request via [baseUrlProvider] (read at
 * call time), so a changed base URL takes effect on the next request.
 */
class AgssHttpClient(
    private val baseUrlProvider: () -> String,
    private val gson: Gson,
) {
    /** Uses a fixed base URL. */
    constructor(baseUrl: String, gson: Gson) : this({ baseUrl }, gson)

    /**
     * HttpURLConnection takes these in milliseconds, so connecting and each read may wait up to 10
     * seconds.
     */
    private val connectTimeout = 10_000
    private val readTimeout = 10_000

    /**
     * isSuccessful depends only on code: 204 gives true, while 0, 302 or 500 give false. A non-2xx
     * reply can still have a null error, so callers should check isSuccessful rather than error.
     */
    data class HttpResponse<T>(
        val code: Int,
        val body: T?,
        val error: String?,
        val isSuccessful: Boolean = code in 200..299,
    )

    private fun baseUrl(): String = baseUrlProvider().let { if (it.endsWith("/")) it else "$it/" }

    /**
     * With Unit as the response type, the body is never decoded and only the status code matters.
     */
    suspend fun ping(): HttpResponse<Unit> = post("api/Login/Ping", null, Unit::class.java)

    suspend fun login(request: LoginRequest): HttpResponse<LoginResponse> =
        post("api/Login/LogIn", request, LoginResponse::class.java)

    suspend fun logout(): HttpResponse<Unit> = post("api/Login/LogOut", null, Unit::class.java)

    suspend fun getScoringDeviceGroups(): HttpResponse<GetScoringDeviceGroupsResponse> =
        post("api/Scoring/GetScoringDeviceGroups", null, GetScoringDeviceGroupsResponse::class.java)

    /**
     * Passing nullable = true turns an empty or literal "null" body into a null body with no
     * error, instead of "Empty response body".
     */
    suspend fun getScoringDeviceGroup(request: GetScoringDeviceGroupRequest): HttpResponse<GetScoringDeviceGroupResponse> =
        post("api/Scoring/GetScoringDeviceGroup", request, GetScoringDeviceGroupResponse::class.java, nullable = true)

    suspend fun scoreExercise(request: ScoreExerciseRequest): HttpResponse<Unit> =
        post("api/Scoring/ScoreExercise", request, Unit::class.java)

    private suspend fun <T> post(
        endpoint: String,
        requestBody: Any?,
        responseType: Class<T>,
        nullable: Boolean = false,
    ): HttpResponse<T> = withContext(Dispatchers.IO) {
        // The provider is read once per call on the IO thread, and that value is used for both
        // logging and the URL.
        val baseUrl = baseUrl()
        Log.d(TAG, "POST $endpoint - Starting request, baseUrl='$baseUrl', nullable=$nullable, hasRequestBody=${requestBody!=null}")
        var connection: HttpURLConnection? = null
        try {
            val fullUrl = "$baseUrl$endpoint"
            Log.d(TAG, "POST $endpoint - Full URL: $fullUrl")
            
            connection = (URL(fullUrl).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                connectTimeout = this@AgssHttpClient.connectTimeout
                readTimeout = this@AgssHttpClient.readTimeout
                // Redirects are not followed, so a 3xx status is returned as-is and counts as
                // unsuccessful.
                instanceFollowRedirects = false
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
                setRequestProperty("Accept", "application/json")
            }
            
            // A request with no body still sends an explicit zero-length body, and closing the
            // stream completes the request before the status is read.
            if (requestBody == null) {
                connection.doOutput = true
                connection.setFixedLengthStreamingMode(0)
                connection.outputStream.close()
            } else {
                connection.doOutput = true
                val json = gson.toJson(requestBody)
                // Closing the writer through use flushes the buffered JSON and closes the stream,
                // which must happen before responseCode is read.
                OutputStreamWriter(connection.outputStream, Charsets.UTF_8).buffered().use { it.write(json) }
            }
            
            // Reading responseCode sends the request and waits for the reply; a timeout or refused
            // connection throws IOException here, which becomes code 0.
            val responseCode = connection.responseCode
            Log.d(TAG, "POST $endpoint - Response code: $responseCode")
            
            // A failure while reading an error body is treated as an empty body. One while reading
            // a 2xx body that the caller needs fails the request as a network error.
            val responseText = try {
                if (responseCode in 200..299) {
                    connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                } else {
                    // errorStream can be null when the server sends no error body, and that case
                    // reads as an empty string.
                    connection.errorStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
                }
            } catch (e: IOException) {
                if (responseCode in 200..299 && responseType != Unit::class.java) throw e
                ""
            }
            
            // Handle unit responses
            if (responseType == Unit::class.java) {
                // T is Unit on this path, so the cast succeeds and the status passes through
                // unchanged; for example, a 401 on logout gives code 401 with a null error.
                val result = HttpResponse(responseCode, Unit as? T, null)
                Log.d(TAG, "POST $endpoint - Unit response: code=$responseCode")
                return@withContext result
            }
            
            // Handle empty/null response body
            if (responseText.isEmpty() || responseText == "null") {
                // If nullable endpoint, return null body
                if (nullable) {
                    Log.d(TAG, "POST $endpoint - Empty/null response (nullable): code=$responseCode, body='$responseText'")
                    return@withContext HttpResponse(responseCode, null, null)
                }
                
                // Otherwise, empty response is an error
                Log.e(TAG, "POST $endpoint - Empty/null response (not nullable): code=$responseCode, body='$responseText'")
                return@withContext HttpResponse(responseCode, null, "Empty response body")
            }
            
            // Parse JSON response
            val body = try {
                // Decoding is also attempted on error bodies, so a JSON error reply may map onto
                // the response type or fall into the parse-error branch.
                gson.fromJson(responseText, responseType)
            } catch (e: Exception) {
                Log.e(TAG, "POST $endpoint - JSON parse error: code=$responseCode, error=${e.message}, body='$responseText'")
                return@withContext HttpResponse(
                    responseCode,
                    null,
                    "JSON parsing error: ${e.message}",
                )
            }
            
            val result = HttpResponse(responseCode, body = body, error = null)
            Log.d(TAG, "POST $endpoint - Success: code=$responseCode, hasBody=${body!=null}")
            result
            
        } catch (e: IOException) {
            Log.e(TAG, "POST $endpoint - IOException: ${e.message}", e)
            // Code 0 marks a request that produced no HTTP response, or lost a 2xx body while
            // reading it. It falls outside 200..299, so isSuccessful is false.
            HttpResponse(0, null, "Network error: ${e.message}")
        } catch (e: Exception) {
            // MalformedURLException is an IOException and is reported above as a network error. A
            // non-HTTP scheme instead fails the HttpURLConnection cast and is reported here.
            Log.e(TAG, "POST $endpoint - Unexpected exception: ${e.javaClass.simpleName} - ${e.message}", e)
            HttpResponse(0, null, "Unexpected error: ${e.javaClass.simpleName} - ${e.message}")
        } finally {
            // Runs on every exit, including the early return@withContext results.
            connection?.disconnect()
        }
    }

    companion object {
        private const val TAG = "AgssHttpClient"
    }
}
