package dev.s7a.strata.input

/** A text input event. */
public sealed interface TextInputEvent {
    /** Committed text. */
    public data class Character(public val text: String) : TextInputEvent

    /** Text being composed by an input method. */
    public data class Preedit(public val text: String) : TextInputEvent
}
