package dev.s7a.strata.text

/** How text past its last line is shown. */
public enum class TextOverflow { Clip, Ellipsis }
