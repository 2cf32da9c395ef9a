package dev.s7a.strata.component

/** An item slot bound to the slot [index] of [source]. */
public data class SlotBinding(public val source: Source, public val index: Int) {
    /** Inventories a slot can be bound to. */
    public enum class Source { PlayerInventory, Container, ActiveMenu }
}
