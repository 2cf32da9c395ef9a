/*
 * Converts UI component properties such as colors, text styles, sizes, images, skins, layouts and
 * slot bindings to and from ProjectionValue trees. Each encode overload builds a positional
 * record, and the matching decoder (size, textStyle, slot and the others) reads the same fields
 * back in the same order through a private read helper. Enum cases are written as ordinal
 * integers, and optional parts are written as ProjectionValue.Absent. Changing the field order or
 * the enum order on one side without the other breaks decoding of values already produced.
 */
package dev.s7a.strata.runtime.remote

import dev.s7a.strata.component.ImageSource
import dev.s7a.strata.component.NineSliceCenterMode
import dev.s7a.strata.component.PlayerSkinSource
import dev.s7a.strata.component.SlotBinding
import dev.s7a.strata.component.Slots
import dev.s7a.strata.component.TabSelectionIndicator
import dev.s7a.strata.component.TextAreaViewport
import dev.s7a.strata.component.TextInputAppearance
import dev.s7a.strata.component.TextShadow
import dev.s7a.strata.component.TextStyle
import dev.s7a.strata.geometry.Insets
import dev.s7a.strata.geometry.IntRect
import dev.s7a.strata.geometry.IntSize
import dev.s7a.strata.projection.ProjectionFields
import dev.s7a.strata.projection.ProjectionValue
import dev.s7a.strata.render.ArgbColor
import dev.s7a.strata.resource.ResourceId
import dev.s7a.strata.text.TextLayout
import dev.s7a.strata.text.TextOverflow
import dev.s7a.strata.text.TextWrap
import dev.s7a.strata.text.UiText

import java.util.UUID

internal object RemoteProperties {

    /**
     * Single image codec shared by encode(ImageSource), image(), and the skin and text-input
     * appearance paths that nest images.
     */
    private val images = RemoteImageCodec()

    /**
     * Field position is the only key in a record, so argument order here is the wire layout the
     * decoders depend on.
     */
    fun record(vararg values: ProjectionValue): ProjectionValue = ProjectionValue.Sequence(values.toList())

    /**
     * Widened to Long on the way out; decoders narrow back through fields.int or integer(), which
     * apply their own ranges.
     */
    fun encode(value: Int): ProjectionValue = ProjectionValue.Integer(value.toLong())

    fun encode(value: Boolean): ProjectionValue = ProjectionValue.Flag(value)

    fun encode(value: Double): ProjectionValue = ProjectionValue.Real(value)

    /**
     * Stores the ordinal, so ShadowKind.Color becomes Integer(1); reordering any encoded enum
     * changes what existing data decodes to.
     */
    fun encode(value: Enum<*>): ProjectionValue = encode(value.ordinal)

    /**
     * Layout is [color int, disabled color int or Absent, shadow]; textStyle reads these three
     * fields in this order.
     */
    fun encode(value: TextStyle): ProjectionValue = record(
        encode(value.color.value),
        optional(value.disabledColor) { encode(it.value) },
        when (val shadow = value.shadow) {
            // Absent here means no shadow, which textStyle maps back to a null shadow.
            null -> ProjectionValue.Absent
            // Automatic carries only its tag, giving [0], while Color gives [1, color].
            TextShadow.Automatic -> record(encode(ShadowKind.Automatic))
            is TextShadow.Color -> record(
                encode(ShadowKind.Color),
                encode(shadow.color.value),
            )
        },
    )

    private enum class ShadowKind { Automatic, Color }

    /**
     * Only a flag is kept: true for Stretched and false for every other center mode.
     */
    fun encode(value: NineSliceCenterMode): ProjectionValue = encode(value == NineSliceCenterMode.Stretched)

    /**
     * Only whether the indicator is Custom is written, so any data held by a Custom indicator is
     * not part of the record.
     */
    fun encode(value: TabSelectionIndicator): ProjectionValue = encode(value is TabSelectionIndicator.Custom)

    fun encode(value: UiText): ProjectionValue = RemoteTextCodec.encode(value)

    fun encode(value: IntSize): ProjectionValue = record(
        encode(value.width),
        encode(value.height),
    )

    fun encode(value: IntRect): ProjectionValue = record(
        encode(value.left),
        encode(value.top),
        encode(value.right),
        encode(value.bottom),
    )

    fun encode(value: Insets): ProjectionValue = record(
        encode(value.left),
        encode(value.top),
        encode(value.right),
        encode(value.bottom),
    )

    fun encode(value: ResourceId): ProjectionValue = record(
        ProjectionValue.Text(value.namespace),
        ProjectionValue.Text(value.path),
    )

    fun encode(value: ImageSource): ProjectionValue = images.encode(value)

