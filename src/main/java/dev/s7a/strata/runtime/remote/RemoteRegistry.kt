package dev.s7a.strata.runtime.remote

import dev.s7a.strata.modifier.Modifier
import dev.s7a.strata.projection.ProjectionType
import dev.s7a.strata.projection.ProjectionValue

/** Projections that remote applications may declare, by type. */
public class RemoteRegistry {
    private val modifiers = HashMap<ProjectionType, (ProjectionValue, RemoteClientActions) -> Modifier>()

    /** Registers a modifier projection under [type]. */
    public fun <T> modifier(type: ProjectionType, decode: (ProjectionValue) -> T, construct: (T, RemoteClientActions) -> Modifier) {
        modifiers[type] = { value, actions -> construct(decode(value), actions) }
    }
}
