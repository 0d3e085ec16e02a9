/*
 * Custom LinearLayout with two hint tabs, rhyme and continue-to-write, above a fragment container.
 * It inflates its layout, shows the rhyme fragment, and gives each tab a HintTabClickListener that
 * sets selectType and calls selectTab. selectTab swaps the fragment in fl_content and restyles
 * both tabs, and acts only when the view's context is a FragmentActivity.
 */
package com.galnelio.createmusic.lyric.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewLyricAiCreateHintBinding
import com.galnelio.createmusic.lyric.fragment.LyricAiCreateHintContinueToWriteFragment
import com.galnelio.createmusic.lyric.fragment.LyricAiCreateHintRhymeFragment

class LyricAiCreateHintView(context: Context, attr: AttributeSet): LinearLayout(context, attr) {

    // 0: 押韵, 1: 续写
    var selectType = 0

    val binding: ViewLyricAiCreateHintBinding
    /**
     * Both fragments are created once per view and reused on every tab switch.
     */
    val rhymeFragment = LyricAiCreateHintRhymeFragment()
    val continueToWriteFragment = LyricAiCreateHintContinueToWriteFragment()

    init {
        val view = View.inflate(context, R.layout.view_lyric_ai_create_hint, this)
        binding = ViewLyricAiCreateHintBinding.bind(view)
        if(context is FragmentActivity) {
            context.supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_content, LyricAiCreateHintRhymeFragment())
                .commitAllowingStateLoss()
        }
        // Starts with rhyme selected, matching the initial selectType of 0.
        selectTab(rhymeFragment, binding.textRhyme, binding.textContinueToWrite)
        binding.textRhyme.setOnClickListener(HintTabClickListener(this, 0))
        binding.textContinueToWrite.setOnClickListener(HintTabClickListener(this, 1))
        binding.textContinueToWrite.visibility = View.VISIBLE
    }

    /**
     * With any other context it does nothing, leaving the fragment and tab styles unchanged.
     * commitAllowingStateLoss lets the swap run even after the activity's state is saved, though
     * the change may then be lost on restore.
     */
    fun selectTab(fragment: Fragment, selectView: TextView, unSelectView: TextView) {
        if(context is FragmentActivity) {
            (context as FragmentActivity).supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_content, fragment)
                .commitAllowingStateLoss()
            selectView.setBackgroundResource(R.drawable.ic_lyric_create_hint_item_selected_bg)
            selectView.setTextColor(ContextCompat.getColor(context, R.color.color_212023))
            unSelectView.setBackgroundResource(R.drawable.ic_lyric_create_hint_item_unselected_bg)
            unSelectView.setTextColor(ContextCompat.getColor(context, R.color.color_848292))
        }
    }
}
