package dev.s7a.strata.component

import dev.s7a.strata.geometry.IntSize

/** The visible area of a text area. */
public sealed interface TextAreaViewport {
    /** A width in pixels and a number of lines. */
    public data class Lines(public val width: Int, public val lines: Int) : TextAreaViewport

    /** A size in pixels. */
    public data class Size(public val size: IntSize) : TextAreaViewport
}
