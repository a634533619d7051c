/*
 * Tests of the per-game screens under More, all keyed by the title id in the file name. Cheats and
 * mods live under mods/contents/<id>, and saves go out and come in as zips through the document
 * picker. A game without an id gets an error dialog or disabled buttons.
 */
package org.albenix.android

import androidx.compose.ui.test.*
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.albenix.android.cheats.CheatPrefs
import org.albenix.android.cheats.loadCheatsFromDisk
import org.junit.Assert.*
import org.junit.Test

/** Cheats, mods and saves of the selected game. */
class SelectedGameTest : AppTest() {
    private val mods = "mods/contents/$ID"

    @Test fun cheatsAreListedAppliedAndImported() {
        zelda()
        // Each bracketed line opens a named cheat, so a.txt holds two cheats and b.txt holds one.
        file("$mods/cheats/a.txt", "[Inf HP]\n04000000 1\n[Inf MP]\n04000000 2\n")
        file("$mods/cheats/b.txt", "[Moon Jump]\n04000000 3\n")
        start()
        click("Zelda")
        more("Cheats")
        rule.onNodeWithText("Inf MP").assertExists()
        click("Inf HP")
        click("Moon Jump")
        click("Apply")
        // Enabled cheats are keyed as file name, then a slash, then cheat name. The same set must
        // show up in CheatPrefs, in enabled_cheats.txt one key per line, and when reloaded from
        // disk.
        val keys = setOf("a.txt/Inf HP", "b.txt/Moon Jump")
        assertEquals(keys, CheatPrefs(app).enabled(ID))
        assertEquals(keys, app.externalFile("$mods/enabled_cheats.txt").readLines().toSet())
        assertEquals(keys, loadCheatsFromDisk(app, ID).filter { it.enabled }.map { it.key }.toSet())
        more("Cheats")
        click("Import")
        pick(file("c.txt", "[Speed]\n04000000 4\n"))
        rule.onNodeWithText("Speed").assertExists()
    }

    @Test fun modsAreListedAndDeleted() {
        zelda()
        file("$mods/ModB/romfs/x")
        file("$mods/ModA/exefs/y")
        file("$mods/cheats/a.txt")
        start()
        click("Zelda")
        more("Mods")
        // The cheats folder is not listed as a mod.
        rule.onNodeWithText("cheats").assertDoesNotExist()
        rule.onNodeWithText("ModB").assertExists()
        // The first Delete removes ModA even though ModB was made first, so the list is expected
        // sorted by name.
        rule.onAllNodesWithText("Delete")[0].performClick()
        rule.waitUntil { rule.onAllNodesWithText("ModA").fetchSemanticsNodes().isEmpty() }
        assertFalse(app.externalFile("$mods/ModA").exists())
        assertTrue(app.externalFile("$mods/ModB").exists())
    }

    @Test fun savesAreImportedAndExported() {
        zelda()
        start()
        click("Zelda")
        more("Saves")
        val out = app.externalFile("out.zip")
        click("导出存档")
        pick(out)
        waitToast("$ID 没有存档")
        // Each entry holds its own path as its text, so the imported files can be matched against
        // their contents.
        val zip = File(app.cacheDir, "in.zip")
        ZipOutputStream(zip.outputStream()).use { z ->
            listOf("a.sav", "slot/b.sav").forEach { z.putNextEntry(ZipEntry(it)); z.write(it.toByteArray()) }
        }
        click("导入存档")
        pick(zip)
        waitToast("已导入 2 个文件")
        // Import writes into save folder 0000000000000001 and adds a .title file holding the id
        // and the file's name.
        val dir = app.externalFile("bis/user/save/0000000000000001")
        assertEquals("slot/b.sav", File(dir, "slot/b.sav").readText())
        assertEquals(listOf(ID, "Zelda"), File(dir, ".title").readLines())
        click("导出存档")
        pick(out)
        waitToast("导出完成")
        // Export must zip exactly the two save files and leave out .title. Names are sorted
        // because entry order is not checked.
        assertEquals(listOf("a.sav", "slot/b.sav"), ZipFile(out).use { z -> z.entries().toList().map { it.name }.sorted() })
    }

    @Test fun aGameWithoutTitleIdHasNoCheatsModsOrSaves() {
        file("games/Mario.nsp")
        start()
        click("Mario")
        more("Cheats")
        waitFor("Mario 没有 title id")
        click("OK")
        more("Mods")
        waitFor("Mario 没有 title id")
        click("OK")
        more("Saves")
        // Saves still opens for a game with no id, but both buttons are disabled.
        rule.onNodeWithText("导入存档").assertIsNotEnabled()
        rule.onNodeWithText("导出存档").assertIsNotEnabled()
    }
}
