package dev.s7a.strata.render

import dev.s7a.strata.geometry.IntSize

/** An image of [size] with its pixels row by row. */
public data class PixelImage(public val size: IntSize, public val pixels: List<ArgbColor>)
