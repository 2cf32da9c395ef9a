package dev.s7a.strata.modifier

/** Marks an element as the one focused first. */
public data object InitialFocus : Modifier.Element

/** Appends [InitialFocus]. */
public fun Modifier.initialFocus(): Modifier = this then InitialFocus
