package com.quavarix.scoringdevice

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.quavarix.scoringdevice.data.repository.PreferencesRepositoryImpl
import com.quavarix.scoringdevice.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubs.AgssStubServer

/** Helpers that drive the app under Robolectric as Android would. */

fun app() = RuntimeEnvironment.getApplication()

/** A loopback URL where no server listens: requests to it get no HTTP answer. */
const val DOWN_URL = "http://127.0.0.1:9/"

/** A test against the stand-in server, whose URL is stored as the app's server URL before each test. */
abstract class StandInServerTest {
    protected val server = AgssStubServer().start()

    @Before
    fun storeServer() = storePreferences("Lane 3", server.url)

    @After
    fun stopServer() = server.stop()
}

/** Stores the device name and server URL through the app's own preferences repository. */
fun storePreferences(deviceName: String, serverUrl: String) =
    PreferencesRepositoryImpl(app()).savePreferences(deviceName, serverUrl)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Moves the main looper's clock on, running the delays that fall due. */
fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** Runs the main looper until [condition] holds, while HTTP calls finish on other threads. */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (System.currentTimeMillis() < end) {
        idle()
        if (condition()) return
        Thread.sleep(20)
    }
    fail("Timed out waiting for $what")
}

fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).setup().get()

/** The class name of the activity that the app started last and that was not yet opened. */
fun startedActivity(): String? = shadowOf(app()).peekNextStartedActivity()?.component?.className

/** Opens the activity that the app started, with the intent it was started with. */
fun openStarted(): Activity {
    val intent = shadowOf(app()).nextStartedActivity ?: throw AssertionError("No activity was started")
    @Suppress("UNCHECKED_CAST")
    return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
}

/** Waits until the app starts [type], then opens it. */
fun <T : Activity> follow(type: Class<T>): T {
    waitUntil("${type.simpleName} to start") { startedActivity() == type.name }
    return type.cast(openStarted())!!
}

/** Enters [password] on the login screen and taps Login. */
fun logIn(screen: LoginActivity, password: String) {
    screen.findViewById<EditText>(R.id.passwordInput).setText(password)
    screen.findViewById<View>(R.id.loginButton).tap()
}

fun View.tap() {
    performClick()
    idle()
}

/** The drawable resource that the image view shows. */
fun ImageView.shownResource(): Int? = drawable?.let { shadowOf(it).createdFromResId }

/** Whether the image view shows a loaded image rather than the placeholder or the error image. */
fun ImageView.showsLoadedImage() =
    drawable != null && shownResource() != R.drawable.placeholder_image && shownResource() != R.drawable.error_image

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The texts and hints of the visible text views under [view]. */
fun visibleTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() },
        view.hint?.let { "[$it]" }.takeIf { view.text.isNullOrEmpty() })
    else -> emptyList()
}
