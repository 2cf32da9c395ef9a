/*
 * Converts pixel images to and from one flat integer record: width, height, then each packed ARGB
 * pixel row by row. Decoding checks that the pixel count matches the record length.
 */
package dev.s7a.strata.runtime.remote

import dev.s7a.strata.component.ImageSource
import dev.s7a.strata.geometry.IntSize
import dev.s7a.strata.projection.ProjectionFields
import dev.s7a.strata.projection.ProjectionValue
import dev.s7a.strata.render.ArgbColor
import dev.s7a.strata.render.PixelImage

/** Encodes images as a record of their width, height and ARGB pixels. */
internal class RemoteImageCodec {
    fun encode(source: ImageSource): ProjectionValue = when (source) {
        is ImageSource.Pixels -> with(source.image) {
            val values = listOf(size.width, size.height) + pixels.map { it.value }
            ProjectionValue.Sequence(values.map { ProjectionValue.Integer(it.toLong()) })
        }
    }

    fun decode(value: ProjectionValue): ImageSource {
        val fields = ProjectionFields(value)
        // Width and height must be non-negative, so a negative size throws
        // IllegalArgumentException.
        val size = IntSize(fields.int(0..Int.MAX_VALUE), fields.int(0..Int.MAX_VALUE))
        val count = size.width.toLong() * size.height
        // The product is taken as Long so it cannot overflow Int, and the two size fields are left
        // out of the record length. Example: a 2×3 image needs exactly 8 values.
        require(count == (value as ProjectionValue.Sequence).values.size - 2L)
        // Each pixel must be an integer within Int range, or the read throws.
        return ImageSource.Pixels(PixelImage(size, List(count.toInt()) { ArgbColor(fields.int()) }))
    }
}
