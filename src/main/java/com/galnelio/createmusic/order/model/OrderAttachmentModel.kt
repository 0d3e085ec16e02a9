package com.galnelio.createmusic.order.model

import java.io.Serializable
import java.util.Locale

data class OrderAttachmentModel(
    val title: String? = null,
    val url: String? = null,
    val extension: String? = null
) : Serializable {
    /**
     * Blank or null url means there is nothing to open, so the attachment counts as unavailable.
     */
    val isAvailable: Boolean
        get() = !url.isNullOrBlank()

    // Falls back to the extension taken from the url when none is given
    fun extensionValue(): String =
        (extension.orEmpty().ifEmpty { url.orEmpty().fileExtension() }).lowercase(Locale.US)

    /**
     * A missing extension yields just "文件"; otherwise the lowercased extension is prefixed, e.g.
     * "pdf文件".
     */
    fun extensionText(): String {
        val value = extensionValue()
        if (value.isBlank()) {
            return "文件"
        }
        return value.lowercase(Locale.US) + "文件"
    }
}
