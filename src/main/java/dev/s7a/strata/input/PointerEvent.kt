package dev.s7a.strata.input

/** A pointer event. */
public sealed interface PointerEvent {
    /** A button was pressed. */
    public data class Press(public val button: PointerButton) : PointerEvent

    /** A button was released. */
    public data class Release(public val button: PointerButton) : PointerEvent

    /** The pointer moved with a button held. */
    public data class Drag(public val button: PointerButton) : PointerEvent

    /** The pointer moved. */
    public data object Move : PointerEvent

    /** The wheel scrolled by [amount]. */
    public data class Scroll(public val amount: Double) : PointerEvent
}
