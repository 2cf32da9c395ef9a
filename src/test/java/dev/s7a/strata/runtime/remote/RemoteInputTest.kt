/*
 * Checks that the registered input projections turn declarations into working modifiers. Every
 * call a handler makes to actions is recorded in sent. Each test fires events at the built
 * modifiers and compares sent with the expected endpoint, type and value triples. It then checks
 * that malformed declarations throw IllegalArgumentException.
 */
package dev.s7a.strata.runtime.remote

import dev.s7a.strata.element.Element
import dev.s7a.strata.element.ElementKey
import dev.s7a.strata.geometry.IntOffset
import dev.s7a.strata.input.*
import dev.s7a.strata.input.InputResult.*
import dev.s7a.strata.input.PointerButton.*
import dev.s7a.strata.modifier.CapturedPointerModifier
import dev.s7a.strata.modifier.FocusChangedModifier
import dev.s7a.strata.modifier.Focusable as FocusableElement
import dev.s7a.strata.modifier.HoverModifier
import dev.s7a.strata.modifier.InitialFocus as InitialFocusElement
import dev.s7a.strata.modifier.KeyboardInputModifier
import dev.s7a.strata.modifier.PointerInputModifier
import dev.s7a.strata.modifier.TextInputModifier
import dev.s7a.strata.projection.BuiltinProjection
import dev.s7a.strata.projection.BuiltinProjection.*
import dev.s7a.strata.projection.ProjectionType
import dev.s7a.strata.projection.ProjectionValue
import dev.s7a.strata.ui.UiSession
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class RemoteInputTest {
    /**
     * Sends are compared as an ordered list, so the order in which a test fires events matters.
     */
    private val sent = mutableListOf<Triple<Long, ProjectionType, ProjectionValue>>()
    private val actions = RemoteClientActions { endpoint, type, value -> sent += Triple(endpoint, type, value) }
    private val registry = RemoteRegistry().also { RemoteInputModifiers.register(it) }
    private val session = UiSession()

    /**
     * Every context here uses identity 9, and each BuiltinProjection is replaced by its type
     * before the registry sees it.
     */
    private fun context(vararg declared: Pair<BuiltinProjection, ProjectionValue>, children: List<Element> = emptyList()) =
        registry.context(RuntimeIdentity(9), declared.map { (projection, value) -> projection.type to value }, children, actions, RemoteClientStates())

    /**
     * Returns the exception so a caller can also check its message.
     */
    private fun rejects(projection: BuiltinProjection, value: ProjectionValue): IllegalArgumentException =
        assertFailsWith<IllegalArgumentException> { context(projection to value) }

    private fun int(value: Long) = ProjectionValue.Integer(value)

    private fun record(vararg values: ProjectionValue) = ProjectionValue.Sequence(values.toList())

    @Test
    fun focusAndHover() {
        // Destructuring works because elements keep declaration order; the first two, Focusable
        // and InitialFocus, are skipped.
        val (_, _, hover, focus) = context(Focusable to record(), InitialFocus to record(), Hover to int(1), FocusChanged to int(2)).modifier.elements
        (hover as HoverModifier).action(session, PointerHoverEvent.Enter)
        hover.action(session, PointerHoverEvent.Exit)
        (focus as FocusChangedModifier).action(session, FocusEvent.Gained)
        fun flag(value: Boolean): ProjectionValue = ProjectionValue.Flag(value)
        // Enter sends Flag(true) and Exit sends Flag(false). Gained focus sends Flag(true), each
        // to the endpoint given in its declaration.
        assertEquals(listOf(Triple(1L, Hover.type, flag(true)), Triple(1L, Hover.type, flag(false)), Triple(2L, FocusChanged.type, flag(true))), sent)
        // Endpoint 0 is rejected, a text endpoint is rejected, and Focusable accepts only an empty
        // record.
        rejects(Hover, int(0))
        rejects(FocusChanged, ProjectionValue.Text("1"))
        rejects(Focusable, record(int(1)))
    }

    @Test
    fun subscriptions() {
        val consumed = int(0)
        // KeyPress and PointerPress nest (propagation, filter or button) before the endpoint.
        // CharacterInput has only propagation and endpoint. PointerCapture is button, event
        // endpoint, then cancel endpoint.
        val (keys, press, text, capture) = context(
            KeyPress to record(record(consumed, record(int(65))), int(3)),
            PointerPress to record(record(consumed, int(1)), int(4)),
            CharacterInput to record(consumed, int(5)),
            PointerCapture to record(int(0), int(6), int(7)),
        ).modifier.elements
        keys as KeyboardInputModifier
        // 65 passes, 66 fails the key filter, and the release fails the press test.
        assertEquals(listOf(Consumed, Ignored, Ignored), listOf(KeyboardEvent.Press(65), KeyboardEvent.Press(66), KeyboardEvent.Release(65)).map { keys.handle(session, it) })
        press as PointerInputModifier
        // Button 1 is the ordinal of Right, so Left is ignored.
        assertEquals(listOf(Ignored, Consumed), listOf(Left, Right).map { press.handle(session, PointerEvent.Press(it), IntOffset(1, 2)) })
        text as TextInputModifier
        assertEquals(listOf(Ignored, Consumed), listOf(TextInputEvent.Preedit("a"), TextInputEvent.Character("b")).map { text.handle(session, it) })
        capture as CapturedPointerModifier
        // A scroll is sent as kind 4, the Real amount, then x and y.
        capture.onEvent(session, PointerEvent.Scroll(1.5), IntOffset(3, 4))
        // Cancelling sends the ordinal of the captured button, here Left as 0, to the cancel
        // endpoint.
        capture.onCancel(session, capture.button)
        // Only events that passed their tests appear. Key and text records start with kind 0 for a
        // press or committed text.
        val expected = listOf(
            Triple(3L, KeyPress.type, record(int(0), int(65))),
            Triple(4L, PointerPress.type, record(int(0), int(1), int(1), int(2))),
            Triple(5L, CharacterInput.type, record(int(0), ProjectionValue.Text("b"))),
            Triple(6L, PointerCapture.type, record(int(4), ProjectionValue.Real(1.5), int(3), int(4))),
            Triple(7L, PointerCapture.type, int(0)),
        )
        assertEquals(expected, sent)
        // For PointerEvents, a nested record carrying a button is rejected.
        rejects(PointerEvents, record(record(consumed, int(0)), int(1)))
        // An endpoint of 0 fails with this exact message.
        assertEquals("Invalid event endpoint.", rejects(TextInput, record(consumed, int(0))).message)
        // An extra trailing field is rejected, and so is propagation 2, unlike 0.
        rejects(TextInput, record(consumed, int(1), int(2)))
        rejects(TextInput, record(int(2), int(1)))
    }

    @Test
    fun elementContext() {
        val child = object : Element {}
        val context = context(InitialFocus to record(), Focusable to record(), children = listOf(child))
        // The element key wraps the runtime identity.
        assertEquals(ElementKey(RuntimeIdentity(9)), context.key)
        // Marker objects keep declaration order too.
        assertEquals(listOf(InitialFocusElement, FocusableElement), context.modifier.elements)
        assertEquals(listOf(child), context.children)
        assertFailsWith<IllegalArgumentException> {
            // An unregistered type makes RemoteRegistry.context throw.
            registry.context(RuntimeIdentity(9), listOf(ProjectionType("Unknown") to record()), emptyList(), actions, RemoteClientStates())
        }
    }
}
