package dev.s7a.strata.component

/** How the selected tab is marked. */
public sealed interface TabSelectionIndicator {
    /** The default marker. */
    public data object Default : TabSelectionIndicator

    /** A marker drawn by the application. */
    public data object Custom : TabSelectionIndicator
}
