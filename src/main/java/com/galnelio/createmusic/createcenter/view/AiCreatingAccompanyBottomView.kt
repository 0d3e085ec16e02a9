/*
 * Inflates a bar that shows how many generations remain and exposes its create button; tapping the
 * count opens AiMusicRechargeFragment through the host activity's fragment manager, so the view
 * must sit in a FragmentActivity or the cast throws.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment

class AiCreatingAccompanyBottomView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {
    private var ticketsText: AppCompatTextView
    val textCreate: AppCompatTextView

    init {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_ai_creating_music_bottom, this)
        ticketsText = view.findViewById(R.id.tv_ticket_count)
        textCreate = view.findViewById(R.id.tv_create_music)

        // This is the same tv_ticket_count view stored in ticketsText; the tapped view is passed
        // on, but showRechargeDialog does not use it.
        findViewById<AppCompatTextView>(R.id.tv_ticket_count).setOnClickListener {
            showRechargeDialog(context,it)
        }
    }

    companion object{
        private fun showRechargeDialog(context: Context, view: View) {
            //跳转充值页
            AiMusicRechargeFragment.showDialog((context as FragmentActivity).supportFragmentManager)
        }
    }

    /**
     * Writes userAccount.sunoTicket after the fixed prefix; the text changes only when this is
     * called.
     */
    fun setUserInfo(userInfo: UserInfo2Model) {
        val ticket = userInfo.userAccount.sunoTicket
        ticketsText.text = "可生成次数:${ticket}"
    }
}
