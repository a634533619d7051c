/*
 * Tests that opening App Info on a loadable file reaches the game screen, shown by a button only
 * that screen has. A file that fails to load instead shows its file name and leaves the home
 * screen in place.
 */
package org.albenix.android

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.*
import org.albenix.android.core.EmulatorCore
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.annotation.Config

class GameTest : AppTest() {
    private fun runZelda() {
        zelda()
        start()
        click("Zelda")
        rule.onNodeWithContentDescription("App Info").performClick()
        waitFor("Amiibo")
    }

    /**
     * At 400dp wide in portrait, the game view should be 400 by 225 dp, a 16:9 box as wide as the
     * screen. Its pixel sizes are divided by density and rounded before comparing.
     */
    @Config(qualifiers = "w400dp-h800dp-port")
    @Test fun runsAnNspInAGameViewSizedToTheWidth() {
        runZelda()
        scenario.onActivity {
            val views = arrayListOf<View>()
            it.window.decorView.findViewsWithText(views, "Zelda", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
            val density = it.resources.displayMetrics.density
            assertEquals(listOf(400, 225), listOf(views.single().width, views.single().height).map { px -> Math.round(px / density) })
        }
    }

    @Test fun aFileThatIsNoGameShowsTheErrorAndStaysHome() {
        file("games/Notes.nsp", "JUNK")
        start()
        click("Notes")
        rule.onNodeWithContentDescription("App Info").performClick()
        waitFor("Notes.nsp")
        rule.onNodeWithText("Amiibo").assertDoesNotExist()
    }

    @Test fun amiiboDumpGoesIntoTheChosenSlot() {
        runZelda()
        click("Amiibo")
        click("槽位 3")
        rule.onNodeWithText("槽位 3").assertDoesNotExist()
        // Choosing slot 3 closes the slot dialog and starts an open-document picker, which pick
        // answers with a 540-byte file.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick(file("a.bin", "x".repeat(540))).action)
        rule.waitForIdle()
        val dump = EmulatorCore.amiiboSlots[3]
        assertEquals(540, dump?.size)
        click("Amiibo")
        click("槽位 3")
        // A 10-byte file is refused, so slot 3 must still hold the very same array, which
        // assertSame checks by identity.
        pick(file("b.bin", "x".repeat(10)))
        rule.waitForIdle()
        assertSame(dump, EmulatorCore.amiiboSlots[3])
    }
}
