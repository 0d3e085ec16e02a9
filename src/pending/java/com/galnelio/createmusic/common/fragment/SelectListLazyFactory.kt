/*
 * Builds values on demand. Kind 0 makes a CommonExoplayer from the fragment's context, which needs
 * an attached fragment; any other kind wraps fragment.player's value, which must be a
 * CommonExoplayer, in the select list adapter.
 */
package com.galnelio.createmusic.common.fragment

import com.galnelio.createmusic.common.adapter.CommonMyselfSunoWorkSelectListAdapter
import com.galnelio.createmusic.newexoplayer.CommonExoplayer

class SelectListLazyFactory(val fragment: CommonMyselfSunoWorkSelectListFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> CommonExoplayer(fragment.requireContext())
            else -> CommonMyselfSunoWorkSelectListAdapter(fragment.player.value as CommonExoplayer)
        }
    }
}
