package dev.s7a.strata.modifier

import dev.s7a.strata.input.FocusEvent
import dev.s7a.strata.ui.UiSession

/** Runs [action] when the element gains or loses focus. */
public class FocusChangedModifier(public val action: UiSession.(FocusEvent) -> Unit) : Modifier.Element

/** Appends a [FocusChangedModifier] running [action]. */
public fun Modifier.onFocusChanged(action: UiSession.(FocusEvent) -> Unit): Modifier = this then FocusChangedModifier(action)
