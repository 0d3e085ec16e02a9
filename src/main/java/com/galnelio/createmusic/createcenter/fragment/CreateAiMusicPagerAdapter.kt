/*
 * Supplies the ViewPager pages of the AI music screen. The count comes from the host's pages list
 * and each position's fragment comes from fragmentTypeAt, so both must agree on index order.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galnelio.createmusic.common.mmkv.CommonStore

/**
 * ViewPager2 Adapter for CreateAiMusicNewFragment
 * Responsibility:
 * - provide fragments for each page type
 * - decide item count via fragment.pages
 */
class CreateAiMusicPagerAdapter(
    private val fragment: CreateAiMusicNewFragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragment.pages.size

    /**
     * Each call builds a new fragment; fragments that FragmentStateAdapter restores from saved
     * state do not pass through this method.
     */
    override fun createFragment(position: Int): Fragment {
        return when (fragment.fragmentTypeAt(position)) {
            CreateAiMusicNewFragment.FragmentType.REMIX -> HotSongRemixFragment()
            CreateAiMusicNewFragment.FragmentType.PICTURE -> AiMusicPictureFragment()
            CreateAiMusicNewFragment.FragmentType.CHAT -> AiMusicChatFragment()
            CreateAiMusicNewFragment.FragmentType.INSTRUMENTAL -> AiMusicInstrumentalFragment()
            CreateAiMusicNewFragment.FragmentType.INSPIRATION -> AiMusicInspirationFragment()
            CreateAiMusicNewFragment.FragmentType.LYRIC -> {
                // The lyric draft is read when the page fragment is made. An empty stored draft
                // leaves arguments unset, and a non-empty one is passed unparsed under
                // arg_draft_json.
                val raw = CommonStore.aiMusicLyricDraft.takeIf { it.isNotEmpty() }
                CreateAiMusicByLyricFragment().apply {
                    if (raw != null) {
                        arguments = Bundle().apply {
                            putString("arg_draft_json", raw)
                        }
                    }
                }
            }
        }
    }
}
