package dev.s7a.strata.modifier

import dev.s7a.strata.geometry.IntOffset
import dev.s7a.strata.input.PointerButton
import dev.s7a.strata.input.PointerEvent
import dev.s7a.strata.ui.UiSession

/** Receives the events of a captured [button], and [onCancel] when the capture is lost. */
public class CapturedPointerModifier(
    public val button: PointerButton,
    public val onCancel: UiSession.(PointerButton) -> Unit,
    public val onEvent: UiSession.(PointerEvent, IntOffset) -> Unit,
) : Modifier.Element

/** Appends a [CapturedPointerModifier]. */
public fun Modifier.onCapturedPointerEvent(
    button: PointerButton,
    onCancel: UiSession.(PointerButton) -> Unit,
    onEvent: UiSession.(PointerEvent, IntOffset) -> Unit,
): Modifier = this then CapturedPointerModifier(button, onCancel, onEvent)
