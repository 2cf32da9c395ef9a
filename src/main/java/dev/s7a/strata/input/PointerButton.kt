package dev.s7a.strata.input

/** A pointer button. */
public enum class PointerButton { Left, Right, Middle }
