package dev.s7a.strata.component

import dev.s7a.strata.render.ArgbColor

/** Colours and shadow of text. */
public data class TextStyle(public val color: ArgbColor, public val disabledColor: ArgbColor?, public val shadow: TextShadow?)
