package com.quavarix.scoringdevice.util

object ScoreValidator {

    data class ValidationResult(val isValid: Boolean, val message: String = "")

    /**
     * Validates the score string against the apparatus maximum and the format.
     * Format: ##.# (XX.X)
     * - At most 2 digits before the decimal point.
     * - At most 1 decimal place.
     */
    fun validate(score: String, apparatusAbbreviation: String): ValidationResult {
        if (score.isBlank()) return ValidationResult(true) // Empty input counts as valid

        val value = score.toDoubleOrNull()
        if (value == null) return ValidationResult(false, "Invalid score format")
        if (value < 0) return ValidationResult(false, "Score cannot be negative")

        // Max decimal places is 1
        if (score.contains('.') && score.substringAfter('.').length > 1) {
            return ValidationResult(false, "Max 1 decimal place allowed")
        }

        // Determine max score based on apparatus
        val max = getMaxScore(apparatusAbbreviation)
        
        if (value > max) {
            return ValidationResult(false, "Score exceeds maximum of $max for $apparatusAbbreviation")
        }

        // At most 2 digits before the decimal point
        val integerPart = score.substringBefore('.')
        /**
         * Runs after the maximum check to catch inputs that pass it but are too long: "020" parses
         * to 20.0 yet has three integer characters. An exponent form like "1e1" parses to 10.0 and
         * is rejected here too.
         */
        if (integerPart.length > 2) {
             return ValidationResult(false, "Max format is ##.#")
        }

        return ValidationResult(true)
    }
    
    fun getMaxScore(apparatusAbbreviation: String): Double {
        // Uppercased, so "vt" and "VT" match. Only VT differs, and any unknown abbreviation gets
        // 20.0.
        return when (apparatusAbbreviation.uppercase()) {
            "FX" -> 20.0 
            "PH" -> 20.0
            "SR" -> 20.0
            "VT" -> 16.0
            "PB" -> 20.0 
            "HB" -> 20.0
            "UB" -> 20.0
            "BB" -> 20.0
            else -> 20.0
        }
    }

    /**
     * Checks whether a character may be appended to the current score input.
     */
    fun canAddCharacter(currentScore: String, char: Char): Boolean {
        // Limits length only, not the maximum: "99" can be typed but validate rejects it.
        if (char in '0'..'9') {
            // Logic: ONLY 2 digits allowed before decimal point.
            if (currentScore.contains('.')) {
                // At most 1 digit after the decimal point.
                val decimals = currentScore.substringAfter('.')
                if (decimals.length >= 1) return false
            } else {
                // No decimal point yet: at most 2 digits.
                if (currentScore.length >= 2) return false
            }
            return true
        }
        if (char == '.') {
            // Only one decimal point allowed
            return !currentScore.contains('.')
        }
        // Rejects '-' and other signs, so negative scores cannot be typed.
        return false
    }
}
