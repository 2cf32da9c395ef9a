package dev.s7a.strata.text

/** Plain text shown in the UI. */
public data class UiText(public val text: String)
