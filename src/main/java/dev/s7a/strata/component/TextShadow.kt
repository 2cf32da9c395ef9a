package dev.s7a.strata.component

import dev.s7a.strata.render.ArgbColor

/** The shadow drawn under text. */
public sealed interface TextShadow {
    /** A shadow derived from the text colour. */
    public data object Automatic : TextShadow

    /** A shadow of [color]. */
    public data class Color(public val color: ArgbColor) : TextShadow
}
