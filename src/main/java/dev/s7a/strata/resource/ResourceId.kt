package dev.s7a.strata.resource

/** A namespaced resource location. */
public data class ResourceId(public val namespace: String, public val path: String)
