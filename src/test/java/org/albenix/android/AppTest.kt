/*
 * Base for the Robolectric UI tests: helpers write files under externalFile, launch MainActivity
 * into scenario and find Compose nodes by text or content description. scenario is lateinit, so
 * start must run before pick or any onActivity call.
 */
package org.albenix.android

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The title id in the sample NSP's name; the tests also use it in update, mod, cheat and save
 * paths.
 */
const val ID = "0100ABCD12340000"

/** Runs MainActivity as a user would: files in place first, then taps on what the screen shows. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule val rule = createEmptyComposeRule()
    val app: Application = ApplicationProvider.getApplicationContext()
    lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * Creates parent folders, then writes the text. The default text makes a file the app loads as
     * a game, while other text such as JUNK makes one it refuses.
     */
    fun file(path: String, text: String = "PFS0") = app.externalFile(path).apply { parentFile!!.mkdirs(); writeText(text) }

    fun start(intent: Intent = Intent(app, MainActivity::class.java)) {
        scenario = ActivityScenario.launch(intent)
    }

    fun click(text: String) = rule.onNodeWithText(text).performClick()

    fun zelda() = file("games/Zelda [$ID].nsp")

    /** Taps [item] in the open sheet's More menu. */
    fun more(item: String) {
        rule.onNodeWithContentDescription("More").performClick()
        click(item)
    }

    /**
     * Polls for up to five seconds for any node whose text contains the given text.
     */
    fun waitFor(text: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    fun waitToast(text: String) = rule.waitUntil(5000) {
        // Idles the main looper so that toasts posted from other threads show before the latest
        // toast's text is compared.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowToast.getTextOfLatestToast() == text
    }

    /** Answers the picker that the app started last with [file]; gives the picker's intent. */
    fun pick(file: File): Intent {
        lateinit var intent: Intent
        scenario.onActivity {
            // Takes the next pending start-for-result, so each call answers one picker and must
            // come after the tap that opens it.
            val request = shadowOf(it).nextStartedActivityForResult
            intent = request.intent
            shadowOf(it).receiveResult(intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        return intent
    }
}
