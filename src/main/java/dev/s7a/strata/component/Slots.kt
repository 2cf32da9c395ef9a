package dev.s7a.strata.component

/** Makes slot bindings. */
public object Slots {
    /** Binds the player's inventory slot [index]. */
    public fun playerInventory(index: Int): SlotBinding = SlotBinding(SlotBinding.Source.PlayerInventory, index)

    /** Binds the container slot [index]. */
    public fun container(index: Int): SlotBinding = SlotBinding(SlotBinding.Source.Container, index)

    /** Binds the active menu's slot [index]. */
    public fun activeMenu(index: Int): SlotBinding = SlotBinding(SlotBinding.Source.ActiveMenu, index)
}
