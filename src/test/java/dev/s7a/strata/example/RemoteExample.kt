/*
 * Acts as a remote application declaring hover, key-press and pointer-press subscriptions for one
 * element. It builds that element's context, then feeds each resulting modifier test events and
 * prints the handler results and whatever the actions callback receives. Finally it shows a Hover
 * declaration at endpoint 0 being rejected.
 */
package dev.s7a.strata.example

import dev.s7a.strata.geometry.IntOffset
import dev.s7a.strata.input.*
import dev.s7a.strata.modifier.HoverModifier
import dev.s7a.strata.modifier.KeyboardInputModifier
import dev.s7a.strata.modifier.PointerInputModifier
import dev.s7a.strata.projection.BuiltinProjection
import dev.s7a.strata.projection.ProjectionValue
import dev.s7a.strata.runtime.remote.RemoteClientActions
import dev.s7a.strata.runtime.remote.RemoteClientStates
import dev.s7a.strata.runtime.remote.RemoteInputModifiers
import dev.s7a.strata.runtime.remote.RemoteRegistry
import dev.s7a.strata.runtime.remote.RuntimeIdentity
import dev.s7a.strata.ui.UiSession

/** Plays a remote application declaring one element's input, and the UI sending it events. */
fun main() {
    val registry = RemoteRegistry()
    RemoteInputModifiers.register(registry)
    // Instead of sending anything, the callback prints the endpoint, type and value it is given.
    val actions = RemoteClientActions { endpoint, type, value -> println("sent to endpoint $endpoint (${type.name}): $value") }
    fun int(value: Long) = ProjectionValue.Integer(value)
    fun record(vararg values: ProjectionValue) = ProjectionValue.Sequence(values.toList())
    // Each subscription is record(record(propagation, filter or button), endpoint); Consumed is 0, Left is 0.
    val declarations = listOf(
        BuiltinProjection.Hover.type to int(1),
        BuiltinProjection.KeyPress.type to record(record(int(0), record(int(65))), int(2)),
        BuiltinProjection.PointerPress.type to record(record(int(0), int(0)), int(3)),
    )
    // The modifier elements come out in declaration order: hover, then keyboard, then pointer.
    val context = registry.context(RuntimeIdentity(1), declarations, emptyList(), actions, RemoteClientStates())
    val session = UiSession()
    for (element in context.modifier.elements) when (element) {
        is HoverModifier -> element.action(session, PointerHoverEvent.Enter).also { println("hover enter") }
        is KeyboardInputModifier -> for (key in listOf(65, 66)) {
            // Key 65 is in the filter, so its press gives Consumed; key 66 gives Ignored.
            println("press of key $key: ${element.handle(session, KeyboardEvent.Press(key))}")
        }
        is PointerInputModifier -> for (button in listOf(PointerButton.Left, PointerButton.Right)) {
            // Button 0 is Left, so only the Left press gives Consumed; the Right press gives
            // Ignored.
            println("$button press at (4, 5): ${element.handle(session, PointerEvent.Press(button), IntOffset(4, 5))}")
        }
    }
    val hoverAtZero = listOf(BuiltinProjection.Hover.type to int(0))
    // runCatching captures the IllegalArgumentException, so main can print its message instead of
    // stopping.
    val rejection = runCatching { registry.context(RuntimeIdentity(2), hoverAtZero, emptyList(), actions, RemoteClientStates()) }
    println("Hover at endpoint 0 rejected: ${rejection.exceptionOrNull()?.message}")
}
