package dev.s7a.strata.geometry

/** A position in pixels. */
public data class IntOffset(public val x: Int, public val y: Int)
