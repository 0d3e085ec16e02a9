/*
 * Hosts the all-new-works list (type 0) as a child fragment in a container built in code.
 */
package com.galnelio.createmusic.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.CommonWorkListWithMiniPlayerFragment

/**
 * 频道 tab of the home hot page: the channel of all new works (work list type 0), with the mini
 * player, hosted as a child fragment.
 */
class HomeTabChannelFragment : Fragment() {

    /**
     * The FrameLayout gets flContainer as its id, so the child transaction can add into it by id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.flContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored child is kept; only a fresh view gets a new list.
        if (childFragmentManager.fragments.isEmpty()) {
            // Commits synchronously, so the child exists when this returns, and tolerates
            // already-saved state instead of throwing.
            childFragmentManager.beginTransaction()
                .add(view.id, CommonWorkListWithMiniPlayerFragment.newInstance(0, ""))
                .commitNowAllowingStateLoss()
        }
    }
}
