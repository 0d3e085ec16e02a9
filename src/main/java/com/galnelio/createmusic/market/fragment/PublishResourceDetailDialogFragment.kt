/*
 * Shows a list of detail images with descriptions as a full-screen, swipeable dialog that loops.
 * show() packs the images and descriptions into two parallel string lists in the arguments.
 * resources rebuilds the items from those lists, and detailImages adds one wrapping copy at each
 * end. The page callback maps pager positions back to real indexes for the "n / total" indicator.
 * When scrolling stops on a copy, it jumps without animation to the real item.
 */
package com.galnelio.createmusic.market.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseDialogFragment
import com.galnelio.createmusic.databinding.DialogPublishResourceDetailBinding
import com.galnelio.createmusic.market.adapter.PublishResourceDetailPagerAdapter
import com.galnelio.createmusic.market.model.PublishResourceV2Model

class PublishResourceDetailDialogFragment :
    BaseDialogFragment<DialogPublishResourceDetailBinding>() {

    /**
     * The item count comes from the image list alone. If the description list is shorter, the
     * extra items get empty descriptions, and extra descriptions are ignored.
     */
    private val resources by lazy {
        val images = arguments?.getStringArrayList(ARG_DETAIL_IMAGES)
        val descriptions = arguments?.getStringArrayList(ARG_DESCRIPTIONS)
        val size = images?.size ?: 0
        (0 until size).map {
            PublishResourceV2Model(
                detailImage = images?.getOrNull(it).orEmpty(),
                desc = descriptions?.getOrNull(it).orEmpty(),
            )
        }
    }

    private val initialPosition by lazy {
        arguments?.getInt(ARG_INITIAL_POSITION, 0) ?: 0
    }

    // With more than one item, copies of the last and first items wrap the list so the pager can loop.
    private val detailImages by lazy {
        val list = resources.toMutableList()
        if (list.size > 1) {
            list.add(0, list.last())
            // After the insert at index 0, index 1 holds the original first item. For example, [A,
            // B, C] becomes [C, A, B, C, A].
            list.add(list[1])
        }
        list
    }

    private val pagerAdapter by lazy { PublishResourceDetailPagerAdapter() }

    private val pageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state != ViewPager2.SCROLL_STATE_IDLE || resources.size <= 1) return
                // Jump from a wrapping copy to the real item it stands for.
                val current = binding.pager.currentItem
                when (current) {
                    // With [C, A, B, C, A], settling on 0 jumps to 3 (the real C), and settling on
                    // 4 jumps to 1 (the real A).
                    0 -> binding.pager.setCurrentItem(resources.size, false)
                    detailImages.lastIndex -> binding.pager.setCurrentItem(1, false)
                }
            }

            override fun onPageSelected(position: Int) {
                // Maps a pager position to a resource index. With three items, positions 1, 2 and
                // 3 give 0, 1 and 2, position 0 gives 2, and position 4 gives 0.
                val realPosition = when {
                    resources.size <= 1 -> 0
                    position == 0 -> resources.lastIndex
                    position == detailImages.lastIndex -> 0
                    else -> position - 1
                }
                updateIndicator(realPosition)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPublishResourceDetailBinding {
        return DialogPublishResourceDetailBinding.inflate(inflater, container, false)
    }

    /**
     * The callback is registered after the first setCurrentItem, so that jump does not reach
     * onPageSelected. This is why the indicator is set directly beforehand.
     */
    override fun onInitData(savedInstanceState: Bundle?) {
        binding.pager.adapter = pagerAdapter
        pagerAdapter.submitList(detailImages)
        binding.textPageIndicator.isVisible = resources.size > 1
        updateIndicator(initialPosition)
        // The +1 skips the leading copy. For example, initialPosition 0 with three items opens
        // pager page 1, the real first item.
        binding.pager.setCurrentItem(if (resources.size > 1) initialPosition + 1 else initialPosition, false)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        binding.button.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun shouldUseDefaultWindow(): Boolean = false

    /**
     * Shows a 1-based position against the real item count, not the padded pager count.
     */
    private fun updateIndicator(position: Int) {
        binding.textPageIndicator.text = getString(
            R.string.profile_resource_detail_page_indicator,
            position + 1,
            resources.size
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it is called here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PublishResourceDetailDialog)
    }

    override fun onDestroyView() {
        // The lazily created callback is removed together with the view, so a recreated view does
        // not end up holding a stale registration.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started. Here it is made edge-to-edge,
        // transparent, undimmed and full-screen.
        dialog?.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    companion object {
        private const val ARG_DETAIL_IMAGES = "arg_detail_images"
        private const val ARG_DESCRIPTIONS = "arg_descriptions"
        private const val ARG_INITIAL_POSITION = "arg_initial_position"

        fun show(fragmentManager: FragmentManager, resources: List<PublishResourceV2Model>, initialPosition: Int) {
            // An empty list shows nothing, so the dialog never opens with zero pages.
            if (resources.isEmpty()) return
            PublishResourceDetailDialogFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARG_DETAIL_IMAGES, ArrayList(resources.map { it.detailImage }))
                    putStringArrayList(ARG_DESCRIPTIONS, ArrayList(resources.map { it.desc }))
                    putInt(ARG_INITIAL_POSITION, initialPosition)
                }
            }.show(fragmentManager, "PublishResourceDetailDialogFragment")
        }
    }
}
