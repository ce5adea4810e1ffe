package com.quavarix.scoringdevice.ui.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base Activity for kiosk mode: the judge cannot leave a screen with Back unless the screen sets
 * [allowBackNavigation].
 */
abstract class KioskActivity : AppCompatActivity() {

    protected open val allowBackNavigation: Boolean = false

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (allowBackNavigation) {
            super.onBackPressed()
        }
    }
}
