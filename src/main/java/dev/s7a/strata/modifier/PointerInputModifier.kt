package dev.s7a.strata.modifier

import dev.s7a.strata.geometry.IntOffset
import dev.s7a.strata.input.InputResult
import dev.s7a.strata.input.PointerButton
import dev.s7a.strata.input.PointerEvent
import dev.s7a.strata.ui.UiSession

/** Handles pointer events at a position. */
public class PointerInputModifier(public val handle: UiSession.(PointerEvent, IntOffset) -> InputResult) : Modifier.Element

/** Handles every pointer event. */
public fun Modifier.onPointerEvent(result: InputResult, action: UiSession.(PointerEvent, IntOffset) -> Unit): Modifier =
    pointer(result, action) { true }

/** Handles presses of [button], or of any button when null. */
public fun Modifier.onPress(result: InputResult, button: PointerButton?, action: UiSession.(PointerEvent, IntOffset) -> Unit): Modifier =
    pointer(result, action) { it is PointerEvent.Press && button.accepts(it.button) }

/** Handles releases of [button], or of any button when null. */
public fun Modifier.onRelease(result: InputResult, button: PointerButton?, action: UiSession.(PointerEvent, IntOffset) -> Unit): Modifier =
    pointer(result, action) { it is PointerEvent.Release && button.accepts(it.button) }

/** Handles drags with [button], or with any button when null. */
public fun Modifier.onDrag(result: InputResult, button: PointerButton?, action: UiSession.(PointerEvent, IntOffset) -> Unit): Modifier =
    pointer(result, action) { it is PointerEvent.Drag && button.accepts(it.button) }

/** Handles moves. */
public fun Modifier.onMove(result: InputResult, action: UiSession.(PointerEvent, IntOffset) -> Unit): Modifier =
    pointer(result, action) { it == PointerEvent.Move }

/** Handles scrolls. */
public fun Modifier.onScroll(result: InputResult, action: UiSession.(PointerEvent, IntOffset) -> Unit): Modifier =
    pointer(result, action) { it is PointerEvent.Scroll }

/**
 * A null button accepts every button.
 */
private fun PointerButton?.accepts(button: PointerButton): Boolean = this == null || this == button

/**
 * Returns result and runs action only when takes accepts the event; otherwise Ignored, with no
 * action. Passing Ignored as result still runs action but lets dispatch go on. The position is
 * passed to action unchanged. Move is matched with == since it is a single object.
 */
private fun Modifier.pointer(
    result: InputResult,
    action: UiSession.(PointerEvent, IntOffset) -> Unit,
    takes: (PointerEvent) -> Boolean,
): Modifier = this then PointerInputModifier { event, position ->
    if (takes(event)) result.also { action(event, position) } else InputResult.Ignored
}
