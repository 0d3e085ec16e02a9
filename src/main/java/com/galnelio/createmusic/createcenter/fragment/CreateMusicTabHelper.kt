/*
 * Forwards created-work results from child fragments to the parent create page and configures its
 * tabs. Every mode reads a serialized CreateSunoWorkModel from the result bundle and passes it to
 * handleCreateWork. Mode 2 reads the "remix_create_work" key, and the other modes read
 * "create_work". As a tab strategy, it sets each tab title by position and may add a badge to the
 * tab at position 2.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.utils.AppUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CreateMusicTabHelper(val fragment: CreateAiMusicNewFragment, val mode: Int) : FragmentResultListener, TabLayoutMediator.TabConfigurationStrategy {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Mode 1 and any unlisted mode reach else, which reads "create_work" just like modes 0, 3
        // and 4.
        when (mode) {
            0 -> {
                val model = BundleCompat.getSerializable(result, "create_work", CreateSunoWorkModel::class.java)
                // A missing key or a value of another class yields null, so the result is ignored.
                model?.let { fragment.handleCreateWork(it) }
            }
            2 -> {
                val model = BundleCompat.getSerializable(result, "remix_create_work", CreateSunoWorkModel::class.java)
                model?.let { fragment.handleCreateWork(it) }
            }
            3 -> {
                val model = BundleCompat.getSerializable(result, "create_work", CreateSunoWorkModel::class.java)
                model?.let { fragment.handleCreateWork(it) }
            }
            4 -> {
                val model = BundleCompat.getSerializable(result, "create_work", CreateSunoWorkModel::class.java)
                model?.let { fragment.handleCreateWork(it) }
            }
            else -> BundleCompat.getSerializable(result, "create_work", CreateSunoWorkModel::class.java)?.let {
                fragment.handleCreateWork(it)
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // tabTitles must have an entry for every position the mediator requests, or indexing
        // throws.
        tab.setText(fragment.tabTitles[position])
        // The badge is added only at position 2, only when this is not the first install, and only
        // while the remix tab has not been marked as viewed.
        if (position == 2 && !AppUtil.isFirstInstall(fragment.requireContext())) {
            if (!CommonStore.hasViewedHotSongRemixTab) {
                tab.orCreateBadge.let {
                    it.setBackgroundColor(fragment.requireContext().getColor(R.color.matching_top_purple_color))
                    // The offsets change the badge's current values, so configuring the same tab
                    // twice shifts the badge by dp_10 and dp_25 again.
                    it.horizontalOffset = it.horizontalOffset - fragment.resources.getDimensionPixelSize(R.dimen.dp_10)
                    it.verticalOffset = it.verticalOffset + fragment.resources.getDimensionPixelSize(R.dimen.dp_25)
                    it.isVisible = true
                }
            }
        }
    }
}
