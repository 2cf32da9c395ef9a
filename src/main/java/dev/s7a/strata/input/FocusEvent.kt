package dev.s7a.strata.input

/** A change of keyboard focus. */
public enum class FocusEvent { Gained, Lost }
