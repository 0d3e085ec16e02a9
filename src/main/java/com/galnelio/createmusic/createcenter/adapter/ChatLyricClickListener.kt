/*
 * Handles clicks on a lyric row. Mode 0 starts AiMusicChatLyricModifyActivity with the title,
 * lyrics and adapter position. Other modes copy model.content to the clipboard and show a toast.
 * The primary constructor is private, so callers pick the mode only through the two secondary
 * constructors, which differ solely in argument order.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Intent
import android.view.View
import com.galnelio.createmusic.createcenter.activity.AiMusicChatLyricModifyActivity
import com.galnelio.createmusic.createcenter.model.ChatDeepSeekModel
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.weight.CTMToast

class ChatLyricClickListener private constructor(
    private val holder: AiMusicInspirationContentAdapter.AiLyricViewHolder,
    private val model: ChatDeepSeekModel,
    private val mode: Int
) : View.OnClickListener {

    // copies the content
    constructor(
        holder: AiMusicInspirationContentAdapter.AiLyricViewHolder,
        model: ChatDeepSeekModel
    ) : this(holder, model, 1)

    // opens the lyric editor
    constructor(
        model: ChatDeepSeekModel,
        holder: AiMusicInspirationContentAdapter.AiLyricViewHolder
    ) : this(holder, model, 0)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val context = holder.binding.btnModify.context
                val intent = Intent(context, AiMusicChatLyricModifyActivity::class.java)
                intent.putExtra("key_title", model.title)
                intent.putExtra("key_lyric", model.lyrics)
                intent.putExtra("key_position", holder.bindingAdapterPosition)
                context.startActivity(intent)
            }

            else -> {
                // Copies model.content, not the title or lyrics that the editor receives.
                AppUtil.copyToClipboard(
                    holder.binding.btnCopy.context,
                    model.content
                )
                CTMToast.show("已复制到剪切板")
            }
        }
    }
}
