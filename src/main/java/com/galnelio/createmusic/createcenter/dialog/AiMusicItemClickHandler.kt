/*
 * Item-click callback that opens the detail screen for the tapped music item's id; the position
 * argument is ignored.
 */
package com.galnelio.createmusic.createcenter.dialog

import com.galnelio.createmusic.createcenter.activity.AiMusicDetailV2Activity
import com.galnelio.createmusic.createcenter.model.AiMusicModel

/**
 * 音乐项点击处理器类
 * 处理音乐项的点击事件，跳转到音乐详情页面
 */
class AiMusicItemClickHandler(private val fragment: AiMusicGeneratingDialogFragment) : Function2<AiMusicModel, Int, Unit> {
    override fun invoke(item: AiMusicModel, position: Int) {
        // requireContext throws if the fragment is detached.
        AiMusicDetailV2Activity.start(fragment.requireContext(), item.id)
    }
}
