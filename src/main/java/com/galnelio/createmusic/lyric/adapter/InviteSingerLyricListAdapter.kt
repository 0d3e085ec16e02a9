/*
 * Binds each LyricModel to a card showing author avatar and name, the title, and a sentence
 * preview built as new text views on every bind. Only the invite-sing button is registered for
 * child clicks.
 */
package com.galnelio.createmusic.lyric.adapter

import android.util.TypedValue
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.common.view.CommonHeadPhotoView
import com.galnelio.createmusic.utils.UiUtil

class InviteSingerLyricListAdapter : BaseQuickAdapter<LyricModel, BaseViewHolder>(R.layout.item_invite_singer_layout) {
    override fun convert(helper: BaseViewHolder, item: LyricModel) {
        helper.getView<CommonHeadPhotoView>(R.id.lyricAuthorAvatar).user=item.user
        helper.setText(R.id.lyricAuthorName,item.user.nickName)
        helper.setText(R.id.title,item.title)
        val llSentences = helper.getView<LinearLayout>(R.id.llSentences)
        // Cleared first because the row is recycled; otherwise views from the previously bound
        // lyric would pile up.
        llSentences.removeAllViews()
        // At most the first four sentences are shown
        for (index in 0 until 4.coerceAtMost(item.sentences.size)) {
            val textView = AppCompatTextView(mContext).apply {
                setTextColor(ContextCompat.getColor(mContext, R.color.color_new_gray3))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                text = item.sentences[index]
                // The first line keeps the container's default params; later lines get a 2dp top
                // margin.
                if (index != 0)
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { topMargin = UiUtil.dpToPx(2).toInt() }
            }
            llSentences.addView(textView)
        }
        helper.addOnClickListener(R.id.btnInviteSing)
    }
}
