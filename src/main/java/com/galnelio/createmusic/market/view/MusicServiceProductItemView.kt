/*
 * Product option row whose title text and check icon are set by the caller. It holds no model or
 * selection state of its own, so callers must call setSelect again whenever the selection changes.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewMusicServiceProductItemBinding

class MusicServiceProductItemView(context: Context) : LinearLayout(context) {

    var binding : ViewMusicServiceProductItemBinding

    init {
        val view = View.inflate(context, R.layout.view_music_service_product_item, this)
        binding = ViewMusicServiceProductItemBinding.bind(view)
    }
    fun setTitle(title : String) {
        // The title is written into the view named priceText.
        binding.priceText.text = title
    }
    fun setSelect(select : Boolean) {
        if (select) {
            binding.iconView.setImageResource(R.drawable.icon_suc_select)
        }else{
            binding.iconView.setImageResource(R.drawable.icon_suc_unselect)
        }
    }
}
