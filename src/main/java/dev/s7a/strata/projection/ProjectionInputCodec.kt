package dev.s7a.strata.projection

import dev.s7a.strata.geometry.IntOffset
import dev.s7a.strata.input.KeyboardEvent
import dev.s7a.strata.input.KeyboardInputFilter
import dev.s7a.strata.input.PointerButton
import dev.s7a.strata.input.PointerEvent
import dev.s7a.strata.input.TextInputEvent

/** Encodes and decodes the input values of remote projections. */
public object ProjectionInputCodec {
    /** Decodes a pointer button from its ordinal. */
    public fun button(value: ProjectionValue): PointerButton = PointerButton.entries[int(value, PointerButton.entries.indices)]

    /** Encodes a pointer button as its ordinal. */
    public fun button(button: PointerButton): ProjectionValue = integer(button.ordinal)

    /** Decodes a keyboard filter from a sequence of key codes. */
    public fun filter(value: ProjectionValue): KeyboardInputFilter =
        KeyboardInputFilter(requireNotNull(value as? ProjectionValue.Sequence).values.map { int(it, Int.MIN_VALUE..Int.MAX_VALUE) }.toSet())

    /** Encodes a key event as its kind and key. */
    public fun keyboard(event: KeyboardEvent): ProjectionValue =
        record(integer(if (event is KeyboardEvent.Press) 0 else 1), integer(event.key))

    /** Encodes a pointer event as its kind, detail and [position]. */
    public fun pointer(event: PointerEvent, position: IntOffset): ProjectionValue {
        // Kinds are Press 0, Release 1, Drag 2, Move 3, Scroll 4. Decoders depend on these
        // numbers.
        val (kind, detail) = when (event) {
            is PointerEvent.Press -> 0 to button(event.button)
            is PointerEvent.Release -> 1 to button(event.button)
            is PointerEvent.Drag -> 2 to button(event.button)
            // Move has no detail, so Absent keeps every record at four fields.
            PointerEvent.Move -> 3 to ProjectionValue.Absent
            is PointerEvent.Scroll -> 4 to ProjectionValue.Real(event.amount)
        }
        // Scroll(1.5) at (3, 4) encodes as [4, Real(1.5), 3, 4].
        return record(integer(kind), detail, integer(position.x), integer(position.y))
    }

    /** Encodes a text event as its kind and text. */
    public fun text(event: TextInputEvent): ProjectionValue = when (event) {
        is TextInputEvent.Character -> record(integer(0), ProjectionValue.Text(event.text))
        is TextInputEvent.Preedit -> record(integer(1), ProjectionValue.Text(event.text))
    }

    /**
     * Wraps one value in a record to reuse the field checks. Button ordinal 3 fails, since the
     * indices are 0..2.
     */
    private fun int(value: ProjectionValue, range: IntRange): Int = ProjectionFields(record(value)).int(range)

    /**
     * Widened to Long, the type ProjectionValue.Integer holds.
     */
    private fun integer(value: Int): ProjectionValue = ProjectionValue.Integer(value.toLong())

    private fun record(vararg values: ProjectionValue): ProjectionValue = ProjectionValue.Sequence(values.toList())
}
