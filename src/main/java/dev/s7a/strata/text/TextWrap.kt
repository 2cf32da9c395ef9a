package dev.s7a.strata.text

/** How text wraps. */
public enum class TextWrap { None, Word }
