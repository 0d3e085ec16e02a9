/*
 * Supplies one PersonalAccompanyListFragment page for each genre, in list order.
 */
package com.galnelio.createmusic.market.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.home.model.AccompanyGenreModel
import com.galnelio.createmusic.market.fragment.PersonalAccompanyListFragment

class PersonalAccompanyGenreAdapter(
    activity: PersonalAccompanyTabActivity,
    private val genres: List<AccompanyGenreModel>
) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        val item = genres[position]
        // Each page gets its genre as a serialized argument under "key_genre". A new fragment is
        // created on every call, with no caching.
        return PersonalAccompanyListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("key_genre", item)
            }
        }
    }

    /**
     * An empty genre list yields no pages.
     */
    override fun getItemCount(): Int = genres.size
}
