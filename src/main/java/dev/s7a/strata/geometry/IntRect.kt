package dev.s7a.strata.geometry

/** A rectangle in pixels. */
public data class IntRect(public val left: Int, public val top: Int, public val right: Int, public val bottom: Int)
