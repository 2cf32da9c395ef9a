package dev.s7a.strata.projection

/** A value that a remote application sends for a projection. */
public sealed interface ProjectionValue {
    /** No value. */
    public data object Absent : ProjectionValue

    /** A boolean value. */
    public data class Flag(public val value: Boolean) : ProjectionValue

    /** An integer value. */
    public data class Integer(public val value: Long) : ProjectionValue

    /** A floating-point value. */
    public data class Real(public val value: Double) : ProjectionValue

    /** A text value. */
    public data class Text(public val value: String) : ProjectionValue

    /** An ordered record of values. */
    public data class Sequence(public val values: List<ProjectionValue>) : ProjectionValue
}
