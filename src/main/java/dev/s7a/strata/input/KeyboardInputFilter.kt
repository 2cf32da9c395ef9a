package dev.s7a.strata.input

/** Filters key events by key code; an empty set lets every key through. */
public data class KeyboardInputFilter(public val keys: Set<Int>) {
    /** Whether [event] passes this filter. */
    public fun matches(event: KeyboardEvent): Boolean = keys.isEmpty() || event.key in keys
}
