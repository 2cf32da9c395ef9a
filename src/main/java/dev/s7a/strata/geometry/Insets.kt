package dev.s7a.strata.geometry

/** Distances from each edge in pixels. */
public data class Insets(public val left: Int, public val top: Int, public val right: Int, public val bottom: Int)
