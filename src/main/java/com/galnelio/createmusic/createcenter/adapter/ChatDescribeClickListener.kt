/*
 * Handles clicks on a describe row's buttons. Mode 0 opens AiMusicChatDescribeModifyActivity with
 * the row's content and adapter position as extras. Any other mode copies the content to the
 * clipboard and shows a toast.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Intent
import android.view.View
import com.galnelio.createmusic.createcenter.activity.AiMusicChatDescribeModifyActivity
import com.galnelio.createmusic.createcenter.model.ChatDeepSeekModel
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.weight.CTMToast

class ChatDescribeClickListener(
    private val holder: AiMusicInspirationContentAdapter.AiDescribeViewHolder,
    private val model: ChatDeepSeekModel,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val context = holder.binding.btnModify.context
                val intent = Intent(context, AiMusicChatDescribeModifyActivity::class.java)
                intent.putExtra("key_describe", model.content)
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) once the holder is no
                // longer bound, so the editor can receive -1.
                intent.putExtra("key_position", holder.bindingAdapterPosition)
                context.startActivity(intent)
            }
            else -> {
                AppUtil.copyToClipboard(
                    holder.binding.btnCopy.context,
                    model.content
                )
                CTMToast.show("已复制到剪切板")
            }
        }
    }
}
