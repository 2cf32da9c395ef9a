package dev.s7a.strata.projection

/** Identity of one kind of projection. */
public data class ProjectionType(public val name: String)
