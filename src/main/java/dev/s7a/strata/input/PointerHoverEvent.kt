package dev.s7a.strata.input

/** The pointer entering or leaving an element. */
public enum class PointerHoverEvent { Enter, Exit }
