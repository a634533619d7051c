package org.albenix.android.cheats

/** One cheat of a title; [key] is unique in the title and is what the selection stores. */
data class CheatItem(val key: String, val name: String, val enabled: Boolean)
