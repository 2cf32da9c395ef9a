/*
 * Checks that RemoteProperties decoders invert its encode overloads for every value kind used
 * here, and that the decoders reject badly formed ProjectionValue input. Each round trip feeds
 * encode's output straight into the matching decoder, so a pass needs both directions to agree.
 */
package dev.s7a.strata.runtime.remote

import dev.s7a.strata.component.*
import dev.s7a.strata.geometry.*
import dev.s7a.strata.projection.ProjectionValue
import dev.s7a.strata.render.*
import dev.s7a.strata.resource.ResourceId
import dev.s7a.strata.text.*
import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class RemotePropertiesTest {
    @Test
    fun roundTrips() = with(RemoteProperties) {
        // Two colours fill the 2-by-1 image, one per pixel; ArgbColor(-2) checks that a negative
        // colour int survives the round trip.
        val image = PixelImage(IntSize(2, 1), listOf(ArgbColor(1), ArgbColor(-2)))
        val style = TextStyle(ArgbColor(1), ArgbColor(2), TextShadow.Color(ArgbColor(3)))
        assertEquals(style, textStyle(encode(style)))
        // Both layout variants are tried, so the decoder must tell them apart rather than return
        // one fixed shape.
        for (value in listOf(TextLayout.SingleLine, TextLayout.Multiline(TextWrap.Word, 3, TextOverflow.Ellipsis, 2))) assertEquals(value, textLayout(encode(value)))
        for (value in listOf(TextAreaViewport.Lines(80, 4), TextAreaViewport.Size(IntSize(5, 6)))) assertEquals(value, viewport(encode(value)))
        val pixels = ImageSource.Pixels(image)
        for (value in listOf(TextInputAppearance.Default, TextInputAppearance.Custom(pixels, pixels, pixels, Insets(1, 2, 3, 4), ArgbColor(5), ArgbColor(6)))) {
            assertEquals(value, appearance(encode(value)))
        }
        // One value for each skin source variant shown, including a UUID built from two longs.
        val skins = listOf(PlayerSkinSource.CurrentPlayer, PlayerSkinSource.Pixels(image), PlayerSkinSource.Name("Steve"), PlayerSkinSource.Uuid(UUID(1, 2)))
        for (value in skins) assertEquals(value, skin(encode(value)))
        for (value in listOf(Slots.playerInventory(1), Slots.container(2), Slots.activeMenu(3))) assertEquals(value, slot(encode(value)))
        assertEquals(IntSize(1, 2), size(encode(IntSize(1, 2))))
        // The negative x shows rectangles accept values below zero, while size rejects a negative
        // component in the malformed test.
        assertEquals(IntRect(-1, 2, 3, 4), rectangle(encode(IntRect(-1, 2, 3, 4))))
        assertEquals(Insets(1, 2, 3, 4), insets(encode(Insets(1, 2, 3, 4))))
        assertEquals(ResourceId("strata", "icon"), resource(encode(ResourceId("strata", "icon"))))
    }

    @Test
    fun rejectsMalformedValues() = with(RemoteProperties) {
        fun int(value: Long) = ProjectionValue.Integer(value)
        val text = ProjectionValue.Text("a")
        // Each lambda wraps a decode of a hand-built value, so the call runs only inside
        // assertFailsWith.
        val malformed = listOf(
            { size(record(int(-1), int(1))) },
            { textLayout(record(int(0), int(0), int(0), int(0))) },
            { slot(record(int(3), int(0))) },
            { resource(record(text, text, text)) },
            { rectangle(record(text, int(2), int(3), int(4))) },
            { integer(int(-1)) },
            { image(record(int(2), int(1), int(0))) },
        )
        // Any other exception type, or no exception, fails the test.
        for (decode in malformed) assertFailsWith<IllegalArgumentException> { decode() }
    }
}
