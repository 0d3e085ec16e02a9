/*
 * Wraps Glide image loading for ImageView. Each function reaches Glide only while the view's
 * context passes isActivityAlive(), and otherwise returns without loading. The request is then
 * built with placeholders, caching settings or crop-and-corner transforms and loaded into the
 * view.
 */
package com.galnelio.createmusic.utils.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.galnelio.createmusic.R

fun ImageView.loadCircleImage(url: String?) {
    val cacheStrategy = DiskCacheStrategy.AUTOMATIC
    val requestBuilder = if (context.isActivityAlive()) Glide.with(this) else return
    // skipMemoryCache(false) keeps the memory cache in use alongside the automatic disk cache.
    requestBuilder.load(url)
        .placeholder(R.mipmap.vh_follow_me)
        .apply(RequestOptions.bitmapTransform(CircleCrop()).skipMemoryCache(false))
        .diskCacheStrategy(cacheStrategy)
        .into(this)
}

fun ImageView.loadImageWithOptions(
    url: String?,
    placeholder: Int? = null,
    error: Int? = null,
    fallback: Int? = R.mipmap.vh_indicator_music_no,
    transformBuilder: (RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>)? = null
) {
    val requestBuilder = if (context.isActivityAlive()) Glide.with(this) else return
    var loadRequest = requestBuilder.load(url)

    // Each optional resource is applied only when non-null; fallback has a non-null default, so
    // passing null is the only way to drop it.
    placeholder?.let { loadRequest = loadRequest.placeholder(it) }
    error?.let { loadRequest = loadRequest.error(it) }
    fallback?.let { loadRequest = loadRequest.fallback(it) }

    // transformBuilder runs last, so it sees the placeholder, error and fallback settings and may
    // return a different request.
    val finalRequest = transformBuilder?.invoke(loadRequest) ?: loadRequest
    finalRequest.into(this)
}

fun ImageView.loadRoundedImage(
    imageUrl: String?,
    cornerRadiusDp: Float,
    placeholder: Int = 0,
    errorImage: Int = 0
) {
    if (imageUrl.isNullOrEmpty()) {
        // Clearing cancels any pending load so it cannot replace the placeholder set next.
        if (context.isActivityAlive()) Glide.with(this).clear(this)
        setImageResource(placeholder)
        return
    }
    val requestBuilder = context?.takeIf { it.isActivityAlive() }?.let { Glide.with(it) } ?: return
    // The radius is floored at 1 px: 0.2 dp at density 2 gives 0.9, which truncates to 0 and is
    // raised to 1.
    requestBuilder.load(imageUrl)
        .placeholder(placeholder)
        .error(errorImage)
        .fitCenter()
        .transform(CenterCrop(), RoundedCorners(maxOf(dpToPx(cornerRadiusDp), 1)))
        .into(this)
}

/** Radius already in px; a positive thumbSize (dp) loads the image at that size. */
fun ImageView.loadRoundedImage(imageUrl: String?, cornerRadius: Int, thumbSize: Int = 0) {
    val requestBuilder = context?.takeIf { it.isActivityAlive() }?.let { Glide.with(it) } ?: return
    var request = requestBuilder.load(imageUrl).transform(CenterCrop(), RoundedCorners(maxOf(cornerRadius, 1)))
    // override with one value sets both width and height, so thumbSize 50 at density 3 loads at
    // 150×150.
    if (thumbSize > 0) request = request.override(dpToPx(thumbSize.toFloat()))
    request.into(this)
}
