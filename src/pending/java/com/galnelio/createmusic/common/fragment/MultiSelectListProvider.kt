/*
 * Value factory for CommonMyselfSunoWorkMultiSelectListFragment, chosen by type code: 0 builds a
 * CommonExoplayer, 1 builds the multi-select adapter around the fragment's player, and any other
 * code reads the selected works from arguments.
 */
package com.galnelio.createmusic.common.fragment

import com.galnelio.createmusic.common.adapter.CommonMyselfSunoWorkMultiSelectListAdapter
import com.galnelio.createmusic.newexoplayer.CommonExoplayer

class MultiSelectListProvider(private val fragment: CommonMyselfSunoWorkMultiSelectListFragment, private val type: Int) : () -> Any?{
    override fun invoke(): Any? {
        when(type) {
            0 -> {//初始化播放器
                return CommonExoplayer(fragment.requireContext())
            }
            1 -> {
                return CommonMyselfSunoWorkMultiSelectListAdapter(fragment.player.value as CommonExoplayer)
            }
            else -> {
                // as? gives null when the argument is missing or not an ArrayList, instead of
                // throwing.
                return fragment.arguments?.getSerializable("key_selected_works") as? ArrayList<*>
            }
        }

    }
}
