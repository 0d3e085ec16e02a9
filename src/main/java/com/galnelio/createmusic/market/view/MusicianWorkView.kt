/*
 * Card for a musician's work slot with two layouts: a default placeholder and a content view.
 * bindData stores the given work and AI music, then fills the content layout. It prefers the work,
 * then the AI music, then a fixed custom-song placeholder. showDefault switches back to the
 * placeholder layout. Clicks on the delete button and on the default layout go to
 * MarketClickListener instances that receive this view and an index.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.databinding.ViewMusicianWorkBinding
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

class MusicianWorkView @JvmOverloads constructor(
    context: Context, attr: AttributeSet
) : ConstraintLayout(context, attr) {
    private val binding = ViewMusicianWorkBinding.bind(View.inflate(context, R.layout.view_musician_work, this))
    var work: WorkModel? = null
    var aiMusic: AiMusicModel? = null
    var onClickAddWork: (() -> Unit)? = null
    var onClickDeleteWork: (() -> Unit)? = null

    init {
        binding.run {
            // Index 0 marks the delete button and index 1 the default layout within the shared
            // listener type.
            deleteButton.setOnClickListener(MarketClickListener(this@MusicianWorkView, 0))
            layoutDefault.setOnClickListener(MarketClickListener(this@MusicianWorkView, 1))
        }
    }


    fun bindData(work: WorkModel?, aiMusic: AiMusicModel?) {
        this.work = work
        this.aiMusic = aiMusic
        binding.run {
            // A non-null work wins even when aiMusic is also set. For example, passing both shows
            // the work's cover, title and author.
            if (this@MusicianWorkView.work != null) {
                layoutDefault.visibility = View.GONE
                layoutContent.visibility = View.VISIBLE
                ivCover.loadImageWithOptions(this@MusicianWorkView.work?.cover)
                title.text = this@MusicianWorkView.work?.title
                user.text = "作者:" + this@MusicianWorkView.work?.user?.nickName
            } else {
                if (aiMusic != null) {
                    layoutDefault.visibility = View.GONE
                    layoutContent.visibility = View.VISIBLE
                    ivCover.loadImageWithOptions(this@MusicianWorkView.aiMusic?.cover)
                    title.text = this@MusicianWorkView.aiMusic?.title
                    user.text = "作者:" + this@MusicianWorkView.aiMusic?.user?.nickName
                } else {
                    layoutDefault.visibility = View.GONE
                    layoutContent.visibility = View.VISIBLE
                    ivCover.setImageResource(R.drawable.ic_musician_default_work)
                    title.text = "人工定制原创歌曲"
                    user.text = "作词作曲编曲演唱所有权归属您"
                }
            }
        }
    }

    fun showDefault() {
        binding.run {
            layoutDefault.visibility = View.VISIBLE
            layoutContent.visibility = View.GONE
        }
    }


}
