/*
 * Runs the song-generation action as a no-argument function. When the adapter's remaining count is
 * zero, it opens the recharge dialog. Otherwise it hides the keyboard and passes the preceding
 * message's title and lyrics, plus the model's content as style, to the adapter's view model.
 */
package com.galnelio.createmusic.createcenter.adapter

import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.utils.ext.hideKeyboard
import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment
import com.galnelio.createmusic.createcenter.model.ChatDeepSeekModel
import com.galnelio.createmusic.weight.CTMToast

//生成歌曲
class AiInspirationGenerateAction(
    val adapter: AiMusicInspirationContentAdapter,
    val holder: AiMusicInspirationContentAdapter.AiDescribeViewHolder,
    val position: Int,
    val model: ChatDeepSeekModel
) : Function0<Unit> {
    
    override fun invoke() {
        val remainingCount = adapter.remainingCount;
        // Only exactly zero opens the recharge dialog; any other value, including a negative one,
        // goes on to generation.
        if (remainingCount == 0) {
            AiMusicRechargeFragment.showDialog(
                (holder.itemView.context as FragmentActivity)
                    .supportFragmentManager
            )
        } else {
            holder.binding.describeInput.hideKeyboard()

            // The lyrics belong to the item one slot earlier, so position 3 reads messages[2].
            // Position 0 or an index past the end gives null from getOrNull, which leads to the
            // toast below.
            val index = position - 1
            val title =
                adapter.messages.getOrNull(index)?.title
            val lyrics =
                adapter.messages.getOrNull(index)?.lyrics
            // A null or empty title or lyrics shows an error toast instead of calling
            // generateMusic.
            if (title != null && title.isNotEmpty() && lyrics != null && lyrics.isNotEmpty()) {
                val style = model.content
                adapter.viewModel.generateMusic(
                    title, lyrics, style
                )
            } else {
                CTMToast.showOtherStyledToast("歌名、歌词不能为空")
            }
        }
    }
}
