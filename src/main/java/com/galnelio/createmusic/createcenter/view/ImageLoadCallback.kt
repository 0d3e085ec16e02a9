/*
 * Returns one of three small mapping functions, chosen by kind, each casting its argument to the
 * expected type. Kind 0 turns a pronunciation row into a lazy sequence of its tokens. Kind 1 adds
 * Glide options to a request. Any other kind turns an indexed Char into a String.
 */
package com.galnelio.createmusic.createcenter.view

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class ImageLoadCallback(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // A wrong argument type for the chosen kind throws ClassCastException; nothing is returned
        // as null.
        return when (kind) {
            0 -> {
                val line: LyricPronunciationMarkView.PronunciationRow =
                    p1 as LyricPronunciationMarkView.PronunciationRow
                line.tokens.asSequence()
            }

            1 -> {
                val source: RequestBuilder<*> = p1 as RequestBuilder<*>
                // Software bitmaps at the source's full size are requested, so
                // RemoveImageShadowTransformation works on every original pixel.
                source.apply(
                    RequestOptions()
                        .disallowHardwareConfig()
                        .override(Target.SIZE_ORIGINAL)
                        .transform(RemoveImageShadowTransformation)
                )
            }

            else -> {
                val value: IndexedValue<*> = p1 as IndexedValue<*>
                (value.value as Char).toString()
            }
        }
    }
}
