package dev.s7a.strata.render

/** A colour packed as ARGB. */
public data class ArgbColor(public val value: Int)
