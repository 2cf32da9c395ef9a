package dev.s7a.strata.component

import dev.s7a.strata.geometry.Insets
import dev.s7a.strata.render.ArgbColor

/** How a text input is drawn. */
public sealed interface TextInputAppearance {
    /** The default look. */
    public data object Default : TextInputAppearance

    /** A look given by the application. */
    public data class Custom(
        public val normal: ImageSource,
        public val focused: ImageSource,
        public val disabled: ImageSource,
        public val border: Insets,
        public val caretColor: ArgbColor,
        public val compositionUnderlineColor: ArgbColor,
    ) : TextInputAppearance
}
