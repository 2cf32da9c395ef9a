/*
 * Builds text-input modifier elements the same way as the keyboard ones. Each extension appends
 * one TextInputModifier that returns the given result after running the action for the event kinds
 * it takes, and Ignored for the rest.
 */
package dev.s7a.strata.modifier

import dev.s7a.strata.input.InputResult
import dev.s7a.strata.input.TextInputEvent
import dev.s7a.strata.ui.UiSession

/** Handles text input events. */
public class TextInputModifier(public val handle: UiSession.(TextInputEvent) -> InputResult) : Modifier.Element

/** Handles every text event. */
public fun Modifier.onTextInput(result: InputResult, action: UiSession.(TextInputEvent) -> Unit): Modifier =
    text(result, action) { true }

/** Handles committed text. */
public fun Modifier.onCharacterInput(result: InputResult, action: UiSession.(TextInputEvent) -> Unit): Modifier =
    text(result, action) { it is TextInputEvent.Character }

/** Handles input-method composition. */
public fun Modifier.onPreedit(result: InputResult, action: UiSession.(TextInputEvent) -> Unit): Modifier =
    text(result, action) { it is TextInputEvent.Preedit }

/**
 * There is no key-style filter here, so only the event kind decides. Passing Ignored as result
 * still runs the action on a match.
 */
private fun Modifier.text(
    result: InputResult,
    action: UiSession.(TextInputEvent) -> Unit,
    takes: (TextInputEvent) -> Boolean,
): Modifier = this then TextInputModifier { event ->
    if (takes(event)) result.also { action(event) } else InputResult.Ignored
}
