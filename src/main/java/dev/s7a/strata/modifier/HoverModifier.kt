package dev.s7a.strata.modifier

import dev.s7a.strata.input.PointerHoverEvent
import dev.s7a.strata.ui.UiSession

/** Runs [action] when the pointer enters or leaves the element. */
public class HoverModifier(public val action: UiSession.(PointerHoverEvent) -> Unit) : Modifier.Element

/** Appends a [HoverModifier] running [action]. */
public fun Modifier.onHover(action: UiSession.(PointerHoverEvent) -> Unit): Modifier = this then HoverModifier(action)
