package dev.s7a.strata.modifier

/** An ordered chain of modifier elements. */
public interface Modifier {
    /**
     * Flat list in application order; it never nests chains.
     */
    public val elements: List<Element>

    /** Returns this chain followed by [other]. */
    public infix fun then(other: Modifier): Modifier = Chain(elements + other.elements)

    /** One modifier of a chain. */
    public interface Element : Modifier {
        // An element is a one-item chain, so then() flattens instead of nesting.
        override val elements: List<Element> get() = listOf(this)
    }

    /** The empty chain. */
    public companion object : Modifier {
        override val elements: List<Element> = emptyList()
    }
}

private class Chain(override val elements: List<Modifier.Element>) : Modifier
