package com.quavarix.scoringdevice.data.api.dto.response

// ============================================================
// Extension functions for GetScoringDeviceGroupResponse
// ============================================================

/**
 * Henter den nåværende utførelsen fra scoredExercise.
 *
 * @return Nåværende utførelse, eller null hvis ingen utførelse er nåværende
 */
fun GetScoringDeviceGroupResponse.getCurrentExecution(): ExecutionDto? {
    // When several executions are flagged current, the first in list order wins. The result is
    // null when there is no scored exercise or no execution is flagged.
    return scoredExercise?.executions?.firstOrNull { it.currentExecution }
}

/**
 * Henter konkurrenten fra scoredExercise.
 *
 * @return ScoringCompetitorDto, eller null hvis ingen scoredExercise
 */
fun GetScoringDeviceGroupResponse.getCompetitor(): ScoringCompetitorDto? {
    return scoredExercise?.competitor
}

/**
 * Henter stien til redskapets bilde.
 * Foretrekker displayImagePath, faller tilbake til imagePath.
 *
 * @return Bildesti, eller null hvis ikke tilgjengelig
 */
fun GetScoringDeviceGroupResponse.getApparatusImagePath(): String? {
    // Falls back to imagePath only when displayImagePath is null. A null apparatus gives null.
    return apparatus?.displayImagePath ?: apparatus?.imagePath
}

/**
 * Henter første poengsum fra en ExecutionDto.
 *
 * @return Første ScoreDto, eller null hvis ingen poengsum
 */
fun ExecutionDto.getFirstScore(): ScoreDto? {
    // An empty scores list gives null rather than an exception.
    return scores.firstOrNull()
}

/**
 * Utvidelsesfunksjon: Bygg komplett bilde-URL fra relativ sti.
 *
 * Eksempel:
 * - Input: "~/img/apparatus/mat.png"
 * - Output: "https://scoring.example/img/apparatus/mat.png"
 */
fun String.toFullImageUrl(serverBaseUrl: String): String {
    // Fjern alle "~" fra stien
    val cleanPath = this.replace("~", "")

    // Kombiner server-URL med sti
    return "$serverBaseUrl$cleanPath"
}
