package dev.s7a.strata.component

import dev.s7a.strata.render.PixelImage
import java.util.UUID

/** Where a player skin comes from. */
public sealed interface PlayerSkinSource {
    /** The skin of the current player. */
    public data object CurrentPlayer : PlayerSkinSource

    /** A skin given pixel by pixel. */
    public data class Pixels(public val skin: PixelImage) : PlayerSkinSource

    /** The skin of the player with this name. */
    public data class Name(public val value: String) : PlayerSkinSource

    /** The skin of the player with this UUID. */
    public data class Uuid(public val value: UUID) : PlayerSkinSource
}
