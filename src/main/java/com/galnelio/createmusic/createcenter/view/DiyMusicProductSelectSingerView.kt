/*
 * Lets the user pick one singer by switching between an empty prompt and a filled singer card.
 * Tapping the prompt opens the singer selection screen, but the choice is not returned to this
 * view. The host must pass it to setData, which fills the card and records singerId. The delete
 * icon returns the view to the empty prompt.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.activity.DiyMusicSelectSingerActivity
import com.galnelio.createmusic.createcenter.model.DiyMusicSingerModel
import com.galnelio.createmusic.databinding.ViewDiyMusicProductSelectSingerBinding
import com.galnelio.createmusic.utils.ext.loadCircleImage

class DiyMusicProductSelectSingerView(context: Context, attr: AttributeSet?) :
    LinearLayout(context, attr) {

    /**
     * An empty string means no singer is chosen. setData sets it and the delete icon resets it.
     */
    var singerId: String = ""

    val binding: ViewDiyMusicProductSelectSingerBinding =
        ViewDiyMusicProductSelectSingerBinding.bind(View.inflate(context, R.layout.view_diy_music_product_select_singer, this))

    init {
        binding.layoutEmpty.setOnClickListener {
            // Starts from this view's context and registers no result callback.
            context.startActivity(android.content.Intent(context, DiyMusicSelectSingerActivity::class.java))
        }
        // Clears the chosen singer and shows the empty state again
        binding.ivDelete.setOnClickListener {
            binding.layoutSinger.isVisible = false
            binding.layoutEmpty.isVisible = true
            singerId = ""
        }
    }

    fun setData(selectSinger: DiyMusicSingerModel) {
        binding.layoutSinger.isVisible = true
        binding.layoutEmpty.isVisible = false
        binding.tvTitle.text = selectSinger.name
        binding.tvDescription.text = selectSinger.description
        binding.ivHeadPhoto.loadCircleImage(selectSinger.cover)
        singerId = selectSinger.id
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
