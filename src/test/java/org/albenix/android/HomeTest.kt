package org.albenix.android

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.test.*
import org.albenix.android.viewmodels.*
import org.albenix.android.views.*
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeTest : AppTest() {
    @Test fun startListsGamesByTitleName() {
        file("games/Zelda [0100ABCD12340000].nsp")
        file("games/Mario.xci")
        file("games/notes.txt")
        start()
        rule.onNodeWithText("Zelda").assertExists()
        rule.onNodeWithText("Mario").assertExists()
        rule.onNodeWithText("notes").assertDoesNotExist()
    }

    @Test fun labelsNameEveryConstant() {
        assertEquals("系统 横屏 竖屏", QuickSettings.OrientationPreference.entries.joinToString(" ", transform = OrientationLabel))
        assertEquals("底部中心 左下角 右下角 顶部中心 左上角 右上角", QuickSettings.OverlayMenuPosition.entries.joinToString(" ", transform = OverlayPositionLabel))
        assertEquals("默认 布局2 布局3 布局4 布局5 布局6", QuickSettings.VirtualControllerPreset.entries.joinToString(" ", transform = VirtualControllerPresetLabel))
        assertEquals("开 关", VSyncMode.entries.joinToString(" ", transform = VSyncLabel))
        assertEquals("软件模式 加速模式 极速模式（不安全）", MemoryManagerMode.entries.joinToString(" ", transform = MemoryModeLabel))
        assertEquals("日本 美国 欧洲 澳洲 中国 韩国 中国台湾", RegionCode.entries.joinToString(" ", transform = RegionLabel))
    }

    @Test fun iconsShowTheirDescriptions() {
        start()
        scenario.onActivity { it.setContent { Row { UserViewsRefreshIcon(); VulkanDriverViewsAddIcon(); VulkanDriverViewsDeleteIcon(); VulkanDriverViewsEditIcon() } } }
        listOf("refresh users", "添加", "移除", "保存").forEach { rule.onNodeWithContentDescription(it).assertExists() }
    }
}
