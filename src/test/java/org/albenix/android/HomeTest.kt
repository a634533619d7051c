/*
 * Home-screen tests cover the game list, the label functions for the settings enums, icon
 * descriptions, pinned launcher shortcuts, and the More menu's Remove, Delete, Rename and Title
 * Update. Each test writes its files before start.
 */
package org.albenix.android

import android.content.pm.ShortcutManager
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.test.*
import org.albenix.android.viewmodels.*
import org.albenix.android.views.*
import org.junit.Assert.*
import org.junit.Test

class HomeTest : AppTest() {
    @Test fun startListsGamesByTitleName() {
        // An NSP and an XCI are listed, the first under the name before its bracketed id. A .txt
        // file is left out.
        file("games/Zelda [0100ABCD12340000].nsp")
        file("games/Mario.xci")
        file("games/notes.txt")
        start()
        rule.onNodeWithText("Zelda").assertExists()
        rule.onNodeWithText("Mario").assertExists()
        rule.onNodeWithText("notes").assertDoesNotExist()
    }

    @Test fun labelsNameEveryConstant() {
        // joinToString over entries checks each constant's label in declaration order, so adding
        // or reordering constants changes these strings.
        assertEquals("系统 横屏 竖屏", QuickSettings.OrientationPreference.entries.joinToString(" ", transform = OrientationLabel))
        assertEquals("底部中心 左下角 右下角 顶部中心 左上角 右上角", QuickSettings.OverlayMenuPosition.entries.joinToString(" ", transform = OverlayPositionLabel))
        assertEquals("默认 布局2 布局3 布局4 布局5 布局6", QuickSettings.VirtualControllerPreset.entries.joinToString(" ", transform = VirtualControllerPresetLabel))
        assertEquals("开 关", VSyncMode.entries.joinToString(" ", transform = VSyncLabel))
        assertEquals("软件模式 加速模式 极速模式（不安全）", MemoryManagerMode.entries.joinToString(" ", transform = MemoryModeLabel))
        assertEquals("日本 美国 欧洲 澳洲 中国 韩国 中国台湾", RegionCode.entries.joinToString(" ", transform = RegionLabel))
    }

    @Test fun iconsShowTheirDescriptions() {
        start()
        // setContent replaces the whole screen with just these four icons, so each description is
        // found only once.
        scenario.onActivity { it.setContent { Row { UserViewsRefreshIcon(); VulkanDriverViewsAddIcon(); VulkanDriverViewsDeleteIcon(); VulkanDriverViewsEditIcon() } } }
        listOf("refresh users", "添加", "移除", "保存").forEach { rule.onNodeWithContentDescription(it).assertExists() }
    }

    @Test fun shortcutDialogPinsAShortcutThatRunsTheGame() {
        zelda()
        start()
        click("Zelda")
        val add = rule.onNodeWithContentDescription("Create Another Shortcut In Launcher")
        lateinit var manager: ShortcutManager
        scenario.onActivity { manager = it.getSystemService(ShortcutManager::class.java)!! }
        add.performClick()
        // Cancelling the dialog must pin nothing.
        click("取消")
        assertEquals(0, manager.pinnedShortcuts.size)
        add.performClick()
        // The dialog's only text field sets the pinned shortcut's short label.
        rule.onNode(hasSetTextAction()).performTextReplacement("My Zelda")
        click("确定")
        val shortcut = manager.pinnedShortcuts.single()
        assertEquals("My Zelda", shortcut.shortLabel)
        // The shortcut's intent, launched into a fresh scenario, must open the game screen
        // directly.
        scenario.close()
        start(shortcut.intent!!)
        waitFor("Amiibo")
    }

    @Test fun moreMenuRemovesDeletesAndRenames() {
        val alpha = file("games/Alpha.nsp")
        val gamma = file("games/Gamma.nsp")
        file("games/Beta.xci")
        start()
        click("Alpha")
        // Remove only drops the entry from the list, and the file stays on disk.
        more("Remove")
        rule.onNodeWithText("Alpha").assertDoesNotExist()
        assertTrue(alpha.exists())
        click("Gamma")
        more("Delete")
        rule.onNodeWithText("Gamma").assertDoesNotExist()
        assertFalse(gamma.exists())
        click("Beta")
        more("Rename")
        // Rename fills the field with the name without its extension, and the renamed file keeps
        // .xci.
        rule.onNode(hasSetTextAction()).assertTextEquals("Beta").performTextReplacement("Delta")
        click("Rename")
        // Alpha.nsp is filtered out because Remove left it on disk.
        assertEquals(listOf("Delta.xci"), app.externalFile("games").list()!!.filter { it != "Alpha.nsp" })
        rule.onAllNodesWithText("Delta")[0].assertExists()
    }

    @Test fun titleUpdateDialogListsTheTitlesUpdates() {
        zelda()
        // Updates are read from updates/<title id>, and every file there is listed.
        file("updates/$ID/v1.nsp")
        file("updates/$ID/v2.nsp")
        start()
        click("Zelda")
        more("Title Update")
        rule.onNodeWithText("v1.nsp").assertExists()
        rule.onNodeWithText("v2.nsp").assertExists()
    }
}
