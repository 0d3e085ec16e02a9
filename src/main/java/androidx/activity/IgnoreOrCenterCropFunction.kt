/*
 * Returns either a centre-cropped Glide request or Unit, depending on kind: kind 22 casts its
 * argument to a RequestBuilder and returns its centerCrop(), while every other kind ignores the
 * argument and returns Unit, unchecked-cast to R.
 */
package androidx.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

/**
 * App callback without captured values whose behaviour is selected by [kind]. The type arguments
 * follow the function type the caller expects.
 * 12, 13, 24, 25: result of a like/unlike request; the list already shows the new state, so the
 * result is ignored.
 * 22: Glide transform of a create-center banner image (centre crop).
 * 29: singer click of the hot-song-remix singer view; nothing to do.
 */
class IgnoreOrCenterCropFunction<T, R>(@JvmField val kind: Int) : (T) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: T): R {
        return when (kind) {
            22 -> (value as RequestBuilder<Drawable>).centerCrop()
            else -> Unit
        } as R
    }
}
