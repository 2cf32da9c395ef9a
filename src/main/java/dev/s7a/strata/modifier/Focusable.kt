package dev.s7a.strata.modifier

/** Marks an element as focusable. */
public data object Focusable : Modifier.Element

/** Appends [Focusable]. */
public fun Modifier.focusable(): Modifier = this then Focusable
