/*
 * Registers four built-in input projections with a RemoteRegistry, each pairing a decoder for the
 * incoming value with a constructor that builds a local Modifier, then hands the registry to
 * RemoteInputSubscriptions. Focusable and initial focus ignore both constructor arguments, while
 * hover and focus change decode a positive integer endpoint and report each event back through the
 * client actions under their own projection type.
 */
package dev.s7a.strata.runtime.remote

import dev.s7a.strata.input.FocusEvent
import dev.s7a.strata.input.PointerHoverEvent
import dev.s7a.strata.modifier.focusable
import dev.s7a.strata.modifier.initialFocus
import dev.s7a.strata.modifier.onFocusChanged
import dev.s7a.strata.modifier.onHover
import dev.s7a.strata.modifier.Modifier
import dev.s7a.strata.projection.BuiltinProjection
import dev.s7a.strata.projection.ProjectionFields
import dev.s7a.strata.projection.ProjectionValue

/**
 * Registers built-in input modifiers as remote projections.
 *
 * Hover and focus projections keep their endpoint integers private and report changes through
 * the client's action endpoints.
 */
public object RemoteInputModifiers {
    /** Registers all built-in input projections in [registry]. */
    public fun register(registry: RemoteRegistry) {
        registry.modifier(
            type = BuiltinProjection.Focusable.type,
            decode = { ProjectionFields(it).finish() },
            construct = { _, _ -> Modifier.focusable() },
        )
        registry.modifier(
            type = BuiltinProjection.InitialFocus.type,
            decode = { ProjectionFields(it).finish() },
            construct = { _, _ -> Modifier.initialFocus() },
        )
        // The endpoint must be an Integer value above zero, otherwise decoding throws; the sent
        // flag is true only for Enter, so any other hover event reports false.
        registry.modifier(
            type = BuiltinProjection.Hover.type,
            decode = ::endpoint,
            construct = { endpoint, actions ->
                Modifier.onHover { event -> actions.send(endpoint, BuiltinProjection.Hover.type, ProjectionValue.Flag(event == PointerHoverEvent.Enter)) }
            },
        )
        // As with hover, the flag is true only for Gained and false for every other focus event.
        registry.modifier(
            type = BuiltinProjection.FocusChanged.type,
            decode = ::endpoint,
            construct = { endpoint, actions ->
                Modifier.onFocusChanged { event -> actions.send(endpoint, BuiltinProjection.FocusChanged.type, ProjectionValue.Flag(event == FocusEvent.Gained)) }
            },
        )
        RemoteInputSubscriptions.register(registry)
    }

    /** Decodes a positive endpoint identifier. */
    private fun endpoint(value: ProjectionValue): Long =
        requireNotNull(value as? ProjectionValue.Integer).value.also { require(it > 0L) }
}
