/*
 * Three callbacks for the presents detail screen, chosen by mode. Mode 0 stores a loaded
 * PresentsModel on the activity, applies its colors, title, work count and header image, and hands
 * the card and color to the work list's adapter. Mode 1 sets the list's work type. Mode 2 attaches
 * PresentsHeaderImageListener to a Glide request and returns it. Modes 0 and 1 reach the list
 * through the PresentsWorkListFragment in fragment_container_view and skip it when that fragment
 * is absent.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.res.ColorStateList
import com.bumptech.glide.RequestBuilder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.fragment.PresentsWorkListFragment
import com.galnelio.createmusic.createcenter.model.PresentsModel
import com.galnelio.createmusic.createcenter.viewmodel.PresentsWorkListViewModel
import com.galnelio.createmusic.ext.parseColorOrDefault
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

/** PresentsDetailActivity 内的 lambda / 回调 */
class PresentsDetailCallback(private val activity: PresentsDetailActivity, private val mode: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> { val model = p1 as PresentsModel
        activity.presentsModel = model
        // 更新 UI
        val binding = activity.binding
        binding.backgroundView.setBackgroundColor(parseColorOrDefault(R.color.create_center_music_card_bg_color, model.backgroundColor, activity))
        binding.titleBar.setTitle(model.title)
        binding.filterView.setWorkCount(model.workCount)
        binding.filterView.setSelectedColor(model.color)
        binding.filterView.setTextColor(model.textColor)
        binding.tvAction.backgroundTintList = ColorStateList.valueOf(parseColorOrDefault(R.color.title_color, model.color, activity))
        @Suppress("UNCHECKED_CAST")
        binding.imgHeader.loadImageWithOptions(model.header) {
            // The image options lambda reuses mode 2 on its request builder, so the header load
            // goes through the same listener; the result is cast back for loadImageWithOptions.
            PresentsDetailCallback(activity, 2).invoke(this) as RequestBuilder<android.graphics.drawable.Drawable>
        }

        // 通知子 Fragment
        val fragment = activity.supportFragmentManager
            .findFragmentById(R.id.fragment_container_view) as? PresentsWorkListFragment
        if (fragment != null) {
            val targetId = model.id.ifEmpty { activity.presentsId }
            val backgroundUrl = model.card
            val circleColor = model.color
            fragment.adapter.backgroundUrl = backgroundUrl
            fragment.adapter.circleColor = circleColor
            val listViewModel = fragment.pageListHelper?.viewModel as? PresentsWorkListViewModel
            // The list reloads only for a known id that differs from the current one, so a
            // repeated model does not refetch; the adapter fields above are set either way.
            if (targetId.isNotEmpty() && listViewModel != null && listViewModel.presentsId != targetId) {
                listViewModel.presentsId = targetId
                fragment.pageListHelper?.viewModel?.refresh()
            }
        }
        }
            1 -> { val type = p1 as Int
        val fragment = activity.supportFragmentManager
            .findFragmentById(R.id.fragment_container_view) as? PresentsWorkListFragment
        if (fragment != null) {
            val listViewModel = fragment.pageListHelper?.viewModel as? PresentsWorkListViewModel
            listViewModel?.workType = type
            // Before a presents id is set, the type is only stored, to be used when the id
            // arrives.
            if (listViewModel?.presentsId?.isNotEmpty() == true) {
                fragment.pageListHelper?.viewModel?.refresh()
            }
        }
        }
            else -> { val requestBuilder = p1 as RequestBuilder<android.graphics.drawable.Drawable>
        return requestBuilder.listener(PresentsHeaderImageListener(activity))
        }
        }
        return Unit
    }
}
