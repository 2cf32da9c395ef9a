package dev.s7a.strata.projection

/** Reads the fields of a [ProjectionValue.Sequence] in order. */
public class ProjectionFields(value: ProjectionValue) {
    /**
     * A value that is not a Sequence fails here with IllegalArgumentException.
     */
    private val fields = requireNotNull(value as? ProjectionValue.Sequence).values.iterator()

    /** Reads the next field. */
    public fun value(): ProjectionValue {
        // Reading past the last field throws IllegalArgumentException.
        require(fields.hasNext())
        return fields.next()
    }

    /** Reads the next field as an integer inside [range]. */
    public fun int(range: IntRange = Int.MIN_VALUE..Int.MAX_VALUE): Int = long().also { require(it in range) }.toInt()

    /** Reads the next field as an integer. */
    public fun long(): Long = requireNotNull(value() as? ProjectionValue.Integer).value

    /** Reads the next field as text. */
    public fun text(): String = requireNotNull(value() as? ProjectionValue.Text).value

    /** Rejects any field left unread. */
    public fun finish() {
        // Call after the last read so extra fields are rejected.
        require(!fields.hasNext())
    }
}