    /**
     * The first field is the SkinKind tag; pixel skins reuse the image codec by wrapping the skin
     * as an ImageSource.Pixels.
     */
    fun encode(value: PlayerSkinSource): ProjectionValue = when (value) {
        PlayerSkinSource.CurrentPlayer -> record(encode(SkinKind.Current))
        is PlayerSkinSource.Pixels -> record(encode(SkinKind.Pixels), encode(ImageSource.Pixels(value.skin)))
        is PlayerSkinSource.Name -> record(encode(SkinKind.Name), ProjectionValue.Text(value.value))
        is PlayerSkinSource.Uuid -> record(encode(SkinKind.Uuid), ProjectionValue.Text(value.value.toString()))
    }

    fun encode(value: TextLayout): ProjectionValue = when (value) {
        // Absent for SingleLine lets textLayout tell the two cases apart without a tag.
        TextLayout.SingleLine -> ProjectionValue.Absent
        is TextLayout.Multiline -> record(
            encode(value.wrap),
            encode(value.maxLines),
            encode(value.overflow),
            encode(value.lineSpacing),
        )
    }

    fun encode(value: TextAreaViewport): ProjectionValue = when (value) {
        is TextAreaViewport.Lines -> record(
            encode(ViewportKind.Lines),
            encode(value.width),
            encode(value.lines),
        )

        is TextAreaViewport.Size -> record(encode(ViewportKind.Size), encode(value.size))
    }

    fun encode(value: TextInputAppearance): ProjectionValue = when (value) {
        // Default is Absent, so only Custom carries its six fields, which appearance reads in this
        // order.
        TextInputAppearance.Default -> ProjectionValue.Absent
        is TextInputAppearance.Custom -> record(
            encode(value.normal),
            encode(value.focused),
            encode(value.disabled),
            encode(value.border),
            encode(value.caretColor.value),
            encode(value.compositionUnderlineColor.value),
        )
    }

    fun encode(value: SlotBinding): ProjectionValue = record(
        encode(value.source),
        encode(value.index),
    )

    /**
     * A null input becomes Absent; encode runs only for non-null values.
     */
    fun <T : Any> optional(value: T?, encode: (T) -> ProjectionValue): ProjectionValue = value?.let(encode) ?: ProjectionValue.Absent

    /**
     * This is the inverse of the overload above, so Absent yields null and any other value is
     * passed to decode.
     */
    fun <T> optional(value: ProjectionValue, decode: (ProjectionValue) -> T): T? = if (value == ProjectionValue.Absent) null else decode(value)

    inline fun <reified T : Enum<T>> enumeration(fields: ProjectionFields): T {
        val values = enumValues<T>()
        // The index is read with the enum's own index range, so an out-of-range ordinal fails
        // inside fields.int instead of indexing past the array.
        return values[fields.int(values.indices)]
    }

    /**
     * Width and height must be non-negative; a negative value in the data fails the read.
     */
    fun size(value: ProjectionValue): IntSize = read(value) { fields ->
        IntSize(fields.int(0..Int.MAX_VALUE), fields.int(0..Int.MAX_VALUE))
    }

    /**
     * Rectangle edges accept any Int, unlike size and insets.
     */
    fun rectangle(value: ProjectionValue): IntRect = read(value) { fields ->
        IntRect(fields.int(), fields.int(), fields.int(), fields.int())
    }

    fun insets(value: ProjectionValue): Insets = read(value) { fields ->
        Insets(fields.int(0..Int.MAX_VALUE), fields.int(0..Int.MAX_VALUE), fields.int(0..Int.MAX_VALUE), fields.int(0..Int.MAX_VALUE))
    }

    fun resource(value: ProjectionValue): ResourceId = read(value) { fields ->
        ResourceId(fields.text(), fields.text())
    }

    fun image(value: ProjectionValue): ImageSource = images.decode(value)

    fun skin(value: ProjectionValue): PlayerSkinSource = read(value) { fields ->
        when (SkinKind.entries[fields.int(SkinKind.entries.indices)]) {
            SkinKind.Current -> PlayerSkinSource.CurrentPlayer
            // The nested image must decode to ImageSource.Pixels; any other image kind makes
            // requireNotNull throw IllegalArgumentException.
            SkinKind.Pixels -> PlayerSkinSource.Pixels(requireNotNull(image(fields.value()) as? ImageSource.Pixels).image)
            SkinKind.Name -> PlayerSkinSource.Name(fields.text())
            // UUID.fromString throws IllegalArgumentException on text that is not a valid UUID.
            SkinKind.Uuid -> PlayerSkinSource.Uuid(UUID.fromString(fields.text()))
        }
    }

