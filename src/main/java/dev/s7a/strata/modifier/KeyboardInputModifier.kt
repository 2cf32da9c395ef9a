/*
 * Builds keyboard-handling modifier elements. Each public extension appends one
 * KeyboardInputModifier whose handler runs the action and returns the caller's chosen result only
 * when both the event-kind test and the key filter pass. Otherwise it returns Ignored without
 * running the action. The three public functions differ only in the kind test they pass to keys.
 */
package dev.s7a.strata.modifier

import dev.s7a.strata.input.InputResult
import dev.s7a.strata.input.KeyboardEvent
import dev.s7a.strata.input.KeyboardInputFilter
import dev.s7a.strata.ui.UiSession

/** Handles key events. */
public class KeyboardInputModifier(public val handle: UiSession.(KeyboardEvent) -> InputResult) : Modifier.Element

/** Handles every key event that [filter] matches. */
public fun Modifier.onKeyEvent(result: InputResult, filter: KeyboardInputFilter, action: UiSession.(KeyboardEvent) -> Unit): Modifier =
    keys(result, filter, action) { true }

/** Handles key presses that [filter] matches. */
public fun Modifier.onKeyPress(result: InputResult, filter: KeyboardInputFilter, action: UiSession.(KeyboardEvent) -> Unit): Modifier =
    keys(result, filter, action) { it is KeyboardEvent.Press }

/** Handles key releases that [filter] matches. */
public fun Modifier.onKeyRelease(result: InputResult, filter: KeyboardInputFilter, action: UiSession.(KeyboardEvent) -> Unit): Modifier =
    keys(result, filter, action) { it is KeyboardEvent.Release }

/**
 * The action runs before the result is returned. If result is itself Ignored, the action still
 * runs and dispatch goes on. Example: result Consumed and filter {65} give Consumed for Press(65)
 * and Ignored for Press(66). An empty filter lets every key reach the kind test.
 */
private fun Modifier.keys(
    result: InputResult,
    filter: KeyboardInputFilter,
    action: UiSession.(KeyboardEvent) -> Unit,
    takes: (KeyboardEvent) -> Boolean,
): Modifier = this then KeyboardInputModifier { event ->
    if (takes(event) && filter.matches(event)) result.also { action(event) } else InputResult.Ignored
}
