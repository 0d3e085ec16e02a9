/*
 * Click handler for the two hint tabs: it records the chosen mode in the hint view's selectType,
 * then asks selectTab to swap the fragment and restyle both tabs.
 */
package com.galnelio.createmusic.lyric.view

import android.view.View

class HintTabClickListener(private val hintView: LyricAiCreateHintView,
                              private val index: Int) : View.OnClickListener{

    override fun onClick(v: View) {
        // 0 为押韵提示，其他为续写提示
        when(index) {
            0 -> {
                // selectType is set here and not in selectTab, so it changes only on a click.
                hintView.selectType = 0
                hintView.selectTab(hintView.rhymeFragment, hintView.binding.textRhyme, hintView.binding.textContinueToWrite)
            }
            else -> {
                hintView.selectType = 1
                hintView.selectTab(hintView.continueToWriteFragment, hintView.binding.textContinueToWrite, hintView.binding.textRhyme)
            }
        }
    }

}
