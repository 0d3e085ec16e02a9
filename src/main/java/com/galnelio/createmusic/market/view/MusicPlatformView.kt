/*
 * Row view that shows one PlatformModel's title, price, optional tag and icon, and toggles that
 * model's selection on tap. setData fills the inflated binding and installs a click listener on
 * the root layout. The companion toggleSelect flips isSelect on the model object itself and swaps
 * the check icon, so any other holder of the same model sees the new state.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewMusicPlatformBinding
import com.galnelio.createmusic.market.model.PlatformModel
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.ext.gone
import com.galnelio.createmusic.utils.ext.visible

class MusicPlatformView(context: Context) : LinearLayout(context) {

    var binding : ViewMusicPlatformBinding

    init {
        val view = View.inflate(context, R.layout.view_music_platform, this)
        binding = ViewMusicPlatformBinding.bind(view)
    }

    fun setData(platform : PlatformModel) {

        binding.titleText.text = platform.title
        // Price gets a yen sign prefix, so a price of 30 shows as ￥30.
        binding.authorText.text = "￥${platform.price}"
        val tag = platform.tag
        // The tag label is only shown when the platform has a tag
        if (tag.isNullOrEmpty()) {
            binding.typeText.gone()
        } else{
            binding.typeText.visible()
            binding.typeText.text = platform.tag
        }
        GlideUtil.loadImage(context, platform.icon, binding.iconThree)
        // The icon reflects the model's current flag before any tap, so a model that was selected
        // earlier shows as selected again.
        updateSelectIcon(platform.isSelect)

        val platformView = this
        binding.rootLayout.setOnClickListener { toggleSelect(platform, platformView, it) }
    }

    fun updateSelectIcon(select : Boolean) {

        if (select) {
            binding.iconTwo.setImageResource(R.drawable.icon_suc_select)
        }else{
            binding.iconTwo.setImageResource(R.drawable.icon_suc_unselect)
        }
    }

    companion object {

        /**
         * Flips the model's flag and sets the matching icon directly on the binding. The icon
         * choice mirrors updateSelectIcon.
         */
        fun toggleSelect(platform : PlatformModel, platformView: MusicPlatformView, view: View) {
            if (platform.isSelect) {
                platform.isSelect = false
                platformView.binding.iconTwo.setImageResource(R.drawable.icon_suc_unselect)
            }else{
                platform.isSelect = true
                platformView.binding.iconTwo.setImageResource(R.drawable.icon_suc_select)
            }
        }
    }
}
