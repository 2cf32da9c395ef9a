/*
 * Names the projection kinds Strata builds in, each mapped to a ProjectionType.
 */
package dev.s7a.strata.projection

/** Projections built into Strata. */
public enum class BuiltinProjection {
    Focusable,
    InitialFocus,
    Hover,
    FocusChanged,
    KeyboardEvents,
    KeyPress,
    KeyRelease,
    PointerEvents,
    PointerPress,
    PointerRelease,
    PointerMove,
    PointerDrag,
    PointerScroll,
    TextInput,
    CharacterInput,
    PreeditInput,
    PointerCapture,
    ;

    /**
     * The type is keyed by the entry's name, so renaming an entry changes it.
     */
    public val type: ProjectionType = ProjectionType(name)
}
