package org.albenix.android.views

/** The DLC item does what the Title Update one does, with its own dialog flag. */
typealias DlcMenuAction = TitleUpdateMenuAction
