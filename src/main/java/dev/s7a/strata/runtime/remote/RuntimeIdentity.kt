package dev.s7a.strata.runtime.remote

/** Identity of one remote element. */
public data class RuntimeIdentity(public val value: Long)
