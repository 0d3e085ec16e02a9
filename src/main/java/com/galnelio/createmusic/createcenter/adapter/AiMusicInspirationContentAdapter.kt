/*
 * Renders a chat-style message list in a RecyclerView, choosing one of three row layouts from each
 * message's type value. The adapter reads the shared messages list by position and never changes
 * it. remainingCount is set from outside and only changes the label of the generate button on
 * description rows. Button clicks on description and lyric rows go to separate listener objects,
 * each built with the row's holder and model, so the action logic lives outside this adapter.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnelio.createmusic.createcenter.model.ChatDeepSeekModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicInspirationContentViewModel
import com.galnelio.createmusic.databinding.ItemChatAiDescribeBinding
import com.galnelio.createmusic.databinding.ItemChatAiLyricBinding
import com.galnelio.createmusic.databinding.ItemChatUserBinding
import com.galnelio.createmusic.utils.ext.setSafeClickListener

class AiMusicInspirationContentAdapter(
    val messages: ArrayList<ChatDeepSeekModel>,
    val viewModel: AiMusicInspirationContentViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Generations left, shown in the description row's generate label. A value of 0 shows the
     * plain label with no count. Because the label is written only in onBindViewHolder, a new
     * value appears only on rows bound afterwards.
     */
    var remainingCount = 0

    override fun getItemCount(): Int = messages.size

    /**
     * The message's own type value becomes the view type, so onCreateViewHolder picks the layout
     * from it. For example, a message with type 1 or 5 falls to the lyric layout.
     */
    override fun getItemViewType(position: Int): Int = messages[position].type

    // 0: user message, 2: AI description, anything else: AI lyric
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                // Each branch inflates with attachToRoot false, because RecyclerView attaches the
                // row view itself.
                val binding = ItemChatUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                UserViewHolder(binding)
            }

            2 -> {
                val binding = ItemChatAiDescribeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AiDescribeViewHolder(binding)
            }

            else -> {
                val binding =
                    ItemChatAiLyricBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                AiLyricViewHolder(binding)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = messages[position]
        // The holder's class, not the message type, selects the branch here; the two agree because
        // onCreateViewHolder maps each type to exactly one holder class.
        if (holder is UserViewHolder) {
            holder.binding.messageText.text = model.content
        } else if (holder is AiLyricViewHolder) {
            // An empty title means the lyric is still being produced. The content is hidden and a
            // progress bar is shown until a rebind brings a title.
            if (model.title.isEmpty()) {
                holder.binding.layoutContent.visibility = View.GONE
                holder.binding.progressBar.visibility = View.VISIBLE
            } else {
                holder.binding.layoutContent.visibility = View.VISIBLE
                holder.binding.progressBar.visibility = View.GONE
            }
            // Title and lyrics are joined by a newline. During loading this text is still set, but
            // it stays hidden.
            holder.binding.tvContent.text = model.title + "\n" + model.lyrics
            // Listeners are replaced on every bind, so a recycled holder acts on the model it
            // shows now, not on a row it showed before.
            holder.binding.ivUse.setOnClickListener(
                ChatLyricClickListener(model, holder)
            )
            holder.binding.ivEdit.setOnClickListener(
                ChatLyricClickListener(holder, model)
            )
        } else if (holder is AiDescribeViewHolder) {
            holder.binding.tvContent.text = model.content
            // For example, remainingCount 3 appends the count 3 in parentheses to the label, while
            // 0 leaves the plain label.
            val remain = remainingCount
            if (remain == 0) {
                holder.binding.tvCreate.text = "生成歌曲"
            } else {
                holder.binding.tvCreate.text = "生成歌曲(剩余${remain}次）"
            }

            // Both buttons use the same listener class; the third argument, 0 for ivUse and 1 for
            // ivEdit, is the only difference between them.
            holder.binding.ivUse.setOnClickListener(
                ChatDescribeClickListener(holder, model, 0)
            )
            holder.binding.ivEdit.setOnClickListener(
                ChatDescribeClickListener(holder, model, 1)
            )

            // The generate action receives this adapter and the position as captured at bind time,
            // not as read at click time.
            holder.binding.tvCreate.setSafeClickListener(
                AiInspirationGenerateAction(this, holder, position, model)
            )
        }
    }

    /**
     * Each holder only carries its view binding; all content is filled in by onBindViewHolder.
     */
    class UserViewHolder(val binding: ItemChatUserBinding) : RecyclerView.ViewHolder(binding.root)

    class AiLyricViewHolder(val binding: ItemChatAiLyricBinding) :
        RecyclerView.ViewHolder(binding.root)

    class AiDescribeViewHolder(val binding: ItemChatAiDescribeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
