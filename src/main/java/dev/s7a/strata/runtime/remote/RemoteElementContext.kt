package dev.s7a.strata.runtime.remote

import dev.s7a.strata.element.Element
import dev.s7a.strata.element.ElementKey
import dev.s7a.strata.modifier.Modifier

/** Context of one remote element. */
public class RemoteElementContext internal constructor(
    /** Element identity, also available as [key]. */
    public val identity: RuntimeIdentity,
    /** Modifiers supplied by the remote application. */
    public val modifier: Modifier,
    children: List<Element>,
    /** Sender for action endpoints. */
    public val actions: RemoteClientActions,
    /** Sender for observable endpoints. */
    public val states: RemoteClientStates,
) {
    /** Element key containing [identity]. */
    public val key: ElementKey<RuntimeIdentity> = ElementKey(identity)

    /** Child elements, in the order they were supplied. */
    public val children: List<Element> = children.toList()
}
