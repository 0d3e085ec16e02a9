/*
 * Feeds results into LyricAiCreateHintContinueToWriteFragment, and the constructor's type picks
 * the branch: type 0 takes a list of HintLyricModel and fills the fragment's rhyme adapter with
 * their texts, while any other type takes a string and sets the content text and hint label.
 */
package com.galnelio.createmusic.lyric.fragment

import com.galnelio.createmusic.home.model.HintLyricModel
import com.galnelio.createmusic.lyric.viewmodel.LyricAiCreateViewModel

class LyricHintCallback(private val fragment: LyricAiCreateHintContinueToWriteFragment, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // Only the text of each model is kept, in list order.
                val listBaseObserverResult = value as List<HintLyricModel>
                val rhymeData: MutableList<String> = ArrayList()
                for (hintLyricModel in listBaseObserverResult) {
                    rhymeData.add(hintLyricModel.text)
                }

                val aiCreateViewModel = fragment.getViewModel() as LyricAiCreateViewModel
                val listBaseBeforAdapter = fragment.rhymeAdapter

                // For a new lyric the texts are appended to what the adapter already holds;
                // otherwise they replace its data.
                if (aiCreateViewModel.isNewLyric) {
                    listBaseBeforAdapter.addData(rhymeData)
                } else {
                    listBaseBeforAdapter.replaceData<String>(rhymeData)
                }

                // Load-more is marked complete after either path, ending the adapter's loading
                // state.
                listBaseBeforAdapter.loadMoreComplete()
            }
            else -> {
                val text = value as String?
                // An empty text means there is nothing to continue from yet
                if (text!!.isEmpty()) {
                    fragment.getBinding().textContent.setText("")
                    fragment.getBinding().textHint.setText("我们可以尝试用下面的句子开头")
                } else {
                    // A non-empty text is shown as the content, with a hint that writing continues
                    // after it.
                    fragment.getBinding().textContent.setText(text)
                    fragment.getBinding().textHint.setText("之后，我们可以这样写")
                }
            }
        }
    }
}
