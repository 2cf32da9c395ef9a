package dev.s7a.strata.text

/** How text is laid out in lines. */
public sealed interface TextLayout {
    /** One line. */
    public data object SingleLine : TextLayout

    /** Several lines. */
    public data class Multiline(
        public val wrap: TextWrap,
        public val maxLines: Int,
        public val overflow: TextOverflow,
        public val lineSpacing: Int,
    ) : TextLayout
}
