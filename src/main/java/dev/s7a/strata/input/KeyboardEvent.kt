package dev.s7a.strata.input

/** A key event. */
public sealed interface KeyboardEvent {
    /**
     * Shared by press and release, so one key filter covers both kinds.
     */
    public val key: Int

    /** A key was pressed. */
    public data class Press(override val key: Int) : KeyboardEvent

    /** A key was released. */
    public data class Release(override val key: Int) : KeyboardEvent
}
