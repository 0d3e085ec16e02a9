package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.createcenter.adapter.DiyMusicSelectSingerAdapter
import com.galnelio.createmusic.newexoplayer.CommonExoplayer

/**
 * type 0 builds the player and any other type builds the adapter, which reads fragment.player,
 * so the player must exist first.
 */
class DiySingerListLazyProvider(
    private val fragment: DiyMusicSelectSingerListFragment,
    private val type: Int
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (type) {
            0 -> {
                CommonExoplayer(fragment.requireContext())
            }
            else -> {
                DiyMusicSelectSingerAdapter(fragment.player)
            }
        }
}
