/*
 * Acts as a one-argument callback whose job is picked by type: type 0 takes a list of filter items
 * and appends them to the fragment's filterItems, skipping any titled 歌词段落. Any other type takes a
 * generated lyric model and puts its text into the lyric editor, or shows a failure toast when the
 * text is null or empty.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.createcenter.model.AiMusicFilterItemModel
import com.galnelio.createmusic.createcenter.model.SunoCreateLyricModel
import com.galnelio.createmusic.weight.CTMToast

class AiCustomLyricCallback(
    private val fragment: AiCustomMusicLyricFragment,
    private val type: Int
) : Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {
        when (type) {
            0 -> {
                (it as ArrayList<AiMusicFilterItemModel>?)!!.forEach { data ->
                    if (data.title != "歌词段落") fragment.filterItems.add(data)
                }
            }
            else -> {
                val data = it as SunoCreateLyricModel?
                val lyricResource = data?.text
                if(lyricResource.isNullOrEmpty()){
                    CTMToast.showOtherStyledToast("歌词生成失败，请重试")
                }else{
                    fragment.viewBinding.editLyric.setText(lyricResource)
                }
            }
        }
        return Unit
    }
}
