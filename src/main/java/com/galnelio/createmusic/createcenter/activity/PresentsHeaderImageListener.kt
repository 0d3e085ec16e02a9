/*
 * Sizes the empty view once a header image has loaded. When Glide reports the drawable ready, a
 * one-shot layout listener on imgHeader gives binding.emptyView the header height minus the filter
 * bar height. Both callbacks return false, so Glide still handles the target itself.
 */
package com.galnelio.createmusic.createcenter.activity

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galnelio.createmusic.utils.ext.setViewHeight

internal class PresentsHeaderImageListener(private val activity: PresentsDetailActivity) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val imgHeader = activity.binding.imgHeader
        // Heights are read in the next layout pass, after the new drawable has been laid out, not
        // at this moment.
        imgHeader.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removed first, so each ready image adjusts the height once and listeners do not
                // pile up.
                v.removeOnLayoutChangeListener(this)
                // The empty view fills the header height left over by the filter bar
                val imgHeight = v.height
                // A 600 px header with a 150 px filter bar gives 450. A filter bar taller than the
                // header gives 0 instead of a negative height.
                val emptyHeight = (imgHeight - activity.binding.filterView.height).coerceAtLeast(0)
                activity.binding.emptyView.setViewHeight(emptyHeight)
            }
        })
        return false
    }
}
