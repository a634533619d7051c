package org.albenix.android.views

/** Action that does nothing. */
data object NoOpAction : () -> Unit {
    /**
     * As a data object it is a single shared instance, so it always compares equal to itself.
     */
    override fun invoke() = Unit
}
