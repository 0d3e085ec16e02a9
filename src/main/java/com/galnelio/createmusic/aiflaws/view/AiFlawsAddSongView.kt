/*
 * A card for picking one song: it shows either an empty "add song" prompt or a filled card with
 * cover, title and duration. The host calls bindTitle to set the prompt's texts, then bindObject
 * whenever the chosen song or its editability changes. Taps reach the host only through the
 * nullable callback properties, which it assigns after construction.
 */
package com.galnelio.createmusic.aiflaws.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.aiflaws.model.aiFlawsTimeText
import com.galnelio.createmusic.databinding.ViewAiFlawsAddSongBinding
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.UiUtil

class AiFlawsAddSongView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onLocalUploadClick: (() -> Unit)? = null
    var onDraftClick: (() -> Unit)? = null
    /**
     * Invoked by the delete icon; while null, tapping delete does nothing.
     */
    var onDeleteClick: (() -> Unit)? = null

    private val binding: ViewAiFlawsAddSongBinding

    init {
        binding = ViewAiFlawsAddSongBinding.inflate(LayoutInflater.from(context), this, true)
        binding.layoutEmpty.setOnClickListener(AiFlawsAddSongClickListener(this, 0))
        binding.imageDelete.setOnClickListener { onDeleteClick?.invoke() }
    }

    fun bindTitle(title: String) {
        binding.textTitle.text = title
        binding.textSubtitle.text = "支持本地音频或AI歌曲草稿"
        binding.imageIcon.setImageResource(R.drawable.ic_ai_flaws_add_song)
    }

    fun bindObject(item: AiFlawsObject?, clickable: Boolean) {
        // Exactly one of the prompt and the card is visible. When clickable is false, the prompt
        // ignores taps and delete stays hidden. For example, a set item with clickable false shows
        // the card without delete.
        binding.layoutEmpty.visibility = if (item == null) VISIBLE else GONE
        binding.layoutEmpty.isClickable = clickable
        binding.layoutSelected.visibility = if (item != null) VISIBLE else GONE
        binding.imageDelete.visibility = if (item == null || !clickable) GONE else VISIBLE
        // With no item, the hidden card keeps whatever cover and texts it last showed.
        item ?: return
        // Local items always use the bundled local cover. Other items load their cover URL with
        // 12dp rounded corners, or the default cover when the URL is blank or whitespace.
        if (item.objectType == "local") {
            binding.imageCover.setImageResource(R.drawable.ic_local_audio_cover)
        } else {
            if (item.cover.isBlank()) {
                binding.imageCover.setImageResource(R.drawable.img_default_song_cover)
            } else {
                GlideUtil.loadRoundedImage(context, item.cover, UiUtil.dpToPxWithContext(context, 12).toInt(), binding.imageCover)
            }
        }
        binding.textSelectedTitle.text = item.title
        // The duration is formatted from milliseconds by the shared extension.
        binding.textDuration.text = item.durationMs.aiFlawsTimeText()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
