package com.galnelio.createmusic.work.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.work.fragment.CopyrightItemFragment
import com.galnelio.createmusic.work.model.CopyrightProductModel

class CopyrightPagerAdapter(
    val activity: CopyrightActivity,
    val copyrightProducts: List<CopyrightProductModel>
) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        val currentProduct = copyrightProducts[position]
        val host = activity
        return CopyrightItemFragment().apply {
            arguments = Bundle().apply {
                putParcelable("key_copyright_product", currentProduct)
                putSerializable("key_work_info", host.workInfo)
                putParcelable("key_lyric_info", host.lyricInfo)
                putSerializable("key_song_info", host.songInfo)
                putSerializable("key_ai_music", host.aiMusic)
            }
        }
    }

    override fun getItemCount(): Int {
        // Pages and tabs share this list, so positions from onPageSelected and the tab mediator
        // index the same products.
        return copyrightProducts.size
    }
}
