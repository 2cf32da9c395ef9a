/*
 * Registers remote-decodable modifiers for keyboard, pointer, text and pointer-capture
 * projections. Each registration passes two lambdas to the registry. The first decodes a
 * projection value into a tuple of settings and endpoint ids. The second turns that tuple into a
 * local Modifier whose callbacks encode each event and send it back through actions.send with the
 * endpoint and projection type. Keyboard, pointer and text projections share helpers because their
 * layouts match within each family. Pointer capture is decoded inline because it carries two
 * endpoints.
 */
package dev.s7a.strata.runtime.remote

import dev.s7a.strata.geometry.IntOffset
import dev.s7a.strata.input.InputResult
import dev.s7a.strata.input.KeyboardEvent
import dev.s7a.strata.input.KeyboardInputFilter
import dev.s7a.strata.input.PointerButton
import dev.s7a.strata.input.PointerEvent
import dev.s7a.strata.input.TextInputEvent
import dev.s7a.strata.modifier.Modifier
import dev.s7a.strata.modifier.onCapturedPointerEvent
import dev.s7a.strata.modifier.onCharacterInput
import dev.s7a.strata.modifier.onDrag
import dev.s7a.strata.modifier.onKeyEvent
import dev.s7a.strata.modifier.onKeyPress
import dev.s7a.strata.modifier.onKeyRelease
import dev.s7a.strata.modifier.onMove
import dev.s7a.strata.modifier.onPointerEvent
import dev.s7a.strata.modifier.onPreedit
import dev.s7a.strata.modifier.onPress
import dev.s7a.strata.modifier.onRelease
import dev.s7a.strata.modifier.onScroll
import dev.s7a.strata.modifier.onTextInput
import dev.s7a.strata.projection.BuiltinProjection
import dev.s7a.strata.projection.ProjectionFields
import dev.s7a.strata.projection.ProjectionInputCodec
import dev.s7a.strata.projection.ProjectionValue
import dev.s7a.strata.ui.UiSession

internal object RemoteInputSubscriptions {
  fun register(registry: RemoteRegistry) {
    keyboard(registry, BuiltinProjection.KeyboardEvents) { result, filter, action ->
      Modifier.onKeyEvent(result, filter, action)
    }
    keyboard(registry, BuiltinProjection.KeyPress) { result, filter, action ->
      Modifier.onKeyPress(result, filter, action)
    }
    keyboard(registry, BuiltinProjection.KeyRelease) { result, filter, action ->
      Modifier.onKeyRelease(result, filter, action)
    }
    // Button-less pointer subscriptions must not carry a button.
    pointer(registry, BuiltinProjection.PointerEvents) { result, button, action ->
      require(button == null)
      Modifier.onPointerEvent(result, action)
    }
    pointer(registry, BuiltinProjection.PointerPress) { result, button, action ->
      Modifier.onPress(result, button, action)
    }
    pointer(registry, BuiltinProjection.PointerRelease) { result, button, action ->
      Modifier.onRelease(result, button, action)
    }
    pointer(registry, BuiltinProjection.PointerMove) { result, button, action ->
      require(button == null)
      Modifier.onMove(result, action)
    }
    pointer(registry, BuiltinProjection.PointerDrag) { result, button, action ->
      Modifier.onDrag(result, button, action)
    }
    pointer(registry, BuiltinProjection.PointerScroll) { result, button, action ->
      require(button == null)
      Modifier.onScroll(result, action)
    }
    text(registry, BuiltinProjection.TextInput) { result, action ->
      Modifier.onTextInput(result, action)
    }
    text(registry, BuiltinProjection.CharacterInput) { result, action ->
      Modifier.onCharacterInput(result, action)
    }
    text(registry, BuiltinProjection.PreeditInput) { result, action ->
      Modifier.onPreedit(result, action)
    }
    // Pointer capture has no propagation policy. Its layout is a button followed by two endpoints,
    // and finish is called only after all three reads.
    registry.modifier(
      BuiltinProjection.PointerCapture.type,
      { value ->
        val fields = ProjectionFields(value)
        // Kotlin evaluates the Triple arguments left to right. The first endpoint read is
        // therefore the event endpoint and the second is the cancellation endpoint. Swapping the
        // two calls would swap where events and cancellations are routed.
        Triple(
          ProjectionInputCodec.button(fields.value()),
          fields.endpoint(),
          fields.endpoint(),
        ).also { fields.finish() }
      },
      { (button, endpoint, cancellation), actions ->
        Modifier.onCapturedPointerEvent(
          button,
          { cancelled ->
            actions.send(
              cancellation,
              BuiltinProjection.PointerCapture.type,
              ProjectionInputCodec.button(cancelled),
            )
          },
          { event, position ->
            actions.send(
              endpoint,
              BuiltinProjection.PointerCapture.type,
              ProjectionInputCodec.pointer(event, position),
            )
          },
        )
      },
    )
  }

