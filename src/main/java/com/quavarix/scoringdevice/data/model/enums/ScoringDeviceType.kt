/*
 * Maps integer codes 1 to 7 to device types with display labels.
 */
package com.quavarix.scoringdevice.data.model.enums

enum class ScoringDeviceType(val value: Int, val displayName: String) {
    E1(1, "E1"),
    E2(2, "E2"),
    E3(3, "E3"),
    E4(4, "E4"),
    E5(5, "E5"),
    L1(6, "L1"),
    L2(7, "L2");

    companion object {
        fun fromValue(value: Int): ScoringDeviceType? {
            // Linear search; unknown codes give null.
            return values().find { it.value == value }
        }
    }
}