    fun textStyle(value: ProjectionValue): TextStyle = read(value) { fields ->
        TextStyle(
            color = ArgbColor(fields.int()),
            // The disabled color is stored as a bare integer, so it is wrapped in a record to be read
            disabledColor = optional<ArgbColor>(fields.value()) { field -> read(record(field)) { properties -> ArgbColor(properties.int()) } },
            shadow = optional<TextShadow>(fields.value()) { encoded ->
                read(encoded) { properties ->
                    when (ShadowKind.entries[properties.int(ShadowKind.entries.indices)]) {
                        // Automatic reads no color, so a record of [0, color] would leave an
                        // unread field when finish runs.
                        ShadowKind.Automatic -> TextShadow.Automatic
                        ShadowKind.Color -> TextShadow.Color(ArgbColor(properties.int()))
                    }
                }
            },
        )
    }

    /**
     * The ranges require maxLines of at least 1 and a non-negative line spacing; wrap and overflow
     * are ordinals bounded by their enums.
     */
    fun textLayout(value: ProjectionValue): TextLayout =
        if (value == ProjectionValue.Absent) TextLayout.SingleLine
        else read(value) { fields ->
            TextLayout.Multiline(
                wrap = TextWrap.entries[fields.int(TextWrap.entries.indices)],
                maxLines = fields.int(1..Int.MAX_VALUE),
                overflow = TextOverflow.entries[fields.int(TextOverflow.entries.indices)],
                lineSpacing = fields.int(0..Int.MAX_VALUE),
            )
        }

    fun viewport(value: ProjectionValue): TextAreaViewport = read(value) { fields ->
        when (ViewportKind.entries[fields.int(ViewportKind.entries.indices)]) {
            // Both width and line count must be at least 1.
            ViewportKind.Lines -> TextAreaViewport.Lines(fields.int(1..Int.MAX_VALUE), fields.int(1..Int.MAX_VALUE))
            // The size is a nested record, decoded with its own read and finish.
            ViewportKind.Size -> TextAreaViewport.Size(size(fields.value()))
        }
    }

    fun appearance(value: ProjectionValue): TextInputAppearance =
        if (value == ProjectionValue.Absent) TextInputAppearance.Default
        else read(value) { fields ->
            TextInputAppearance.Custom(
                normal = image(fields.value()),
                focused = image(fields.value()),
                disabled = image(fields.value()),
                border = insets(fields.value()),
                caretColor = ArgbColor(fields.int()),
                compositionUnderlineColor = ArgbColor(fields.int()),
            )
        }

    /**
     * Slots are rebuilt through the Slots factory for their source rather than being constructed
     * directly, and the index must be non-negative.
     */
    fun slot(value: ProjectionValue): SlotBinding = read(value) { fields ->
        val source = SlotBinding.Source.entries[fields.int(SlotBinding.Source.entries.indices)]
        val index = fields.int(0..Int.MAX_VALUE)
        when (source) {
            SlotBinding.Source.PlayerInventory -> Slots.playerInventory(index)
            SlotBinding.Source.Container -> Slots.container(index)
            SlotBinding.Source.ActiveMenu -> Slots.activeMenu(index)
        }
    }

    /**
     * finish runs only after decode has returned, so it sees exactly the fields the lambda
     * consumed, in order.
     */
    private fun <T> read(value: ProjectionValue, decode: (ProjectionFields) -> T): T =
        ProjectionFields(value).let { fields -> decode(fields).also { fields.finish() } }

    /**
     * A value of any other kind makes requireNotNull throw IllegalArgumentException, and flag and
     * real behave the same way.
     */
    fun text(value: ProjectionValue): String = requireNotNull(value as? ProjectionValue.Text).value

    fun flag(value: ProjectionValue): Boolean = requireNotNull(value as? ProjectionValue.Flag).value

    fun real(value: ProjectionValue): Double = requireNotNull(value as? ProjectionValue.Real).value

    fun integer(value: ProjectionValue): Int {
        val integer = requireNotNull(value as? ProjectionValue.Integer)
        // Only 0..Int.MAX_VALUE is accepted, so negative integers are rejected even though
        // encode(Int) can write them.
        require(integer.value in 0..Int.MAX_VALUE.toLong())
        return integer.value.toInt()
    }

    /**
     * The ordinal is the tag written by encode(TextAreaViewport): Lines is 0 and Size is 1.
     */
    private enum class ViewportKind { Lines, Size }

    /**
     * The ordinal is the tag written by encode(PlayerSkinSource), for example Name is written as
     * 2.
     */
    private enum class SkinKind { Current, Pixels, Name, Uuid }
}
