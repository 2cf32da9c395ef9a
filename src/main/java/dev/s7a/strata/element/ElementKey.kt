package dev.s7a.strata.element

/** Key that identifies an element. */
public data class ElementKey<T>(public val value: T)
