package dev.s7a.strata.geometry

/** A size in pixels. */
public data class IntSize(public val width: Int, public val height: Int)
