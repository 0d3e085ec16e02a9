/*
 * Edit and create actions for a lyric, shown only to the lyric's author. The view starts hidden;
 * setData checks the author id with UserSessionManager and, for the owner, makes it visible and
 * wires both layouts to LyricPayClickListener.
 */
package com.galnelio.createmusic.lyric.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel
import com.galnelio.createmusic.databinding.ViewLyricPayBinding

class LyricPayView(context: Context, attr: AttributeSet): LinearLayout(context, attr){

    private val binding: ViewLyricPayBinding

    init {
        val view = View.inflate(context, R.layout.view_lyric_pay, this)
        binding = ViewLyricPayBinding.bind(view)
        // Stays hidden until setData confirms ownership.
        this.visibility = View.GONE
    }

    fun setData(lyricInfo: LyricInfoModel) {
        //判断是不是自己的，自己的才显示
        if (UserSessionManager.getInstance().isCurrentUser(lyricInfo.lyric.user.id)) {
            this.visibility = View.VISIBLE

            // The last argument tells the edit layout (0) apart from the create layout (1).
            binding.layoutEdit.setOnClickListener(LyricPayClickListener(this, lyricInfo, 0))
            binding.layoutCreate.setOnClickListener(LyricPayClickListener(this, lyricInfo, 1))
        } else {
            this.visibility = View.GONE
        }
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
