package dev.s7a.strata.runtime.remote

import dev.s7a.strata.element.Element
import dev.s7a.strata.modifier.Modifier
import dev.s7a.strata.projection.ProjectionType
import dev.s7a.strata.projection.ProjectionValue

/** Projections that remote applications may declare, by type. */
public class RemoteRegistry {
    /**
     * One builder per type; registering a type again replaces the earlier one.
     */
    private val registrations = HashMap<ProjectionType, (ProjectionValue, RemoteClientActions) -> Modifier>()

    /** Registers a modifier projection under [type]. */
    public fun <T> modifier(type: ProjectionType, decode: (ProjectionValue) -> T, construct: (T, RemoteClientActions) -> Modifier) {
        // decode runs when a context is built, so a malformed value fails there rather than at
        // event time.
        registrations[type] = { value, actions -> construct(decode(value), actions) }
    }

    /** Builds the context of an element from the modifier projections it declares, in order. */
    public fun context(
        identity: RuntimeIdentity,
        modifiers: List<Pair<ProjectionType, ProjectionValue>>,
        children: List<Element>,
        actions: RemoteClientActions,
        states: RemoteClientStates,
    ): RemoteElementContext {
        // Folded in declaration order, so the chain's elements follow that order.
        val modifier = modifiers.fold<_, Modifier>(Modifier) { chain, (type, value) ->
            val create = requireNotNull(registrations[type]) { "Unknown projection type ${type.name}." }
            chain then create(value, actions)
        }
        return RemoteElementContext(identity, modifier, children, actions, states)
    }
}