  /**
   * The keyboard layout is nested. The top fields hold a policy value, made of propagation and
   * filter, followed by the endpoint.
   */
  private fun keyboard(
    registry: RemoteRegistry,
    projection: BuiltinProjection,
    create: (
      InputResult,
      KeyboardInputFilter,
      UiSession.(KeyboardEvent) -> Unit,
    ) -> Modifier,
  ) {
    registry.modifier(
      projection.type,
      { value ->
        val top = ProjectionFields(value)
        // The policy is read and finished before top.endpoint is called, so the reads follow the
        // encoded order. Reading the endpoint first would consume the policy value as a long.
        val policy = ProjectionFields(top.value())
        val propagation = policy.propagation()
        val filter = ProjectionInputCodec.filter(policy.value()).also { policy.finish() }
        val endpoint = top.endpoint()
        Triple(propagation, filter, endpoint).also { top.finish() }
      },
      { (propagation, filter, endpoint), actions ->
        create(propagation, filter) { input ->
          actions.send(endpoint, projection.type, ProjectionInputCodec.keyboard(input))
        }
      },
    )
  }

  /**
   * The pointer layout matches the keyboard one, except the policy carries an optional button
   * instead of a filter.
   */
  private fun pointer(
    registry: RemoteRegistry,
    projection: BuiltinProjection,
    create: (
      InputResult,
      PointerButton?,
      UiSession.(PointerEvent, IntOffset) -> Unit,
    ) -> Modifier,
  ) {
    registry.modifier(
      projection.type,
      { value ->
        val top = ProjectionFields(value)
        val policy = ProjectionFields(top.value())
        val propagation = policy.propagation()
        // An Absent value becomes a null button. The builders for PointerEvents, PointerMove and
        // PointerScroll require this null and throw if a button was sent.
        val button = policy.value().let { optional ->
          if (optional == ProjectionValue.Absent) null else ProjectionInputCodec.button(optional)
        }
        policy.finish()
        val endpoint = top.endpoint()
        Triple(propagation, button, endpoint).also { top.finish() }
      },
      { (propagation, button, endpoint), actions ->
        create(propagation, button) { input, position ->
          actions.send(endpoint, projection.type, ProjectionInputCodec.pointer(input, position))
        }
      },
    )
  }

  /**
   * The text layout is flat: propagation and then the endpoint, with no nested policy.
   */
  private fun text(
    registry: RemoteRegistry,
    projection: BuiltinProjection,
    create: (InputResult, UiSession.(TextInputEvent) -> Unit) -> Modifier,
  ) {
    registry.modifier(
      projection.type,
      { value ->
        ProjectionFields(value).let { fields ->
          Pair(fields.propagation(), fields.endpoint()).also { fields.finish() }
        }
      },
      { (propagation, endpoint), actions ->
        create(propagation) { input ->
          actions.send(endpoint, projection.type, ProjectionInputCodec.text(input))
        }
      },
    )
  }

  /**
   * The int is read within the range InputResult.entries.indices and used as an ordinal. For
   * example, with three entries the range is 0..2, and a value of 1 selects the second entry.
   */
  private fun ProjectionFields.propagation(): InputResult =
    InputResult.entries[int(InputResult.entries.indices)]

  /**
   * Endpoints must be positive. A zero or negative id makes require throw IllegalArgumentException
   * with this message while the value is being decoded, before any modifier is built.
   */
  private fun ProjectionFields.endpoint(): Long =
    long().also { require(it > 0) { "Invalid event endpoint." } }
}
