/*
 * A bottom bar that inflates its own layout and sends taps on the ticket label, the create text
 * and the delete icon to one optional listener. It also shows or hides the remaining-ticket count.
 * Until setListener is called, every tap is dropped by the null-safe call.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewCreateAiMusicBottomBinding
import com.galnelio.createmusic.utils.ext.hide
import com.galnelio.createmusic.utils.ext.onClick
import com.galnelio.createmusic.utils.ext.show

class CreateAiMusicBottomView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    private val binding = ViewCreateAiMusicBottomBinding.bind(
        View.inflate(context, R.layout.view_create_ai_music_bottom, this)
    )

    private var listener: CreateAiMusicBottomListener? = null

    init {
        // The create button runs the ticket check and create (onTicketClick); the ticket badge
        // opens the recharge sheet (onCreateClick), as both listeners implement them.
        binding.tvTicket.onClick { it ->
            listener?.onCreateClick()
        }
        binding.textCreate.onClick { it ->
            listener?.onTicketClick()
        }
        binding.ivDelete.onClick { it ->
            listener?.onDeleteClick()
        }
    }

    fun setAiTicket(ticket: Int) {
        // Only zero hides the label, and any other value is shown, negatives included. For
        // example, 3 is rendered as "3次 >".
        if (ticket == 0) {
            binding.tvTicket.hide()
        } else {
            binding.tvTicket.show()
            binding.tvTicket.text = "${ticket}次 >"
        }
    }

    fun setListener(listener: CreateAiMusicBottomListener) {
        this.listener = listener
    }

    interface CreateAiMusicBottomListener {
        fun onCreateClick()
        fun onDeleteClick()
        fun onTicketClick()
    }
}
