package dev.s7a.strata.runtime.remote

import dev.s7a.strata.projection.ProjectionType
import dev.s7a.strata.projection.ProjectionValue

/** Sends values to the remote application's action endpoints; handed in by the owner of the connection. */
public fun interface RemoteClientActions {
    /** Sends [value] of [type] to [endpoint]. */
    public fun send(endpoint: Long, type: ProjectionType, value: ProjectionValue)
}
