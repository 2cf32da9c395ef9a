package dev.s7a.strata.runtime.remote

import dev.s7a.strata.projection.ProjectionValue
import dev.s7a.strata.text.UiText

/** Encodes UI text as projection text. */
internal object RemoteTextCodec {
    /**
     * Only the plain text is sent.
     */
    fun encode(value: UiText): ProjectionValue = ProjectionValue.Text(value.text)
}
