package dev.s7a.strata.runtime.remote

import dev.s7a.strata.projection.ProjectionType

/** Capabilities of one remote client. */
public class RemoteCapabilities(
    /** Resource limits for the client. */
    public val limits: RemoteLimits,
    types: Set<ProjectionType>,
) {
    /** Projection types supported by the client. */
    public val types: Set<ProjectionType> = types.toSet()
}
