package com.quavarix.scoringdevice

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.AgssStubServer

/**
 * The README's start command (mvn -q test -Dtest=AppStart; left out of the test run): starts the
 * stand-in server, boots the app as Android would from the manifest's launcher activity, and shows
 * the screen it lands on: its activity, its visible texts and target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class AppStart {

    @Test
    fun start() {
        val server = AgssStubServer(System.getProperty("stub.port", "0").toInt()).start()
        println("Stand-in AGSS server: ${server.url} (enter it as the server URL; user Judge, password judge)")
        val launcher = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
        @Suppress("UNCHECKED_CAST")
        var screen: Activity = launch(Class.forName(launcher.component!!.className) as Class<Activity>, launcher)
        while (startedActivity() != null) screen = openStarted()

        val root = screen.window.decorView
        val metrics = screen.resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Screen: ${screen.javaClass.name} (${screen.title})")
        visibleTexts(root).forEach { println("  $it") }
        println("Screenshot: ${png.absolutePath}")
        server.stop()
    }
}
