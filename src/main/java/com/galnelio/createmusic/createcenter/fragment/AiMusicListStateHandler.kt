/*
 * Reacts to list results for the AI music history fragment according to its mode. Mode 0 clears
 * the stored task list after a refresh with status 0. Any other mode swaps an updated work into
 * the adapter in place.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.base.viewmodel.BaseListViewState
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.utils.CTMPreference

class AiMusicListStateHandler(val fragment: AiMusicHistoryFragment, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                val state = it as BaseListViewState<*>
                // Only a refresh with status 0 is checked, so loading further pages leaves the
                // stored list alone.
                if (state.status == 0 && state.isRefresh) {
                    // 列表中没有生成中的作品时，清空本地保存的任务列表
                    if (fragment.adapter.data.indexOfFirst { (it as? AiMusicModel)?.status.let { s -> s == -2 || s == -1 } } < 0) {
                        // Statuses [0, 1] contain no -1 or -2, so the search returns -1 and the
                        // list is cleared; [0, -1] returns index 1 and the list is kept.
                        CTMPreference.putString2(
                            "key_create_suno_work_task_list",
                            ""
                        )
                    }
                }
            }
            else -> {
                val model = it as AiMusicModel
                // Items are matched by id; if none matches, the update is dropped rather than
                // added.
                val index = fragment.adapter.data.indexOfFirst { item -> (item as? AiMusicModel)?.id == model.id }
                if (index >= 0) {
                    fragment.adapter.setData(index, model)
                }
            }
        }
    }
}
