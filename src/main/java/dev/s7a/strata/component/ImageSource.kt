package dev.s7a.strata.component

import dev.s7a.strata.render.PixelImage

/** Where an image comes from. */
public sealed interface ImageSource {
    /** An image given pixel by pixel. */
    public data class Pixels(public val image: PixelImage) : ImageSource
}
